/*
 * Slides an image view horizontally back and forth without end. The Builder collects the view and
 * a pixel distance, and the constructor turns them into one TranslateAnimation. start and stop
 * then play or clear that animation. A running flag makes repeated start calls do nothing until
 * stop clears it.
 */
package com.valvanor.tuner.customui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Slides an image back and forth with a repeating translate animation.
 */
public class SlideAnimator {

    private static int defaultDuration = 500;
    private ImageView view;
    private Animation animation;

    private int duration, startOffset, endOffset;

    private boolean running;

    private SlideAnimator(Builder builder) {
        this.view = builder.view;

        this.duration = builder.duration;
        // A zero duration falls back to defaultDuration, 500 ms.
        if (duration == 0)
            duration = defaultDuration;

        this.startOffset = builder.startOffset;
        this.endOffset = builder.endOffset;

        view.setVisibility(View.VISIBLE);
        // X moves from 0 to distance pixels (ABSOLUTE) while Y stays at 0, so distance 50 shifts
        // the view 50 px right and -50 shifts it 50 px left.
        animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, builder.distance,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);

        animation.setInterpolator(new DecelerateInterpolator());
        // The view is left invisible after construction, so callers make it visible before start,
        // as TuningIndicator does.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Each pass plays the out leg over duration ms, then REVERSE mode plays it back, repeating
     * forever; for distance 50 that is 0 → 50 px → 0.
     */
    private void startSliding(int duration) {
        animation.setDuration(duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new AccelerateInterpolator());
        view.startAnimation(animation);
        animation.startNow();
    }

    /**
     * Detaches and rewinds the animation so the next startSliding plays from offset 0 again.
     */
    private void reset() {
        view.clearAnimation();
        animation.cancel();
        animation.reset();
        view.setAnimation(null);
    }

    public void start() {
        // Starting again while already sliding is ignored, so the current cycle keeps going.
        if (!running) {
            startSliding(defaultDuration);
            running = true;
        }
    }

    public void stop() {
        reset();
        running = false;
    }

    public static class Builder {
        private ImageView view;
        private int duration, startOffset, endOffset;
        private float distance;

        public Builder(ImageView view) {
            this.view = view;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public SlideAnimator build() {
            if (view == null) {
                throw new IllegalStateException("Cannot apply an animation into an null image view");
            }

            return new SlideAnimator(this);
        }
    }
}
