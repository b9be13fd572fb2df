/*
 * Returns a tuning's MIDI numbers in ascending order, picking the tuning by index from the
 * electric or acoustic list for the saved instrument, or from the bass list.
 */
package com.valvanor.tuner.tuning;

import com.zalvera.guitartuner.pro.TunerApp;

import java.util.Arrays;

public class MidiNumbers {
    public static int[] sortedNoteNumbers(int tuningPosition) {
        int instrument = TunerSettings.getInstance().getInstrument(TunerApp.getAppContext());
        int[] intTuning = null;

        // Any instrument other than 0 or 1 leaves intTuning null, and null is returned.
        switch (instrument) {
            case 0:
                intTuning = TunerApp.getElectricTunings()[tuningPosition].getMidiNumbers();
                break;
            case 1:
                intTuning = TunerApp.getAcousticTunings()[tuningPosition].getMidiNumbers();
                break;
        }
        if (intTuning != null) {
            // Sorts the returned array in place.
            Arrays.sort(intTuning);
        }
        return intTuning;
    }

    public static int[] sortedBassNumbers(int tuningPosition) {
        int[] intTuning = TunerApp.getBassTunings()[tuningPosition].getMidiNumbers();
        Arrays.sort(intTuning);
        return intTuning;
    }
}
