/*
 * Builds the six-string electric tuner screen on top of SixStringTunerFragment. The first four
 * strings use the inherited line, button, click-area and overlay fields. The fifth and sixth
 * strings are kept in this class's own fields and handed out through the getter overrides.
 * findViews looks up the six lines and six buttons and then calls initElectricViews.
 * initElectricViews loads the click-area, overlay, block and background images, with this fragment
 * passed as the Revealable callback for the background. bindTouchListeners adds the fifth- and
 * sixth-string views to the base listener binding.
 */
package com.valvanor.tuner.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalvera.guitartuner.pro.R;
import com.valvanor.tuner.utils.ViewUtils;

public class ElectricTunerFragment extends SixStringTunerFragment implements Revealable
{
    //...............................Fields...................................
    private ImageButton button5, button6;
    private ImageView greenOverlay5, greenOverlay6;

    private ImageView clickableArea5, clickableArea6;
    private View line5, line6;
    /**
     * Assigned in setupIds and returned unchanged by the getId overrides further down.
     */
    private int clickableId5, clickableId6, buttonId5, buttonId6;
    private ImageView blockImage;



    //...............................Implementation...................................
    private void initElectricViews()
    {
        clickArea1 = rootView.findViewById(R.id.image_view_electric_clickable_area_1);
        ViewUtils.loadImage(clickArea1, R.drawable.strat_clickable_area_1);

        clickArea2 = rootView.findViewById(R.id.image_view_electric_clickable_area_2);
        ViewUtils.loadImage(clickArea2, R.drawable.strat_clickable_area_2);

        clickArea3 = rootView.findViewById(R.id.image_view_electric_clickable_area_3);
        ViewUtils.loadImage(clickArea3, R.drawable.strat_clickable_area_3);

        clickArea4 = rootView.findViewById(R.id.image_view_electric_clickable_area_4);
        ViewUtils.loadImage(clickArea4, R.drawable.strat_clickable_area_4);

        clickableArea5 = rootView.findViewById(R.id.image_view_electric_clickable_area_5);
        ViewUtils.loadImage(clickableArea5, R.drawable.strat_clickable_area_5);

        clickableArea6 = rootView.findViewById(R.id.image_view_electric_clickable_area_6);
        ViewUtils.loadImage(clickableArea6, R.drawable.strat_clickable_area_6);

        overlay1 = rootView.findViewById(R.id.image_view_electric_green_overlay_1);
        ViewUtils.loadImage(overlay1, R.drawable.strat_green_1);

        overlay2 = rootView.findViewById(R.id.image_view_electric_green_overlay_2);
        ViewUtils.loadImage(overlay2, R.drawable.strat_green_2);

        overlay3 = rootView.findViewById(R.id.image_view_electric_green_overlay_3);
        ViewUtils.loadImage(overlay3, R.drawable.strat_green_3);

        overlay4 = rootView.findViewById(R.id.image_view_electric_green_overlay_4);
        ViewUtils.loadImage(overlay4, R.drawable.strat_green_4);

        greenOverlay5 = rootView.findViewById(R.id.image_view_electric_green_overlay_5);
        ViewUtils.loadImage(greenOverlay5, R.drawable.strat_green_5);

        greenOverlay6 = rootView.findViewById(R.id.image_view_electric_green_overlay_6);
        ViewUtils.loadImage(greenOverlay6, R.drawable.strat_green_6);

        blockImage = rootView.findViewById(R.id.image_view_electric_block_for_lines);
        ViewUtils.loadImage(blockImage,R.drawable.strat_white_block);
        backgroundView = rootView.findViewById(R.id.image_view_electric_background);
        // The fragment is passed as the callback with View.VISIBLE, the same way the bass fragment
        // loads its background.
        ViewUtils.loadImageWithCallback(View.VISIBLE, backgroundView, R.drawable.stratocaster_background_with_white, this);
    }

    @Override
    public View inflateLayout(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_electric_tuner, container, false);
    }

    /**
     * Shows the block image and all six click areas, then calls refreshLayout() last. Unlike the
     * bass version, it does not change backgroundView here.
     */
    @Override
    public void reveal()
    {
        blockImage.setVisibility(View.VISIBLE);
        clickArea1.setVisibility(View.VISIBLE);
        clickArea2.setVisibility(View.VISIBLE);
        clickArea3.setVisibility(View.VISIBLE);
        clickArea4.setVisibility(View.VISIBLE);
        clickableArea5.setVisibility(View.VISIBLE);
        clickableArea6.setVisibility(View.VISIBLE);
        refreshLayout();
    }

    @Override
    public void findViews()
    {
        line1 = rootView.findViewById(R.id.line_strat_1);
        line2 = rootView.findViewById(R.id.line_strat_2);
        line3 = rootView.findViewById(R.id.line_strat_3);
        line4 = rootView.findViewById(R.id.line_strat_4);
        line5 = rootView.findViewById(R.id.line_strat_5);
        line6 = rootView.findViewById(R.id.line_strat_6);

        button1 = rootView.findViewById(R.id.button_electric_1);
        button2 = rootView.findViewById(R.id.button_electric_2);
        button3 = rootView.findViewById(R.id.button_electric_3);
        button4 = rootView.findViewById(R.id.button_electric_4);
        button5 = rootView.findViewById(R.id.button_electric_5);
        button6 = rootView.findViewById(R.id.button_electric_6);

        // Must come after the lookups above, since findViews is the only caller shown for
        // initElectricViews.
        initElectricViews();
    }

    @Override
    public int getInstrumentType()
    {
        // Instrument type code; the bass fragment returns 2.
        return 0;
    }

    /**
     * Each id here matches the resource id that findViews or initElectricViews uses for the same
     * view.
     */
    @Override
    public void setupIds()
    {
        clickAreaId1 = R.id.image_view_electric_clickable_area_1;
        clickAreaId2 = R.id.image_view_electric_clickable_area_2;
        clickAreaId3 = R.id.image_view_electric_clickable_area_3;
        clickAreaId4 = R.id.image_view_electric_clickable_area_4;
        clickableId5 = R.id.image_view_electric_clickable_area_5;
        clickableId6 = R.id.image_view_electric_clickable_area_6;
        buttonId1 = R.id.button_electric_1;
        buttonId2 = R.id.button_electric_2;
        buttonId3 = R.id.button_electric_3;
        buttonId4 = R.id.button_electric_4;
        buttonId5 = R.id.button_electric_5;
        buttonId6 = R.id.button_electric_6;
    }

    @Override
    public void bindTouchListeners()
    {
        // The base binding runs first, and this method then attaches the same touchListener to the
        // fifth and sixth click areas and buttons. These four fields are only assigned in
        // findViews, so that must run before this method.
        super.bindTouchListeners();
        clickableArea5.setOnTouchListener(touchListener);
        clickableArea6.setOnTouchListener(touchListener);
        button5.setOnTouchListener(touchListener);
        button6.setOnTouchListener(touchListener);
    }

    /**
     * These overrides supply the fifth- and sixth-string button, line and overlay views to the
     * accessors declared by SixStringTunerFragment.
     */
    @Override
    public ImageButton getButton5()
    {
        return button5;
    }

    @Override
    public ImageButton getButton6()
    {
        return button6;
    }

    @Override
    public View getLine5()
    {
        return line5;
    }

    @Override
    public View getLine6()
    {
        return line6;
    }

    @Override
    public ImageView getOverlay5()
    {
        return greenOverlay5;
    }

    @Override
    public ImageView getOverlay6()
    {
        return greenOverlay6;
    }

    /**
     * These return the ids stored by setupIds, so they only hold meaningful values after setupIds
     * has run.
     */
    @Override
    public int getClickAreaId5()
    {
        return clickableId5;
    }

    @Override
    public int getClickAreaId6()
    {
        return clickableId6;
    }

    @Override
    public int getButtonId5()
    {
        return buttonId5;
    }

    @Override
    public int getButtonId6()
    {
        return buttonId6;
    }



}
