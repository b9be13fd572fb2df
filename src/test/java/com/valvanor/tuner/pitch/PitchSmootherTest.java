/*
 * Checks how PitchSmoother snaps a detected note and cents offset to a given scale, and how it
 * classifies and magnifies cents offsets.
 */
package com.valvanor.tuner.pitch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PitchSmootherTest {

    private final PitchSmoother smoother = new PitchSmoother();

    @Test
    public void snapsANoteOffTheTuningToTheNearestStringPointingTheWayToIt() {
        smoother.setScale(new int[]{40, 45, 50, 55, 59, 64});
        smoother.update(45, -12);
        assertEquals(45, smoother.getNote());
        assertEquals(-12, smoother.getCents());
        // Note 43 is 2 semitones from 45 and 3 from 40, so it snaps to 45 and reads -49 cents,
        // below that string.
        smoother.update(43, 0);
        assertEquals(45, smoother.getNote());
        assertEquals(-49, smoother.getCents());
        smoother.update(42, 10);
        assertEquals(40, smoother.getNote());
        assertEquals(49, smoother.getCents());

        // With a null scale nothing is snapped, and the raw note and cents pass through.
        smoother.setScale(null);
        smoother.update(43, 7);
        assertEquals(43, smoother.getNote());
        assertEquals(7, smoother.getCents());
    }

    @Test
    public void classifiesInTuneWithinThreeCentsAndMagnifiesLargeOffsets() {
        assertEquals(0, smoother.classifyCents(3));
        assertEquals(0, smoother.classifyCents(-3));
        assertEquals(1, smoother.classifyCents(-4));
        assertEquals(2, smoother.classifyCents(4));
        // An offset of 6 comes back unchanged, while -7 comes back ten times larger.
        assertEquals(6, smoother.magnify(6));
        assertEquals(-70, smoother.magnify(-7));
    }
}
