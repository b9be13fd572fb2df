package com.valvanor.tuner.tuning;

import com.facebook.ads.R;

/**
 *  Holds dimension values read as strings.
 */
public class DimensionValues {
    /**
     * Each dimension is read once, as a string, when the object is created; the getters return
     * these stored values.
     */
    private String textSizeBody = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.dimen.abc_text_size_body_1_material);
    private String paddingStart = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.dimen.abc_select_dialog_padding_start_material);
    private String searchViewWidth = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.dimen.abc_search_view_preferred_width);
    private String seekbarProgressHeight = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.dimen.abc_seekbar_track_progress_height_material);
    private String seekbarBackgroundHeight = com.valvanor.tuner.utils.ViewUtils.getStringOrEmpty(R.dimen.abc_seekbar_track_background_height_material);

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
