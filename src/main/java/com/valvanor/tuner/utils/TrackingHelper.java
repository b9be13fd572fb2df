package com.valvanor.tuner.utils;

import android.content.Context;

import com.c.a.m;

/**
 * Static helpers that forward event and screen names for the given context to com.c.a.a_2.
 */
public class TrackingHelper {

    public static void trackEvent(Context context, String event) {
        com.c.a.a_2.a(context).a(event);
    }

    public static void trackEventWithParams(Context context, String event, m params) {
        com.c.a.a_2.a(context).a(event, params);
    }

    public static void trackScreen(Context context, String screen) {
        // String.valueOf turns a null screen into the text "null" rather than passing null on.
        com.c.a.a_2.a(context).a(null, String.valueOf(screen));
    }

}
