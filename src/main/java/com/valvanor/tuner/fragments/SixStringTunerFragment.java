/*
 * Extends the four-string panel logic to six strings. The base fields cover strings one to four,
 * and strings five and six come from abstract getters that each concrete panel fills. It maps a
 * touched view id to a string index, sets each peg image from stringIds, and places the extra
 * lines and buttons at the presenter's needle positions.
 */
package com.valvanor.tuner.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valvanor.tuner.tuning.FloatPair;

public abstract class SixStringTunerFragment extends TunerFragmentBase {
    @Override
    public void highlightForNote(int resId) {
        // Indices run in reverse, so string 1 is index 5 and string 6 is index 0. This matches
        // updateStringImages, where getButton6 takes stringIds[0]. The first matching string wins,
        // and an id that matches none leaves the panel untouched.
        boolean string1Selected = resId == clickAreaId1 || resId == buttonId1;
        boolean string2Selected = resId == clickAreaId2 || resId == buttonId2;
        boolean string3Selected = resId == clickAreaId3 || resId == buttonId3;
        boolean string4Selected = resId == clickAreaId4 || resId == buttonId4;
        boolean string5Selected = resId == getClickAreaId5() || resId == getButtonId5();
        boolean string6Selected = resId == getClickAreaId6() || resId == getButtonId6();

        if (string1Selected) {
            highlightString(button1, overlay1, line1, 5);
        } else if (string2Selected) {
            highlightString(button2, overlay2, line2, 4);
        } else if (string3Selected) {
            highlightString(button3, overlay3, line3, 3);
        } else if (string4Selected) {
            highlightString(button4, overlay4, line4, 2);
        } else if (string5Selected) {
            highlightString(getButton5(), getOverlay5(), getLine5(), 1);
        } else if (string6Selected) {
            highlightString(getButton6(), getOverlay6(), getLine6(), 0);
        }
    }

    @Override
    public void updateStringImages() {
        // Runs only with exactly six ids; a null array or any other length leaves the button
        // images unchanged.
        if (stringIds != null && stringIds.length == 6) {
            setButtonImage(getButton6(), 0, stringIds);
            setButtonImage(getButton5(), 1, stringIds);
            setButtonImage(button4, 2, stringIds);
            setButtonImage(button3, 3, stringIds);
            setButtonImage(button2, 4, stringIds);
            setButtonImage(button1, 5, stringIds);
        }
    }

    @Override
    public void updatePositions() {
        // The base call builds the needles and places strings one to four. Strings five and six
        // then use entries 4 and 5 of the same arrays, only when the first inner needle is
        // present.
        super.updatePositions();

        FloatPair[] innerNeedles = tuner.getInnerNeedles();

        if (innerNeedles[0] != null) {
            placeAt(getLine5(), innerNeedles[4].getFirst(), innerNeedles[4].getSecond());
            placeAt(getLine6(), innerNeedles[5].getFirst(), innerNeedles[5].getSecond());

            FloatPair[] outerNeedles = tuner.getOuterNeedles();

            placeAt(getButton5(), outerNeedles[4].getFirst(), outerNeedles[4].getSecond());
            placeAt(getButton6(), outerNeedles[5].getFirst(), outerNeedles[5].getSecond());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same steps as the base: rootView is stored before initialize, because findViews looks up
        // every view in it.
        rootView = inflateLayout(inflater, container);

        initialize();

        return rootView;
    }

    abstract int getClickAreaId5();

    abstract int getClickAreaId6();

    abstract int getButtonId5();

    abstract int getButtonId6();

    abstract ImageButton getButton5();

    abstract ImageButton getButton6();

    abstract View getLine5();

    abstract View getLine6();

    abstract ImageView getOverlay5();

    abstract ImageView getOverlay6();
}
