/*
 * Feeds the native pitch detector synthetic audio in 2048-sample float frames. It checks the
 * validity flag, the nearest MIDI note and the cents offset the detector reports. Each reading
 * comes after three frames of one signal. The detector is a shared singleton, so each reading
 * follows whatever was fed before it.
 */
package com.valvanor.tuner.audiocapture;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

/** The native pitch tracker, fed frames as the capture task feeds it. */
public class PitchTrackerTest {

    private final AudioFrequencyDetector tracker = AudioFrequencyDetector.getInstance();

    /**
     * Time keeps running across the three frames, so the sine keeps its phase at each frame edge.
     * With a Random, the samples are instead uniform noise within plus or minus the amplitude. The
     * sample rate is 44.1 kHz.
     */
    private void hear(double frequency, double amplitude, Random noise) {
        float[] frame = new float[2048];
        for (int round = 0; round < 3; round++) {
            for (int i = 0; i < frame.length; i++) {
                double t = (round * frame.length + i) / 44100.0;
                frame[i] = (float) (noise != null ? amplitude * (2 * noise.nextDouble() - 1)
                        : amplitude * Math.sin(2 * Math.PI * frequency * t));
            }
            tracker.audioAnalysis(frame, frame.length);
        }
    }

    @Test
    public void namesTheNearestNoteAndItsCentsFromBassLowEToHighNotes() {
        double[] frequencies = {41.2, 110, 329.63, 440 * Math.pow(2, 25 / 1200.0), 440 * Math.pow(2, -30 / 1200.0), 987.77};
        // 41.2 Hz is E1, MIDI 28. 110 Hz is A2, 45, and 329.63 Hz is E4, 64. A4 at 440 Hz is 69,
        // shifted here by +25 and -30 cents. 987.77 Hz is B5, 83. Cents may be off by up to 2.
        int[] notes = {28, 45, 64, 69, 69, 83};
        int[] cents = {0, 0, 0, 25, -30, 0};
        for (int i = 0; i < frequencies.length; i++) {
            hear(frequencies[i], 0.4, null);
            assertEquals(1, tracker.getValidPitch());
            assertEquals(notes[i], tracker.getMidiNote());
            assertEquals(cents[i], tracker.getCents(), 2);
        }
    }

    @Test
    public void silenceAndNoiseGiveNoPitch() {
        hear(0, 0, null);
        assertEquals(0, tracker.getValidPitch());
        assertEquals(-1, tracker.getMidiNote());
        // Seeded noise keeps the run repeatable. Like silence, it must give no valid pitch and a
        // note of -1.
        hear(0, 0.4, new Random(7));
        assertEquals(0, tracker.getValidPitch());
        assertEquals(-1, tracker.getMidiNote());
    }
}
