package com.valvanor.tuner.tuning;

import com.valvanor.tuner.utils.ViewUtils;

import java.util.InputMismatchException;

public class NoteParser {

    /**
     * Returns the drawable id for the normalized note name.
     */
    public static int drawableIdOf(String note) {
        return ViewUtils.getDrawableId(normalizeNote(note));
    }

    /**
     * Lower-cases a note and spells out a trailing accidental, e.g. "_sharp" or "_flat"
     * @param note Note in its string representation
     * @return Normalized note
     */
    static String normalizeNote(String note) {
        if (note == null) {
            throw new InputMismatchException("Cannot process null current note");
        }

        String normalized = note.toLowerCase();
        char[] noteChar = normalized.toCharArray();
        // Only two-character notes are rewritten. "C♯" becomes "c_sharp" and "B♭" becomes
        // "b_flat". A second character that is not an accidental leaves "a_" from "ab". "E" stays
        // "e".
        if (noteChar.length == 2) {
            normalized = String.valueOf(noteChar[0]) + "_" + accidentalName(String.valueOf(noteChar[1]));
        }

        return normalized;
    }

    /**
     * Null or any other symbol gives an empty string.
     */
    static String accidentalName(String accidental) {
        String accidentalName = "";
        if (accidental != null) {
            if (accidental.equals("♯")) {
                accidentalName = "sharp";
            } else if (accidental.equals("♭")) {
                accidentalName = "flat";
            }
        }
        return accidentalName;
    }

}
