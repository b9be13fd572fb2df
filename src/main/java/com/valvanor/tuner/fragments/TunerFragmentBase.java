/*
 * Drives a string-instrument panel. A touch on a string's hit area or peg button selects that
 * string, flashes its button, line and overlay for 5000 ms, and passes the string index to
 * tuner.selectString. Subclasses supply the layout, view lookups and ids; onCreateView inflates
 * the layout and calls initialize. updatePositions has the presenter build needle positions for
 * the screen size and moves lines and buttons there. The last pressed view id is kept so init can
 * highlight it again.
 */
package com.valvanor.tuner.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.valvanor.tuner.callbacks.Initializable;
import com.valvanor.tuner.presenter.NoteDisplayPresenter;
import com.valvanor.tuner.tuning.FloatPair;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

import java.lang.ref.WeakReference;

/**
 * Represents a customized instrument panel.
 */
public abstract class TunerFragmentBase extends ImageFragmentBase implements Initializable {
    /**
     * Accepts a touch only where the view's drawing cache has a nonzero pixel, so touches on empty
     * parts of overlapping hit-area images return false and are not consumed. The fragment is held
     * weakly so the listener does not keep it alive.
     */
    private static class PixelTouchListener implements View.OnTouchListener {
        private final WeakReference<TunerFragmentBase> fragmentRef;

        public PixelTouchListener(TunerFragmentBase fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        private int getPixelAt(View v, MotionEvent event) {
            // Event coordinates are relative to the view. A point outside the bitmap makes
            // getPixel throw IllegalArgumentException.
            return v.getDrawingCache().getPixel((int) event.getX(), (int) event.getY());
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            boolean success = false;

            try {
                final TunerFragmentBase fragment = fragmentRef.get();

                if (fragment == null) {
                    return false;
                }

                // Built on every touch so that getDrawingCache has a bitmap to read.
                view.buildDrawingCache();

                if (getPixelAt(view, event) != 0) {
                    // Only ACTION_DOWN selects the string; later events on an opaque pixel still
                    // return true so the view keeps receiving the gesture.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        fragment.pressedViewId = view.getId();
                        fragment.highlightForNote(view.getId());
                    }

                    success = true;
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                // no drawing cache, or the touch lies outside it
            }

            return success;
        }
    }

    /**
     * One listener is shared by every hit area and button, and it tells them apart by view id.
     */
    protected PixelTouchListener touchListener = new PixelTouchListener(this);

    protected View rootView;
    protected NoteDisplayPresenter tuner;

    protected int buttonId1;
    protected int buttonId2;
    protected int buttonId3;
    protected int buttonId4;

    protected ImageButton button1;
    protected ImageButton button2;
    protected ImageButton button3;
    protected ImageButton button4;

    protected ImageView overlay1;
    protected ImageView overlay2;
    protected ImageView overlay3;
    protected ImageView overlay4;

    protected int clickAreaId1;
    protected int clickAreaId2;
    protected int clickAreaId3;
    protected int clickAreaId4;

    protected ImageView clickArea1;
    protected ImageView clickArea2;
    protected ImageView clickArea3;
    protected ImageView clickArea4;

    protected View line1;

    protected View line2;

    protected View line3;

    protected View line4;

    protected ImageView backgroundView;

    /**
     * Note resource ids of the current tuning, one per string in index order. TunerPageFragment
     * sets them before the fragment is added, and updateStringImages reads them.
     */
    protected int[] stringIds;

    public void highlightForNote(int resId) {
        // On four-string panels the index is reversed, so string 1 is index 3 and string 4 is
        // index 0; the first match wins.
        boolean string1Selected = resId == clickAreaId1 || resId == buttonId1;
        boolean string2Selected = resId == clickAreaId2 || resId == buttonId2;
        boolean string3Selected = resId == clickAreaId3 || resId == buttonId3;
        boolean string4Selected = resId == clickAreaId4 || resId == buttonId4;

        if (string1Selected) {
            highlightString(button1, overlay1, line1, 3);
        } else if (string2Selected) {
            highlightString(button2, overlay2, line2, 2);
        } else if (string3Selected) {
            highlightString(button3, overlay3, line3, 1);
        } else if (string4Selected) {
            highlightString(button4, overlay4, line4, 0);
        }
    }

    @Override
    public void onNoteChanged(int buttonId, int stringViewId) {

    }

    /**
     * Duration 0 makes the move immediate. Null views are skipped, and each placed view is made
     * visible.
     */
    void placeAt(final View view, float left, float top) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.animate().translationX(left).translationY(top).setDuration(0);
        }
    }

    /**
     * Animates the string image and button with a flashing range of colors
     *
     * @param button     The button that is being pushed
     * @param overlay    The overlay that is to be flashed
     * @param line       The line that will be flashed with the corresponding colors
     * @param stringIndex The index of the string passed to the presenter
     */
    protected void highlightString(final ImageButton button, final ImageView overlay, final View line, final int stringIndex) {
        // The work is posted through runOnUiThread because it changes views; getActivity() must be
        // non-null when this is called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show background, hide overlay
                button.setBackground(tuner.getStateDrawable(true));
                // The line, button and overlay effects all run for 5000 ms. flashButton replaces
                // the active background set just above with a transition that starts from that
                // same active state.
                animateBackground(line);
                flashButton(button);
                fadeOut(overlay);
                tuner.selectString(stringIndex);
            }
        });
    }

    private void fadeOut(final ImageView overlay) {
        // The overlay is shown, fades from alpha 1 to 0 with accelerating speed over 5000 ms, and
        // is set invisible at the end. Without that step, fillAfter false would return it to full
        // alpha.
        overlay.setVisibility(View.VISIBLE);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setFillAfter(false);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(5000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        overlay.startAnimation(fadeOut);
        fadeOut.startNow();
    }

    private void flashButton(final ImageButton button) {
        // Layer 0 is the active state and layer 1 the inactive state, so startTransition(5000)
        // fades from active to inactive.
        Drawable[] layers = {tuner.getStateDrawable(true), tuner.getStateDrawable(false)};
        final TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        button.setBackground(transitionDrawable);

        transitionDrawable.startTransition(5000);
    }

    private void animateBackground(final View line) {
        // Animates the line's background color from green to gray. ArgbEvaluator blends each color
        // channel, while plain int interpolation of packed colors would pass through unrelated
        // colors.
        int startColor = ViewUtils.getColorCompat(R.color.greenStringColor);
        int endColor = ViewUtils.getColorCompat(R.color.grayLine);
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(line, "backgroundColor", startColor, endColor);
        valueAnimator.setDuration(5000);
        valueAnimator.setEvaluator(new ArgbEvaluator());
        valueAnimator.start();
    }

    public void setTuner(NoteDisplayPresenter tuner) {
        this.tuner = tuner;
    }

    public void setStringIds(int[] stringIds) {
        this.stringIds = stringIds;
    }

    public abstract void findViews();

    public abstract int getInstrumentType();

    public abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onReset() {

    }

    public abstract void setupIds();

    public abstract void updateStringImages();

    public void initialize() {
        // setupIds runs before findViews and again after bindTouchListeners. updateStringImages
        // comes last because it needs the buttons found by findViews and the stringIds set
        // beforehand.
        setupIds();
        findViews();
        bindTouchListeners();
        setupIds();
        updateStringImages();
    }

    public void bindTouchListeners() {

        clickArea1.setOnTouchListener(touchListener);
        clickArea2.setOnTouchListener(touchListener);
        clickArea3.setOnTouchListener(touchListener);
        clickArea4.setOnTouchListener(touchListener);

        button1.setOnTouchListener(touchListener);
        button2.setOnTouchListener(touchListener);
        button3.setOnTouchListener(touchListener);
        button4.setOnTouchListener(touchListener);
    }

    public void updatePositions() {
        // Returns early when the fragment is detached or before findViews has set the background.
        // Positions are rebuilt only while the fragment is visible and the screen width is
        // nonzero.
        Activity activity = getActivity();

        if (activity == null || backgroundView == null) {
            return;
        }

        Point screenSize = ViewUtils.getScreenSize(activity);
        final int width = screenSize.x;
        final int height = screenSize.y;

        if (isVisible() && width != 0) {
            // Fills the inner (line) and outer (button) arrays read below. Each entry is an x and
            // y translation, and entries are placed only when the first entry of the array is not
            // null.
            tuner.buildNeedles(getInstrumentType(), width, height);

            FloatPair[] lines = tuner.getInnerNeedles();

            if (lines[0] != null) {
                placeAt(line1, lines[0].getFirst(), lines[0].getSecond());
                placeAt(line2, lines[1].getFirst(), lines[1].getSecond());
                placeAt(line3, lines[2].getFirst(), lines[2].getSecond());
                placeAt(line4, lines[3].getFirst(), lines[3].getSecond());

                FloatPair[] buttons = tuner.getOuterNeedles();

                if (buttons[0] != null) {
                    placeAt(button1, buttons[0].getFirst(), buttons[0].getSecond());
                    placeAt(button2, buttons[1].getFirst(), buttons[1].getSecond());
                    placeAt(button3, buttons[2].getFirst(), buttons[2].getSecond());
                    placeAt(button4, buttons[3].getFirst(), buttons[3].getSecond());
                }
            }
        }
    }

    /**
     * Id of the view last pressed with ACTION_DOWN; while it is 0, init does nothing.
     */
    private int pressedViewId;

    @Override
    public void init() {
        // The cast assumes a TuneActivity host. The highlight is repeated only while the manual
        // tab is selected.
        TuneActivity activity = (TuneActivity) getActivity();

        if (activity != null && pressedViewId != 0 && activity.isManualTabSelected()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    highlightForNote(pressedViewId);
                }
            });
        }
    }

    public void refreshLayout() {
        if (backgroundView != null) {
            updatePositions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflateLayout(inflater, container);

        initialize();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }
}
