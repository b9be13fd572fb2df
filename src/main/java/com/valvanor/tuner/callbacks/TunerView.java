/*
 * Lists the display commands a presenter issues to the auto tuner screen: string highlighting,
 * indicator loading, pulse and input animations, tuned and untuned backgrounds, the tuning circle
 * and its offset, note images, status and title text, toasts and the decibel level.
 */
package com.valvanor.tuner.callbacks;

/**
 * The auto tuner screen as TunerPresenter drives it.
 */
public interface TunerView {

    void highlightString(int buttonId, int stringId);

    /**
     * These two visibility queries are the only members that return a value, so the caller can
     * check the screen's state before issuing commands.
     */
    boolean isPickVisible();

    boolean isTunerVisible();

    void startIndicatorLoading(int note);

    void stopIndicatorLoading();

    void showIndicatorCheck();

    void fadeIndicatorPulse();

    void clearIndicatorPulse();

    void resetIndicator();

    void animateIndicatorInput();

    void clearIndicatorInput();

    void showPrimaryIndicator();

    void showSecondaryIndicator();

    void clearIndicator();

    void setTunedBackground();

    void setUntunedBackground();

    void showTuningCircle();

    void hideTuningCircle();

    void showButtonNotes(int[] guitarStrings);

    void removeButtonNotes();

    void showNoteImage(int image);

    void hideCurrentNote();

    void setStatusText(String text);

    void setActionBarTitle(String title);

    void hideGreenSplash();

    void resetButtonNotes();

    void showToast(String message);

    void moveTuningCircle(int offset);

    void showStringNotes(int[] guitarStrings);

    void hideClockAnimation();

    void setDecibelLevel(int level);
}
