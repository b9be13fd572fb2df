/*
 * Gives the guitar-notes auto mode its content, inflating the guitar layout without attaching it
 * so that the container handles attachment.
 */
package com.valvanor.tuner.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvera.guitartuner.pro.R;

/**
 * Auto mode fragment showing the guitar notes.
 */
public class AutoModeGuitarFragment extends AbstractAutoGuitarNotesFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_auto_mode_guitar_notes, container, false);
    }
}
