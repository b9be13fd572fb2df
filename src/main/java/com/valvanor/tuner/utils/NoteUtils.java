/*
 * Maps note numbers 1 to 127 to names spelled with sharps and checks whether audio recording
 * supports a common sample rate.
 */
package com.valvanor.tuner.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class NoteUtils {

    /**
     * Convert note number to note name with octave
     */
    public static String getNoteNameWithOctave(int noteNumber) {
        // Each name takes two characters, padded with a space, so note n starts at 2 * (n % 12),
        // and the whitespace is stripped afterwards. Example: 69 gives index 18, "A ", octave 69 /
        // 12 - 1 = 4, result "A4".
        String definedNotes = "C C\u266fD D\u266fE F F\u266fG G\u266fA A\u266fB ";
        for (int i = 1; i < 128; i++) {
            int octaveNumber = (i / 12) - 1;
            String nameValue = definedNotes.substring(2 * (i % 12), (2 * (i % 12)) + 2);
            if (i == noteNumber) {
                return String.valueOf(nameValue + String.valueOf(octaveNumber))
                        .replaceAll("\\s+", "");
            }
        }
        // Numbers outside 1 to 127, including 0, end up here.
        return "n/a";
    }

    public static String getNoteName(int noteNumber) {
        String definedNotes = "C C\u266fD D\u266fE F F\u266fG G\u266fA A\u266fB ";
        for (int i = 1; i < 128; i++) {
            String nameValue = definedNotes.substring(2 * (i % 12), (2 * (i % 12)) + 2);
            if (i == noteNumber) {
                return String.valueOf(nameValue).replaceAll("\\s+", "");
            }
        }
        return "n/a";
    }

    public static boolean isSampleRateSupported() {
        // getMinBufferSize returns a negative error code for unsupported settings, so any positive
        // size at 44100 or 48000 Hz means true.
        for (int rate : new int[]{44100, 48000}) {
            int buffer = AudioRecord
                    .getMinBufferSize(rate, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            if (buffer > 0) return true;
        }
        return false;
    }
}
