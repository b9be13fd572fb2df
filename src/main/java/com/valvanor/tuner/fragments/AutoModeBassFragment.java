/*
 * Gives the bass-notes auto mode its content, inflating the bass layout without attaching it so
 * the container handles attachment.
 */
package com.valvanor.tuner.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvera.guitartuner.pro.R;

/**
 * Auto mode fragment showing the bass notes.
 */
public class AutoModeBassFragment extends AbstractAutoBassNotesFragment {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_auto_mode_bass_notes, container, false);
    }

}
