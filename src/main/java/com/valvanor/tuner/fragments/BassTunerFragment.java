/*
 * Builds the four-string bass tuner screen on top of TunerFragmentBase. onCreateView inflates the
 * bass layout into rootView and then calls the inherited initialize(). findViews stores the bass
 * lines, buttons, click areas and green overlays in inherited fields and loads an image into each.
 * setupIds records the matching resource ids. The background is loaded through
 * ViewUtils.loadImageWithCallback with this fragment as the callback, and reveal() makes the block
 * image, background and click areas visible.
 */
package com.valvanor.tuner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvera.guitartuner.pro.R;
import com.valvanor.tuner.utils.ViewUtils;

public class BassTunerFragment extends TunerFragmentBase implements Revealable
{
    //........................................ Fields ....................................
    private ImageView blockImage;


    //........................................ Implementation ....................................
    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_bass_tuner, container, false);
    }

    /**
     * Sets the background visible and calls refreshLayout() before showing the four click areas,
     * so the layout refresh runs while the click areas are still at their earlier visibility.
     */
    @Override
    public void reveal()
    {
        blockImage.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        refreshLayout();
        clickArea1.setVisibility(View.VISIBLE);
        clickArea2.setVisibility(View.VISIBLE);
        clickArea3.setVisibility(View.VISIBLE);
        clickArea4.setVisibility(View.VISIBLE);

    }

    @Override
    public void findViews()
    {
        // Every lookup below reads rootView, so this needs onCreateView to have assigned rootView
        // first.
        blockImage = rootView.findViewById(R.id.image_view_bass_block_for_lines);
        ViewUtils.loadImage(blockImage,R.drawable.precision_white_block);
        line1 = rootView.findViewById(R.id.line_bass_1);
        line2 = rootView.findViewById(R.id.line_bass_2);
        line3 = rootView.findViewById(R.id.line_bass_3);
        line4 = rootView.findViewById(R.id.line_bass_4);
        button1 = rootView.findViewById(R.id.button_bass_1);
        button2 = rootView.findViewById(R.id.button_bass_2);
        button3 = rootView.findViewById(R.id.button_basss_3);
        button4 = rootView.findViewById(R.id.buttons_bass_4);

        clickArea1 = rootView.findViewById(R.id.image_view_bass_clickable_area_1);
        ViewUtils.loadImage(clickArea1, R.drawable.precision_xsm_click_01);
        clickArea2 = rootView.findViewById(R.id.image_view_bass_clickable_area_2);
        ViewUtils.loadImage(clickArea2, R.drawable.precision_xsm_click_02);
        clickArea3 = rootView.findViewById(R.id.image_view_bass_clickable_area_3);
        ViewUtils.loadImage(clickArea3, R.drawable.precision_xsm_click_03);
        clickArea4 = rootView.findViewById(R.id.image_view_bass_clicable_area_4);
        ViewUtils.loadImage(clickArea4, R.drawable.precision_xsm_click_04);

        overlay1 = rootView.findViewById(R.id.image_view_bass_green_overlay_1);
        ViewUtils.loadImage(overlay1, R.drawable.precision_ios_bass_1);
        overlay2 = rootView.findViewById(R.id.image_view_bass_green_overlay_2);
        ViewUtils.loadImage(overlay2, R.drawable.precision_ios_bass_2);
        overlay3 = rootView.findViewById(R.id.image_view_bass_green_overlay_3);
        ViewUtils.loadImage(overlay3, R.drawable.precision_ios_bass_3);
        overlay4 = rootView.findViewById(R.id.image_view_bass_green_overlay_4);
        ViewUtils.loadImage(overlay4, R.drawable.precision_ios_bass_4);
        backgroundView = rootView.findViewById(R.id.image_view_bass_background);
        // The fragment passes itself as the callback together with View.VISIBLE, unlike the plain
        // loadImage calls above.
        ViewUtils.loadImageWithCallback(View.VISIBLE, backgroundView, R.drawable.new_precission_background, this);
    }

    @Override
    public int getInstrumentType()
    {
        // Instrument type code for this fragment; the electric fragment returns 0 for the same
        // method.
        return 2;
    }

    /**
     * These ids are the same resource ids that findViews looks up, one for each click area and
     * button.
     */
    @Override
    public void setupIds()
    {
        clickAreaId1 = R.id.image_view_bass_clickable_area_1;
        clickAreaId2 = R.id.image_view_bass_clickable_area_2;
        clickAreaId3 = R.id.image_view_bass_clickable_area_3;
        clickAreaId4 = R.id.image_view_bass_clicable_area_4;
        buttonId1 = R.id.button_bass_1;
        buttonId2 = R.id.button_bass_2;
        buttonId3 = R.id.button_basss_3;
        buttonId4 = R.id.buttons_bass_4;
    }

    @Override
    public void updateStringImages()
    {
        // Only a four-entry array is applied; a null array or any other length leaves the button
        // images unchanged.
        if (stringIds != null && stringIds.length == 4)
        {
            // The array is applied in reverse button order: index 0 goes to button4 and index 3
            // goes to button1, so for {a, b, c, d} button1 shows d and button4 shows a.
            setButtonImage(button4, 0, stringIds);
            setButtonImage(button3, 1, stringIds);
            setButtonImage(button2, 2, stringIds);
            setButtonImage(button1, 3, stringIds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // rootView must be assigned before initialize() runs, because findViews reads it.
        rootView = inflateLayout(inflater, container);
        initialize();
        return rootView;
    }
}
