/*
 * Keeps a static map from instrument code to raw sound resource ids. Codes 0 and 1 hold six ids
 * and code 2 holds four, each list ordered from the low E string up. getResources returns null
 * until initResources runs, and each initResources call builds a new map.
 */
package com.valvanor.tuner.tuning;

import com.zalvera.guitartuner.pro.R;

import java.util.HashMap;
import java.util.Map;

public class ResourceTable {
    /**
     * Raw map with Integer keys and int[] values, so callers must cast what they read.
     */
    private static Map resourcesByInstrument;

    public static void initResources() {
        resourcesByInstrument = new HashMap();

        resourcesByInstrument.put(0, new int[] {
                R.raw.e_low_one_electric,
                R.raw.a_one_electric,
                R.raw.d_one_electric,
                R.raw.g_one_electric,
                R.raw.b_one_electric,
                R.raw.e_high_one_electric
        });

        resourcesByInstrument.put(1, new int[] {
                R.raw.e_low_two_acoustic,
                R.raw.a_two_acoustic,
                R.raw.d_two_acoustic,
                R.raw.g_two_acoustic,
                R.raw.b_two_acoustic,
                R.raw.e_high_two_acoustic
        });

        resourcesByInstrument.put(2, new int[]{
                R.raw.e_three_bass,
                R.raw.a_three_bass,
                R.raw.d_three_bass,
                R.raw.g_three_bass
        });
    }

    public static Map getResources() {
        return resourcesByInstrument;
    }
}
