/*
 * Stores and reads the tuner's instrument, tuning index, chromatic flag and loop flag in one
 * SharedPreferences file. It also resolves the current Tuning and note names from those values.
 * The preferences handle is static and opened lazily from the first context passed in. Every save
 * first sends a tracking event and then writes with apply. Instrument codes are 0, 1 and 2, and
 * the tuning index is read against the list for the current instrument.
 */
package com.valvanor.tuner.tuning;

import android.content.Context;
import android.content.SharedPreferences;

import com.segment.analytics.Properties;
import com.valvanor.tuner.utils.TrackingHelper;
import com.zalvera.guitartuner.pro.TunerApp;

public class TunerSettings {

    private static final TunerSettings INSTANCE = new TunerSettings();

    /**
     * Shared by all calls, and stays bound to the file opened with the first context.
     */
    private static SharedPreferences preferences = null;

    public static TunerSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the current tuning's name for a MIDI number, or "N/A" when the number is not in the
     * tuning or the instrument code is not 0, 1 or 2. For names "E A D G B E " and MIDI numbers
     * [40, 45, 50, 55, 59, 64], 45 yields "A".
     */
    public static String getNoteName(int midiNumber) {
        String noteName = "";
        String[] names;
        int tuning = TunerSettings.getInstance().getTuning(TunerApp.getAppContext());
        Tuning[] tunings = null;
        switch (TunerSettings.getInstance().getInstrument(TunerApp.getAppContext())) {
            case 0:
                tunings = TunerSettings.getInstance().getTuningsFor(0);
                break;
            case 1:
                tunings = TunerSettings.getInstance().getTuningsFor(1);
                break;
            case 2:
                tunings = TunerSettings.getInstance().getTuningsFor(2);
                break;
        }
        if (tunings != null) {
            // Throws ArrayIndexOutOfBoundsException if the saved tuning index is past the end of
            // this instrument's list.
            Tuning theTuning = tunings[tuning];
            // getNoteNames ends with a space, and split drops the trailing empty string, so names
            // line up with the MIDI numbers by index.
            names = theTuning.getNoteNames().split(" ");
            int[] midiNumbers = theTuning.getMidiNumbers();
            boolean match = false;
            for (int k = 0; k < midiNumbers.length; k++) {
                if (midiNumbers[k] == midiNumber) {
                    match = true;
                    noteName = names[k];
                    break;
                }
            }
            if (!match) {
                noteName = "N/A";
            }
        } else {
            noteName = "N/A";
        }
        return noteName;
    }


    private Tuning[] getTuningsFor(int instrument) {
        // An unknown instrument returns this empty array, so indexing it in getCurrentTuning or
        // saveTuning throws.
        Tuning[] tunings = new Tuning[0];
        switch (instrument) {
            case 0:
                tunings = TunerApp.getElectricTunings();
                break;
            case 1:
                tunings = TunerApp.getAcousticTunings();
                break;
            case 2:
                tunings = TunerApp.getBassTunings();
                break;
        }
        return tunings;
    }

    private String instrumentName(int instrument) {
        // Unknown codes give null, which is then sent as the Instrument property.
        String instrumentName = null;

        switch (instrument) {
            case 0:
                instrumentName = "Electric";
                break;
            case 1:
                instrumentName = "Acoustic";
                break;
            case 2:
                instrumentName = "Bass";
                break;
        }
        return instrumentName;
    }

    private static void ensurePreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("com.valvanor.tuner", Context.MODE_PRIVATE);
        }
    }

    public void saveInstrument(Context context, int instrument) {
        ensurePreferences(context);
        TrackingHelper.trackEventWithParams(TunerApp.getAppContext(),
                "Select Instrument",
                new Properties().putValue("Instrument", instrumentName(instrument)));
        // apply updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putInt("com.valvanor.tuner.instrument", instrument).apply();
    }

    public void saveChromatic(Context context, Boolean state) {
        ensurePreferences(context);
        TrackingHelper.trackEventWithParams(TunerApp.getAppContext(),
                "Toggle Chromatic",
                new Properties().putValue("enable", state));
        preferences.edit().putBoolean("com.valvanor.tuner.chromatic", state).apply();
    }

    public boolean isLoopEnabled(Context context) {
        ensurePreferences(context);
        return preferences.getBoolean("com.valvanor.tuner.loop", false);
    }

    public void saveTuning(Context context, int tuning) {
        ensurePreferences(context);

        // The instrument is read to name the tuning in the event; an out-of-range index throws
        // here, before anything is saved.
        int instrument = getInstrument(context);
        TrackingHelper.trackEventWithParams(TunerApp.getAppContext(),
                "Select Tuning",
                new Properties().putValue("Tuning Name", getTuningsFor(instrument)[tuning].getName())
                        .putValue("Tuning Notes", getTuningsFor(instrument)[tuning].getNoteNames()));

        preferences.edit().putInt("com.valvanor.tuner.tuning", tuning).apply();
    }

    public void saveLoop(Context context, Boolean state) {
        ensurePreferences(context);
        TrackingHelper.trackEventWithParams(TunerApp.getAppContext(),
                "Toggle Loop",
                new Properties().putValue("enable", state));
        preferences.edit().putBoolean("com.valvanor.tuner.loop", state).apply();
    }

    public boolean isChromaticEnabled(Context context) {
        ensurePreferences(context);
        return preferences.getBoolean("com.valvanor.tuner.chromatic", false);
    }

    public int getInstrument(Context context) {
        ensurePreferences(context);
        // Defaults to instrument 1 when nothing has been saved.
        return preferences.getInt("com.valvanor.tuner.instrument", 1);
    }

    public int getTuning(Context context) {
        ensurePreferences(context);
        return preferences.getInt("com.valvanor.tuner.tuning", 0);
    }

    public Tuning getCurrentTuning(Context context) {
        // The tuning index is stored apart from the instrument, and saveInstrument leaves it
        // unchanged, so the index must be in range for the saved instrument's list.
        return getTuningsFor(getInstrument(context))[getTuning(context)];
    }
}
