/*
 * Application class that, at process start, keeps the application context in a static field, reads
 * the raw tunings JSON and splits its entries into three static Tuning arrays for acoustic,
 * electric and bass, then starts analytics, crash reporting and the sound player. Other classes
 * read these through static getters, so the getters return null until onCreate has run.
 * loadTunings and loadPitches both read a raw resource into a string and take one named array from
 * its root object, and both need the context field set first.
 */
package com.zalvera.guitartuner.pro;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.c.a.a.a.a.a_2;
import com.c.a.a.a.b.a.d;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.valvanor.tuner.sound.SoundPlayer;
import com.valvanor.tuner.tuning.Tuning;
import com.valvanor.tuner.utils.TrackingHelper;
import com.segment.analytics.Analytics;

import inside.android.sdk.InsideApplication;
import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TunerApp extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * The three arrays are built once in onCreate, and the getters hand out these same instances,
     * so a caller that changes an element changes it for every reader.
     */
    private static Tuning[] electricTunings;
    private static Tuning[] acousticTunings;
    private static Tuning[] bassTunings;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds a new array from the entries of jsonArray at the given positions, in the order of
     * indexes. An index that is out of range or not an object is logged and skipped, so the result
     * can be shorter than indexes: with a 10-entry source, indexes {8, 9, 12} give 2 entries.
     */
    private static JSONArray selectJsonObjects(final int[] indexes, final JSONArray jsonArray) {
        JSONArray selectedObjects = new JSONArray();
        for (int index : indexes) {
            try {
                selectedObjects.put(jsonArray.getJSONObject(index));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return selectedObjects;
    }

    /**
     * Turns each JSON object into a Tuning at the same position. An entry that fails to parse is
     * logged and leaves a null slot, so the result length always equals the input length.
     */
    private static Tuning[] parseTunings(final JSONArray tuningsJson) {
        Tuning[] tunings = new Tuning[tuningsJson.length()];
        for (int i = 0; i < tuningsJson.length(); i++) {
            try {
                tunings[i] = new Tuning(tuningsJson.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tunings;
    }

    public static Resources getAppResources() {
        return appContext.getResources();
    }

    public static Tuning[] getAcousticTunings() {
        return acousticTunings;
    }

    public static Tuning[] getElectricTunings() {
        return electricTunings;
    }

    public static Tuning[] getBassTunings() {
        return bassTunings;
    }

    /**
     * Returns the "tunings" array from the raw tunings resource. Returns null when the resource
     * can't be read or the root object has no such array.
     */
    public static JSONArray loadTunings() {
        JSONArray array = null;
        String json;
        try {
            InputStream is = getAppContext().getResources().openRawResource(R.raw.tunings);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            return array;
        }
        try {
            JSONObject jObject = new JSONObject(json);
            array = jObject.getJSONArray("tunings");
        } catch (JSONException e) {
        }
        return array;
    }

    /**
     * Same steps as loadTunings, but for the pitches resource and its "pitches" array. Returns
     * null on a read or parse failure.
     */
    public static JSONArray loadPitches() {
        JSONArray array = null;
        String json;
        try {
            InputStream is = getAppContext().getResources().openRawResource(R.raw.pitches);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            return array;
        }
        try {
            JSONObject jObject = new JSONObject(json);
            array = jObject.getJSONArray("pitches");
        } catch (JSONException e) {
        }
        return array;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InsideApplication.init(this);
        // Must be set before loadTunings runs, because loadTunings reaches the resources through
        // getAppContext().
        appContext = getApplicationContext();
        JSONArray array = loadTunings();
        // Each instrument uses its own subset of the entries in tunings.json
        acousticTunings = parseTunings(selectJsonObjects(new int[]{0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, array));
        // Electric takes all 16 entries from 0 to 15, while acoustic above takes 15 of them and
        // leaves out entry 5. Bass takes entries 16 to 21, which gives six tunings.
        electricTunings = parseTunings(selectJsonObjects(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, array));
        bassTunings = parseTunings(selectJsonObjects(new int[]{16, 17, 18, 19, 20, 21}, array));

        Analytics.setSingletonInstance(new Analytics.Builder(appContext, "YOUR_SEGMENT_WRITE_KEY").use(d.a).use(a_2.a).build());
        TrackingHelper.trackEvent(appContext, "Launch App");
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build(), new CrashlyticsNdk());

        SoundPlayer.getInstance().initializeAsync();
    }
}
