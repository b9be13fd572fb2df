/*
 * Checks calculateRatio between a reference note and a target up to 11 semitones away: 40 to 42
 * gives 1.122, near two equal-tempered semitones up, and a gap of 12 gives 0.
 */
package com.valvanor.tuner.sound;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TuningTrackerTest {

    @Test
    public void ratioShiftsTheReferenceBySemitonesWithinAnOctave() {
        TuningTracker tracker = new TuningTracker();
        assertEquals(0.891f, tracker.calculateRatio(40, 38), 0.0001f);
        assertEquals(1.122f, tracker.calculateRatio(40, 42), 0.0001f);
        assertEquals(1.888f, tracker.calculateRatio(40, 51), 0.0001f);
        assertEquals(0f, tracker.calculateRatio(40, 52), 0f);
    }
}
