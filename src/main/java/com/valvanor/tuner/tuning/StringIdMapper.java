/*
 * Maps a MIDI note number to the layout id of the matching string button or string view, using the
 * note's position in the tuning's MIDI array.
 */
package com.valvanor.tuner.tuning;

import com.zalvera.guitartuner.pro.R;

public class StringIdMapper {
    public static int getButtonId(int numericNote, Tuning tuning) {
        int numericButtonId = -1;
        // Index 0 to 5 picks the low E through high E id. A note not in the tuning gives index -1,
        // and -1 or any index above 5 returns -1. For MIDI numbers [40, 45, 50, 55, 59, 64] and
        // note 50, index 2 gives button_d.
        switch (findStringIndex(numericNote, tuning)) {
            case 0:
                numericButtonId = R.id.button_low_e;
                break;
            case 1:
                numericButtonId = R.id.button_a;
                break;
            case 2:
                numericButtonId = R.id.button_d;
                break;
            case 3:
                numericButtonId = R.id.button_g;
                break;
            case 4:
                numericButtonId = R.id.button_b;
                break;
            case 5:
                numericButtonId = R.id.button_high_e;
                break;
        }
        return numericButtonId;
    }

    public static int getStringViewId(int numericNote, Tuning tuning) {
        int numericViewId = -1;
        switch (findStringIndex(numericNote, tuning)) {
            case 0:
                numericViewId = R.id.guitar_string_low_e;
                break;
            case 1:
                numericViewId = R.id.guitar_string_a;
                break;
            case 2:
                numericViewId = R.id.guitar_string_d;
                break;
            case 3:
                numericViewId = R.id.guitar_string_g;
                break;
            case 4:
                numericViewId = R.id.guitar_string_b;
                break;
            case 5:
                numericViewId = R.id.guitar_string_high_e;
                break;
        }
        return numericViewId;
    }

    /**
     * Linear scan that returns the first matching index, so a repeated MIDI number maps to its
     * lowest position; returns -1 if the number is absent.
     */
    private static int findStringIndex(int noteNumber, Tuning tuning) {
        int[] intTuning = tuning.getMidiNumbers();
        int position = -1;
        for (int i = 0; i < intTuning.length; i++) {
            if (intTuning[i] == noteNumber) {
                position = i;
                break;
            }
        }
        return position;
    }


}
