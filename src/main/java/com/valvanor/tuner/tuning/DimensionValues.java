package com.valvanor.tuner.tuning;

import com.zalvera.guitartuner.pro.R;

/**
 *  Holds the tuner's status texts.
 */
public class DimensionValues {
    /**
     * Each text is read once when the object is created; the getters return
     * these stored values.
     */
    private String textSizeBody = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.string.status_tune_down);
    private String paddingStart = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.string.status_tune_up);
    private String searchViewWidth = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.string.status_tuned);
    private String seekbarProgressHeight = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.string.status_listening);
    private String seekbarBackgroundHeight = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.string.status_in_tune);

    public String getTextSizeBody() {
        return textSizeBody;
    }

    public String getPaddingStart() {
        return paddingStart;
    }

    public String getSeekbarBackgroundHeight() {
        return seekbarBackgroundHeight;
    }

    public String getSearchViewWidth() {
        return searchViewWidth;
    }

    public String getSeekbarProgressHeight() {
        return seekbarProgressHeight;
    }
}
