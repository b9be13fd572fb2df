package com.valvanor.tuner.callbacks;

/**
 * The manual tuner page as NoteDisplayPresenter drives it: the instrument to show, with its
 * strings' note numbers, and the title.
 */
public interface TunerListener {

    boolean isEnabled();

    void showTitle(String title);

    void showElectricTuner(int[] stringIds);

    void showBassTuner(int[] stringIds);

    void showAcousticTuner(int[] stringIds);

}
