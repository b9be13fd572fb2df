package com.valvanor.tuner.callbacks;

/**
 * Callbacks for note selection and tuning changes; tunings are passed as int arrays.
 */
public interface TunerListener {

    boolean isEnabled();

    void onNoteSelected(String note);

    void onTuningChanged(int[] tuning);

    void onTuningSaved(int[] tuning);

    void setTuning(int[] tuning);

}
