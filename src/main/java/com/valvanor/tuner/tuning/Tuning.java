/*
 * Builds a tuning from JSON that holds a name and a notes array of name and octave entries. Each
 * note's MIDI number is looked up in the pitch table from TunerApp. The notes are then sorted by
 * that number, and the numbers are cached in the same order. If the JSON lacks a field, the
 * exception is printed and the remaining fields stay unset.
 */
package com.valvanor.tuner.tuning;

import com.zalvera.guitartuner.pro.TunerApp;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tuning {

    private String name;

    private Note[] notes;

    private int[] midiNumbers;

    public Tuning(JSONObject tuning) {
        try {
            name = tuning.getString("name");
            notes = parseNotes(tuning.getJSONArray("notes"));
            // Sorting before computing the MIDI numbers keeps notes, names and numbers in the same
            // order, which index lookups elsewhere rely on.
            Arrays.sort(notes);
            midiNumbers = computeMidiNumbers();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Note[] parseNotes(JSONArray notes) {
        Note[] noteList = new Note[notes.length()];
        for (int i = 0; i < notes.length(); i++) {
            try {
                JSONObject in = notes.getJSONObject(i);
                noteList[i] = new Note(in.getString("name"), in.getInt("octave"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return noteList;
    }

    private int[] computeMidiNumbers() {
        int[] midiNumbers = new int[notes.length];
        for (int i = 0; i < notes.length; i++) {
            midiNumbers[i] = notes[i].getMidiNumber();
        }
        return midiNumbers;
    }

    public String getName() {
        return name;
    }

    public String getNoteNames() {
        String names = "";

        for (int i = 0; i < notes.length; i++) {
            // Each name is followed by a space, so six notes give a string like "E A D G B E "
            // with a trailing space.
            names = names + notes[i].getName() + " ";
        }

        return names;
    }

    public int[] getMidiNumbers() {
        // Returns the cached array itself, in ascending MIDI order.
        return midiNumbers;
    }

    public class Note implements Comparable {

        private String name;

        private int midiNumber;

        private int octave;

        public Note(String name, int octave) {
            this.name = name;
            this.octave = octave;
            this.midiNumber = lookupMidiNumber(name, octave);
        }

        public int compareByMidiNumber(Note note) {
            int midiNumber = note.getMidiNumber();
            // Negative when this note is lower and zero when equal; for 40 against 45 this gives
            // -5.
            int compareTo = this.midiNumber - midiNumber;
            return compareTo;
        }

        /**
         * Loads the pitch table once per note and scans every entry. The last entry matching both
         * name and octave wins, and -1 is returned when none match or a JSONException is thrown.
         */
        public int lookupMidiNumber(String name, int octave) {
            int midiNumber = -1;
            JSONArray pitches = null;
            try {
                pitches = TunerApp.loadPitches();
                for (int i = 0; i < pitches.length(); i++) {
                    JSONObject pitch = pitches.getJSONObject(i);
                    if (pitch.get("name").equals(name) && pitch.getInt("octave") == octave) {
                        midiNumber = pitch.getInt("midiNumber");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return midiNumber;
        }

        public String getName() {
            return name;
        }

        public int getMidiNumber() {
            return midiNumber;
        }

        @Override
        public int compareTo(Object another) {
            // Comparing with anything that is not a Note throws ClassCastException.
            Note note = (Note)another;
            return compareByMidiNumber(note);
        }
    }
}
