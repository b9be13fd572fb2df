package com.valvanor.tuner.tuning;

import com.facebook.ads.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys 0, 1 and 2 match the instrument numbers used by TunerSettings. The first two hold six ids
 * each, the third holds four.
 */
public class ResourceTable {
    private static Map resourcesByInstrument;

    public static void initResources() {
        resourcesByInstrument = new HashMap();

        // Index 3 of this array and the next is a raw resource, not a string.
        resourcesByInstrument.put(0, new int[] {
                R.string.abc_searchview_description_submit,
                R.string.abc_action_bar_home_subtitle_description_format,
                R.string.abc_search_hint,
                com.zalvera.guitartuner.pro.R.raw.g_one_electric,
                R.string.abc_action_mode_done,
                R.string.abc_shareactionprovider_share_with
        });

        resourcesByInstrument.put(1, new int[] {
                R.string.abc_searchview_description_search,
                R.string.abc_action_bar_home_description_format,
                R.string.abc_searchview_description_clear,
                com.zalvera.guitartuner.pro.R.raw.g_two_acoustic,
                R.string.abc_activity_chooser_view_see_all,
                R.string.abc_searchview_description_voice
        });

        resourcesByInstrument.put(2, new int[]{
                R.string.abc_shareactionprovider_share_with_application,
                R.string.abc_action_bar_up_description,
                R.string.abc_capital_on,
                R.string.accept
        });
    }

    /**
     * Returns null until initResources has run. Values are int arrays that callers must cast.
     */
    public static Map getResources() {
        return resourcesByInstrument;
    }
}
