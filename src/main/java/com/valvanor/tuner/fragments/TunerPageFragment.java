/*
 * Hosts the manual tuner page and serves as the presenter's listener. It creates a
 * NoteDisplayPresenter in onCreateView and reloads settings on every resume. When the presenter
 * asks for an electric, acoustic or bass panel, it swaps a new instrument fragment into the manual
 * frame. It counts as enabled only while visible with the manual tab selected, and it stops
 * playback on pause or once it is no longer enabled.
 */
package com.valvanor.tuner.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvanor.tuner.sound.SoundPlayer;
import com.valvanor.tuner.callbacks.TunerListener;
import com.valvanor.tuner.presenter.NoteDisplayPresenter;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

/**
 * A fragment hosting the manual instrument view.
 */
public class TunerPageFragment extends Fragment implements TunerListener {
    /**
     * Read from a boolean resource and passed to the presenter's constructor.
     */
    private boolean sixStringMode;

    private boolean isTunerVisible() {
        // The cast assumes a TuneActivity host; a detached fragment has no activity and counts as
        // not visible.
        TuneActivity activity = (TuneActivity) getActivity();

        boolean manualTabSelected = activity != null && activity.isManualTabSelected();
        return isVisible() && manualTabSelected;
    }

    private NoteDisplayPresenter tuner;

    @Override
    public void showTitle(String title) {
        Activity activity = getActivity();

        if (activity != null) {
            activity.setTitle(title);
        }
    }

    @Override
    public boolean isEnabled() {
        return isTunerVisible();
    }

    /**
     * Each show method builds a new instrument fragment and links it with the presenter in
     * both directions. The ids are set before the replace, so that initialize() in the new
     * fragment sees them.
     */
    @Override
    public void showElectricTuner(int[] stringIds) {
        ElectricTunerFragment fragment = new ElectricTunerFragment();
        tuner.setGauge(fragment);
        fragment.setTuner(tuner);
        fragment.setStringIds(stringIds);
        // Each replace adds a back stack entry, so Back returns to the panel shown before.
        FragmentNavigator.replaceFragment(getFragmentManager(), fragment, R.id.frame_manual_instrument);
    }

    @Override
    public void showAcousticTuner(int[] stringIds) {
        AcousticGuitarFragment fragment = new AcousticGuitarFragment();
        tuner.setGauge(fragment);
        fragment.setTuner(tuner);
        fragment.setStringIds(stringIds);
        FragmentNavigator.replaceFragment(getFragmentManager(), fragment, R.id.frame_manual_instrument);
    }

    @Override
    public void showBassTuner(int[] stringIds) {
        BassTunerFragment fragment = new BassTunerFragment();
        tuner.setGauge(fragment);
        fragment.setTuner(tuner);
        fragment.setStringIds(stringIds);
        FragmentNavigator.replaceFragment(getFragmentManager(), fragment, R.id.frame_manual_instrument);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tuner_page, container, false);
        sixStringMode = getResources().getBoolean(R.bool.six_string_mode);
        tuner = new NoteDisplayPresenter(this, sixStringMode);
        // Runs after construction and again in every onResume, so changed settings apply when the
        // page returns.
        tuner.updateSettings();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops whatever the shared SoundPlayer is playing when the page pauses.
        SoundPlayer.getInstance().stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        tuner.updateSettings();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        // This can be called before onCreateView, hence the null check. Playback stops
        // when the page is no longer enabled.
        if (tuner != null && !isEnabled()) {
            tuner.stopPlayback();
        }
    }
}
