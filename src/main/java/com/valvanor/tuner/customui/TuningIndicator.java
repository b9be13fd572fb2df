/*
 * Drives a group of tuner indicator images and reports the moments its animations reach to a
 * Listener. The Builder supplies the views, a loading drawable and the listener. The constructor
 * builds one shared check fade and two SlideAnimators, one for the primary view and one for the
 * secondary view. The show methods hide the other direction view and swap which slide runs, the
 * loading path posts a delayed StartTask on a Handler, and the check and pulse fades call the
 * listener when they end. Primary and secondary views must be set before build, because
 * SlideAnimator.Builder throws IllegalStateException on a null view.
 */
package com.valvanor.tuner.customui;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.lang.ref.WeakReference;

public class TuningIndicator {
    private ImageView inputView, pulseView, loadingView, checkView;
    private ImageView primaryView, secondaryView;
    private SlideAnimator slideLeft, slideRight;
    private AnimatedVectorDrawable loadingVector;
    /**
     * One AlphaAnimation shared by every showCheck call; its listener fires onReset each time it
     * ends.
     */
    private Animation fadeAnimation;
    private StartTask startTask;
    private Handler handler;
    /**
     * Gates animateInput; starts true and is set true again when the pulse fade ends.
     */
    private boolean enabled = true;
    private Listener listener;

    public TuningIndicator(Builder builder) {
        listener = builder.listener;

        primaryView = builder.primaryView;
        secondaryView = builder.secondaryView;
        inputView = builder.inputView;
        pulseView = builder.pulseView;
        loadingView = builder.loadingView;
        checkView = builder.checkView;
        loadingVector = builder.vector;

        initAnimations();
    }

    private void initAnimations() {
        // Fades once from opaque to clear over 500 ms; with fill-after off, the view draws at full
        // opacity again when the fade ends.
        fadeAnimation = new AlphaAnimation(1, 0);
        fadeAnimation.setInterpolator(new DecelerateInterpolator());
        fadeAnimation.setRepeatCount(0);
        fadeAnimation.setDuration(500);
        fadeAnimation.setFillAfter(false);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is used without a null check, so the Builder must be given a
                // non-null listener.
                listener.onReset();
            }
        });

        slideLeft = new SlideAnimator.Builder(primaryView)
                .setDistance(50)
                .build();

        //make it negative so the direction is opposite
        slideRight = new SlideAnimator.Builder(secondaryView)
                .setDistance(-50)
                .build();
    }

    /**
     * The show and reset methods change visibility only when these three views exist.
     */
    private boolean areViewsReady() {
        return inputView != null && secondaryView != null && primaryView != null;
    }

    public void showPrimary() {
        clearInput();
        if (areViewsReady()) {
            inputView.setVisibility(View.INVISIBLE);
            secondaryView.setVisibility(View.INVISIBLE);
            primaryView.setVisibility(View.VISIBLE);

            // The other slide is stopped before this one starts, and start is ignored while this
            // slide already runs, so repeated calls keep the current cycle.
            slideRight.stop();
            slideLeft.start();
        }
    }

    public void startLoading(int note) {
        // Cancels any StartTask still pending from an earlier call, so only the latest call
        // reaches onLoadingFinished.
        stopLoading();
        this.loadingView.setVisibility(View.VISIBLE);
        loadingVector.start();
        this.startTask = new StartTask(this, note);
        // Handler() binds to the calling thread's Looper, so startLoading must run on a thread
        // that has one, and StartTask later runs on that same thread.
        handler = new Handler();
        // The post delay comes from an integer resource. The note is only passed on to
        // onLoadingFinished.
        int delayMillis = TunerApp.getAppResources().getInteger(R.integer.in_tune_delay);
        handler.postDelayed(startTask, delayMillis);
    }

    public void showSecondary() {
        clearInput();
        if (areViewsReady()) {
            inputView.setVisibility(View.INVISIBLE);
            primaryView.setVisibility(View.INVISIBLE);
            secondaryView.setVisibility(View.VISIBLE);

            slideLeft.stop();
            slideRight.start();
        }
    }

    public void reset() {
        clearInput();
        // Both slides are stopped even when views are missing; stop also works on a slide that is
        // not running.
        slideLeft.stop();
        slideRight.stop();
        if (areViewsReady()) {
            primaryView.setVisibility(View.INVISIBLE);
            secondaryView.setVisibility(View.INVISIBLE);
        }

    }

    public void animateInput() {
        if (inputView != null && enabled) {
            // Y moves from 500 px below the view's place up to 0 over 1 s, so the input slides up
            // and slows near the end.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 500, 0);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(1000);
            inputView.setVisibility(View.VISIBLE);
            inputView.startAnimation(animation);
            animation.startNow();
        }
    }

    public void clearInput() {
        if (inputView != null) {
            inputView.setAnimation(null);
            inputView.clearAnimation();
            inputView.setVisibility(View.INVISIBLE);
        }
    }

    public void fadePulse() {
        if (pulseView != null) {
            clearInput();
            // A 2 s fade; when it ends the pulse is hidden, input animation is enabled again and
            // onIndicatorFinished fires.
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(2000);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    pulseView.setVisibility(View.INVISIBLE);
                    enabled = true;
                    listener.onIndicatorFinished();
                }
            });
            // Hides the check as the pulse appears, so checkView must be set whenever pulseView
            // is.
            checkView.setVisibility(View.INVISIBLE);
            pulseView.setVisibility(View.VISIBLE);
            pulseView.startAnimation(animation);
            animation.startNow();
        }
    }

    public void clearPulse() {
        if (pulseView != null) {
            pulseView.setAnimation(null);
            pulseView.clearAnimation();
        }
    }

    public void stopLoading() {
        // loadingVector and loadingView are used without null checks, so both must be set in the
        // Builder before startLoading or stopLoading is called.
        loadingVector.stop();
        loadingView.setAnimation(null);
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
        // Before the first startLoading both are null, and there is nothing to remove.
        if (handler != null && startTask != null) {
            handler.removeCallbacks(startTask);
        }
    }

    public void showCheck() {
        // The input's animation is cleared so it stops moving while the check shows.
        if (inputView != null && checkView != null && fadeAnimation != null) {
            inputView.clearAnimation();
            checkView.setVisibility(View.VISIBLE);
            // Reattaching the shared fade and calling startNow restarts it from full opacity on
            // each call.
            checkView.setAnimation(fadeAnimation);
            // onCheckShown fires as the check fade begins; onReset fires when it ends.
            listener.onCheckShown();
            fadeAnimation.startNow();
        }
    }

    public static class Builder {
        private ImageView inputView, pulseView, loadingView, checkView;
        private ImageView primaryView, secondaryView;
        private AnimatedVectorDrawable vector;
        private Listener listener;

        /**
         * Views and the vector are optional setters, but build fails without the primary and
         * secondary views.
         */
        public Builder(Listener listener) {
            this.listener = listener;
        }

        public Builder setVector(AnimatedVectorDrawable vector) {
            this.vector = vector;
            return this;
        }

        public Builder setPrimaryView(ImageView primaryView) {
            this.primaryView = primaryView;
            return this;
        }

        public TuningIndicator build() {
            return new TuningIndicator(this);
        }

        public Builder setSecondaryView(ImageView secondaryView) {
            this.secondaryView = secondaryView;
            return this;
        }

        public Builder setInputView(ImageView inputView) {
            this.inputView = inputView;
            return this;
        }

        public Builder setPulseView(ImageView pulseView) {
            this.pulseView = pulseView;
            return this;
        }

        public Builder setLoadingView(ImageView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder setCheckView(ImageView checkView) {
            this.checkView = checkView;
            return this;
        }
    }



    private static class StartTask implements Runnable {

        /**
         * The pending post holds only a weak reference, so the indicator can still be collected;
         * run then skips the callback.
         */
        private final WeakReference<TuningIndicator> ownerRef;
        private final int note;

        StartTask(TuningIndicator indicator, int note) {
            ownerRef = new WeakReference<TuningIndicator>(indicator);
            // Stores the note given to startLoading, which is forwarded to onLoadingFinished.
            this.note = note;
        }

        public void run() {
            TuningIndicator indicator = ownerRef.get();
            if (indicator != null) {
                indicator.listener.onLoadingFinished(note);
            }
        }
    }

    /**
     * onCheckShown fires when showCheck starts the fade and onReset when that fade ends.
     * onLoadingFinished fires after the startLoading delay, and onIndicatorFinished fires when
     * fadePulse ends.
     */
    public interface Listener {
        public void onCheckShown();

        public void onLoadingFinished(int note);

        public void onIndicatorFinished();

        public void onReset();
    }
}
