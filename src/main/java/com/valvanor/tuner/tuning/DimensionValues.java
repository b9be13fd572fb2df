package com.valvanor.tuner.tuning;

import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;

/**
 *  Holds the tuner's status texts.
 */
public class DimensionValues {
    /**
     * Each text is read once when the object is created; the getters return
     * these stored values.
     */
    private String tuneDownText = ViewUtils.getStringOrEmpty(R.string.status_tune_down);
    private String tuneUpText = ViewUtils.getStringOrEmpty(R.string.status_tune_up);
    private String tunedText = ViewUtils.getStringOrEmpty(R.string.status_tuned);
    private String listeningText = ViewUtils.getStringOrEmpty(R.string.status_listening);
    private String inTuneText = ViewUtils.getStringOrEmpty(R.string.status_in_tune);

    public String getTuneDownText() {
        return tuneDownText;
    }

    public String getTuneUpText() {
        return tuneUpText;
    }

    public String getInTuneText() {
        return inTuneText;
    }

    public String getTunedText() {
        return tunedText;
    }

    public String getListeningText() {
        return listeningText;
    }
}
