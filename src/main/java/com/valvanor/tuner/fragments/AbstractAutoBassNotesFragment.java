/*
 * Base fragment for the four-string bass screen. Subclasses inflate the layout, ButterKnife binds
 * the buttons and string lines, and the tuning array is passed to setButtonImage for each button.
 * Tapping a string's button or its line clears all others, highlights that pair, then passes the
 * string index 0 to 3 to the presenter. setNoteListener must be called before any tap or reset,
 * and setTuning before onCreateView, because the tuning is applied only there.
 */
package com.valvanor.tuner.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvanor.tuner.presenter.BaseTunerPresenter;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

public abstract class AbstractAutoBassNotesFragment extends ImageFragmentBase {

    private View rootView;
    private Unbinder unbinder;
    private BaseTunerPresenter noteListener;
    /**
     * Defaults to four zero entries, so applyTuning runs even when setTuning is never called; a
     * later setTuning has no visible effect until the view is recreated.
     */
    private int[] tuning = new int[4];

    @BindView(R.id.button_low_e)
    ImageButton buttonE;

    @BindView(R.id.button_a)
    ImageButton buttonA;

    @BindView(R.id.button_d)
    ImageButton buttonD;

    @BindView(R.id.button_g)
    ImageButton buttonG;

    @BindView(R.id.guitar_string_low_e)
    View viewStringLowE;

    @BindView(R.id.guitar_string_a)
    View viewStringA;

    @BindView(R.id.guitar_string_d)
    View viewStringD;

    @BindView(R.id.guitar_string_g)
    View viewStringG;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields and click listeners set up in onCreateView; the unbinder
        // exists only after onCreateView has run.
        unbinder.unbind();
    }

    /*
    * reset buttons;
    * */
    private void resetButtons() {
        buttonE.setBackground(noteListener.getStateDrawable(false));
        buttonA.setBackground(noteListener.getStateDrawable(false));
        buttonD.setBackground(noteListener.getStateDrawable(false));
        buttonG.setBackground(noteListener.getStateDrawable(false));
    }

    /*
    * reset string views;
    * */
    private void resetStringViews() {
        int color = ContextCompat.getColor(TunerApp.getAppContext(), R.color.noteGrayBackground);
        viewStringLowE.setBackgroundColor(color);
        viewStringA.setBackgroundColor(color);
        viewStringD.setBackgroundColor(color);
        viewStringG.setBackgroundColor(color);
    }

    /*
    * apply tuning to the buttons;
    * */
    private void applyTuning() {
        // A null or wrong-length array leaves the buttons with their layout images; index i of the
        // array goes with string i, low E first.
        if (tuning != null && tuning.length == 4) {
            // set buttons
            setButtonImage(buttonE, 0, tuning);
            setButtonImage(buttonA, 1, tuning);
            setButtonImage(buttonD, 2, tuning);
            setButtonImage(buttonG, 3, tuning);
        }
    }

    /**
     * Subclasses return the inflated root, which must contain every id the binder looks up.
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    void onNoteChanged(int buttonView, int stringView) {
        ImageButton button = (ImageButton) rootView.findViewById(buttonView);
        View stringLine = rootView.findViewById(stringView);

        // Every string is cleared first so only the chosen pair ends up highlighted; clearing
        // afterwards would undo the new highlight.
        resetButtons();
        resetStringViews();

        button.setBackground(noteListener.getStateDrawable(true));
        stringLine.setBackgroundColor(ContextCompat.getColor(TunerApp.getAppContext(), R.color.noteGreenSelected));
    }

    /**
     * Used by every reset and click, so those calls throw while it is still null.
     */
    public void setNoteListener(BaseTunerPresenter noteListener) {
        this.noteListener = noteListener;
    }

    public void setTuning(int[] tuning) {
        this.tuning = tuning;
    }

    @Override
    public void onReset() {
        resetButtons();
        resetStringViews();
    }

    @OnClick
    public void clickFirstString() {
        onNoteChanged(buttonE.getId(), R.id.guitar_string_low_e);
        noteListener.selectString(0);
    }

    @OnClick
    public void clickSecondString() {
        onNoteChanged(buttonA.getId(), R.id.guitar_string_a);
        noteListener.selectString(1);
    }

    @OnClick
    public void clickThridString() {
        onNoteChanged(buttonD.getId(), R.id.guitar_string_d);
        noteListener.selectString(2);
    }

    @OnClick
    public void clickFourthString() {
        onNoteChanged(buttonG.getId(), R.id.guitar_string_g);
        noteListener.selectString(3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = createContentView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);
        applyTuning();
        return rootView;
    }
}
