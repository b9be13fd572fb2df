/*
 * Checks that normalizeNote lowercases a note name and spells ♯ and ♭ out as _sharp and _flat.
 */
package com.valvanor.tuner.tuning;

import static org.junit.Assert.assertEquals;

import java.util.InputMismatchException;

import org.junit.Test;

public class NoteParserTest {

    @Test
    public void spellsOutAccidentalsForTheNoteImageNames() {
        assertEquals("e", NoteParser.normalizeNote("E"));
        assertEquals("c_sharp", NoteParser.normalizeNote("C♯"));
        assertEquals("b_flat", NoteParser.normalizeNote("B♭"));
    }

    /**
     * A null note must fail with InputMismatchException, not with some other exception.
     */
    @Test(expected = InputMismatchException.class)
    public void refusesANullNote() {
        NoteParser.normalizeNote(null);
    }
}
