/*
 * Base fragment for the six-string guitar screen, built like the bass version with two more
 * strings. Subclasses supply the inflated layout, ButterKnife binds six buttons and six string
 * lines, and the tuning array sets each button's image during onCreateView. A tap clears every
 * button and string line, highlights the chosen pair, then hands the string index 0 to 5, low E to
 * high E, to the presenter. setNoteListener must be called before any tap or reset, and setTuning
 * before onCreateView.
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

public abstract class AbstractAutoGuitarNotesFragment extends ImageFragmentBase {
    /**
     * Required tuning length; applyTuning ignores arrays of any other size.
     */
    private final int stringCount = 6;
    private View rootView;
    private BaseTunerPresenter noteListener;
    private Unbinder unbinder;
    /**
     * Starts null, unlike the bass fragment, so no button image is set unless setTuning supplies
     * six entries before the view is created.
     */
    private int[] tuning;

    @BindView(R.id.button_low_e)
    ImageButton buttonE;

    @BindView(R.id.button_a)
    ImageButton buttonA;

    @BindView(R.id.button_d)
    ImageButton buttonD;

    @BindView(R.id.button_g)
    ImageButton buttonG;

    @BindView(R.id.button_b)
    ImageButton buttonB;

    @BindView(R.id.button_high_e)
    ImageButton buttonTopE;

    @BindView(R.id.guitar_string_low_e)
    View viewStringLowE;

    @BindView(R.id.guitar_string_a)
    View viewStringA;

    @BindView(R.id.guitar_string_d)
    View viewStringD;

    @BindView(R.id.guitar_string_g)
    View viewStringG;

    @BindView(R.id.guitar_string_b)
    View viewStringB;

    @BindView(R.id.guitar_string_high_e)
    View viewStringHighE;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView and nulls the bound fields, so the fragment's
        // views must not be touched after this.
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
        buttonB.setBackground(noteListener.getStateDrawable(false));
        buttonTopE.setBackground(noteListener.getStateDrawable(false));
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
        viewStringB.setBackgroundColor(color);
        viewStringHighE.setBackgroundColor(color);
    }

    /*
    * apply tuning to the buttons;
    * */
    private void applyTuning() {
        // Example: a five-entry array fails this check and every button keeps the image from the
        // layout.
        if (tuning != null && tuning.length == stringCount) {
            // set buttons
            setButtonImage(buttonE, 0, tuning);
            setButtonImage(buttonA, 1, tuning);
            setButtonImage(buttonD, 2, tuning);
            setButtonImage(buttonG, 3, tuning);
            setButtonImage(buttonB, 4, tuning);
            setButtonImage(buttonTopE, 5, tuning);
        }
    }

    /**
     * Must return a root containing all twelve bound ids, or binding throws.
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    void onNoteChanged(int buttonView, int stringView) {
        // Views are looked up by id in the root, so callers pass the button's id together with the
        // id of the matching string line.
        ImageButton button = (ImageButton) rootView.findViewById(buttonView);
        View stringLine = rootView.findViewById(stringView);

        // Resetting before highlighting keeps exactly one string selected; the reverse order would
        // clear the new highlight.
        resetButtons();
        resetStringViews();

        button.setBackground(noteListener.getStateDrawable(true));
        stringLine.setBackgroundColor(ContextCompat.getColor(TunerApp.getAppContext(), R.color.noteGreenSelected));
    }

    public void setNoteListener(BaseTunerPresenter noteListener) {
        this.noteListener = noteListener;
    }

    /**
     * Stores the array reference without copying it; the array is read only when the view is
     * created.
     */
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

    /**
     * Index 4 is the B string, the fifth counting from low E.
     */
    @OnClick
    public void click5thString() {
        onNoteChanged(buttonB.getId(), R.id.guitar_string_b);
        noteListener.selectString(4);
    }

    @OnClick
    public void click6thString() {
        // Index 5, the high E string, is the last valid index for a six-entry tuning.
        onNoteChanged(buttonTopE.getId(), R.id.guitar_string_high_e);
        noteListener.selectString(5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = createContentView(inflater, container);
        // Binding must happen before applyTuning, which reads the bound buttons.
        unbinder = ButterKnife.bind(this, rootView);
        applyTuning();
        return rootView;
    }

}
