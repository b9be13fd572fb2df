package com.valvanor.tuner.utils;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

/**
 * Static helpers that forward event and screen names for the given context to Segment's Analytics.
 */
public class TrackingHelper {

    public static void trackEvent(Context context, String event) {
        Analytics.with(context).track(event);
    }

    public static void trackEventWithParams(Context context, String event, Properties params) {
        Analytics.with(context).track(event, params);
    }

    public static void trackScreen(Context context, String screen) {
        // String.valueOf turns a null screen into the text "null" rather than passing null on.
        Analytics.with(context).screen(null, String.valueOf(screen));
    }

}
