/*
 * Supplies the six-string acoustic guitar panel by inflating its layout and finding six string
 * lines, peg buttons, clickable hit areas and green overlays. TunerFragmentBase keeps fields for
 * strings one to four only, so strings five and six live here and reach SixStringTunerFragment
 * through getters. The base initialize runs setupIds, findViews and bindTouchListeners in that
 * order, so views exist before listeners are attached. reveal makes the background and hit areas
 * visible and then lays out lines and buttons at the presenter's needle positions.
 */
package com.valvanor.tuner.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;

public class AcousticGuitarFragment extends SixStringTunerFragment implements Revealable {
    /**
     * Views for strings five and six; SixStringTunerFragment reads them only through the abstract
     * getters below, and they stay null until findViews runs.
     */
    private ImageButton button5;
    private ImageButton button6;

    private ImageView overlay5;
    private ImageView overlay6;
    private ImageView clickArea5;
    private ImageView clickArea6;

    private View line5;
    private View line6;

    /**
     * Resource ids that highlightForNote compares against a touched view's id; they stay 0 until
     * setupIds runs.
     */
    private int clickAreaId5;
    private int clickAreaId6;
    private int buttonId5;
    private int buttonId6;

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_acoustic_tuner, container, false);
    }

    @Override
    public void reveal() {
        backgroundView.setVisibility(View.VISIBLE);

        clickArea1.setVisibility(View.VISIBLE);
        clickArea2.setVisibility(View.VISIBLE);
        clickArea3.setVisibility(View.VISIBLE);
        clickArea4.setVisibility(View.VISIBLE);
        clickArea5.setVisibility(View.VISIBLE);
        clickArea6.setVisibility(View.VISIBLE);

        refreshLayout();
    }

    @Override
    public void findViews() {
        // Each lookup goes through rootView, so inflateLayout's result must already be stored
        // there. Lines and buttons are not made visible here; placeAt shows each one as
        // updatePositions moves it.
        line1 = rootView.findViewById(R.id.line_acoustic_1);
        line2 = rootView.findViewById(R.id.line_acoustic_2);
        line3 = rootView.findViewById(R.id.line_acoustic_3);
        line4 = rootView.findViewById(R.id.line_acoustic_4);
        line5 = rootView.findViewById(R.id.line_acoustic_5);
        line6 = rootView.findViewById(R.id.line_acoustic_6);

        button1 = (ImageButton) rootView.findViewById(R.id.button_acoustic_1);
        button2 = (ImageButton) rootView.findViewById(R.id.button_acoustic_2);
        button3 = (ImageButton) rootView.findViewById(R.id.button_acoustic_3);
        button4 = (ImageButton) rootView.findViewById(R.id.button_acoustic_4);
        button5 = (ImageButton) rootView.findViewById(R.id.button_acoustic_5);
        button6 = (ImageButton) rootView.findViewById(R.id.button_acoustic_6);

        // PixelTouchListener reads these hit-area images from the drawing cache, so a touch counts
        // only where the loaded image has a nonzero pixel.
        clickArea1 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_1);
        ViewUtils.loadImage(clickArea1, R.drawable.paramount_xsm_click_1);
        clickArea2 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_2);
        ViewUtils.loadImage(clickArea2, R.drawable.paramount_xsm_click_2);
        clickArea3 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_3);
        ViewUtils.loadImage(clickArea3, R.drawable.paramount_xsm_click_3);
        clickArea4 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_4);
        ViewUtils.loadImage(clickArea4, R.drawable.paramount_xsm_click_4);
        clickArea5 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_5);
        ViewUtils.loadImage(clickArea5, R.drawable.paramount_xsm_click_5);
        clickArea6 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_clickable_area_6);
        ViewUtils.loadImage(clickArea6, R.drawable.paramount_xsm_click_6);

        overlay1 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_1);
        ViewUtils.loadImage(overlay1, R.drawable.paramount_1);
        overlay2 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_2);
        ViewUtils.loadImage(overlay2, R.drawable.paramount_2);
        overlay3 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_3);
        ViewUtils.loadImage(overlay3, R.drawable.paramount_3);
        overlay4 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_4);
        ViewUtils.loadImage(overlay4, R.drawable.paramount_4);
        overlay5 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_5);
        ViewUtils.loadImage(overlay5, R.drawable.paramount_5);
        overlay6 = (ImageView) rootView.findViewById(R.id.image_view_acoustic_green_overlay_6);
        ViewUtils.loadImage(overlay6, R.drawable.paramount_6);

        backgroundView = (ImageView) rootView.findViewById(R.id.image_view_acoustic_background);
        ViewUtils.loadImageWithCallback(View.VISIBLE, backgroundView, R.drawable.paramount_background_with_borders, this);
    }

    @Override
    public int getInstrumentType() {
        // Passed to tuner.buildNeedles with the screen width and height when updatePositions
        // builds the positions for this panel.
        return 1;
    }

    @Override
    public void setupIds() {
        clickAreaId1 = R.id.image_view_acoustic_clickable_area_1;
        clickAreaId2 = R.id.image_view_acoustic_clickable_area_2;
        clickAreaId3 = R.id.image_view_acoustic_clickable_area_3;
        clickAreaId4 = R.id.image_view_acoustic_clickable_area_4;
        clickAreaId5 = R.id.image_view_acoustic_clickable_area_5;
        clickAreaId6 = R.id.image_view_acoustic_clickable_area_6;
        buttonId1 = R.id.button_acoustic_1;
        buttonId2 = R.id.button_acoustic_2;
        buttonId3 = R.id.button_acoustic_3;
        buttonId4 = R.id.button_acoustic_4;
        buttonId5 = R.id.button_acoustic_5;
        buttonId6 = R.id.button_acoustic_6;
    }

    @Override
    public void bindTouchListeners() {
        // The base binds strings one to four. This adds the same shared listener to the hit areas
        // and buttons of strings five and six, which findViews must already have found.
        super.bindTouchListeners();

        clickArea5.setOnTouchListener(touchListener);
        clickArea6.setOnTouchListener(touchListener);
        button5.setOnTouchListener(touchListener);
        button6.setOnTouchListener(touchListener);
    }

    @Override
    public int getClickAreaId5() {
        return clickAreaId5;
    }

    @Override
    public int getClickAreaId6() {
        return clickAreaId6;
    }

    @Override
    public int getButtonId5() {
        return buttonId5;
    }

    @Override
    public int getButtonId6() {
        return buttonId6;
    }

    @Override
    public ImageButton getButton5() {
        return button5;
    }

    @Override
    public ImageButton getButton6() {
        return button6;
    }

    @Override
    public View getLine5() {
        return line5;
    }

    @Override
    public View getLine6() {
        return line6;
    }

    @Override
    public ImageView getOverlay5() {
        return overlay5;
    }

    @Override
    public ImageView getOverlay6() {
        return overlay6;
    }
}
