/*
 * Static helpers for views and resources, most of them reading the application-wide context from
 * TunerApp. They cover screen size, asset fonts with a per-name cache, string and color lookups,
 * dp conversion, drawable ids by name, Glide image loading, and a search of the bundled tips JSON
 * for its legal documents entry. loadLegalDocs depends on the private loadTips reader, which
 * parses the raw resource again on every call without caching.
 */
package com.valvanor.tuner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.valvanor.tuner.fragments.Revealable;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewUtils {

    /**
     * Keyed by font name without folder or extension; Hashtable methods are synchronized.
     */
    private static Hashtable<String, Typeface> fontCache = new Hashtable<>(4);

    public static Point getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Fills the point with the display size in pixels.
        display.getSize(size);
        return size;
    }

    public static Typeface loadCachedFont(Context context, String name) {
        Typeface tf = fontCache.get(name);
        if (tf == null) {
            // Example: the name "bold" reads fonts/bold.ttf, and the resulting Typeface is reused
            // for later calls with the same name.
            String path = "fonts/" + name + ".ttf";
            tf = Typeface.createFromAsset(context.getAssets(), path);

            fontCache.put(name, tf);
        }

        return tf;
    }

    /**
     * Unlike loadCachedFont, the caller passes the extension and every call creates a new
     * Typeface.
     */
    public static Typeface loadFont(String path) {
        return Typeface.createFromAsset(TunerApp.getAppContext().getAssets(), "fonts/" + path);
    }

    public static String getStringOrEmpty(@StringRes int resId) {
        // Id 0 is never a valid resource, so it maps to an empty string instead of a lookup.
        return resId != 0 ? TunerApp.getAppResources().getString(resId) : "";
    }

    public static JSONObject loadLegalDocs() {
        JSONObject result = null;
        try {
            // Walks the items array and returns the fields object of the first entry whose
            // sys.contentType.sys.id equals legalDocs, ignoring case; an entry missing any of
            // those keys throws and ends the search with null.
            final JSONArray items = loadTips().getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject element = items.getJSONObject(i);
                JSONObject sys = element.getJSONObject("sys");
                JSONObject contentType = sys.getJSONObject("contentType").getJSONObject("sys");
                if (contentType.getString("id").equalsIgnoreCase("legalDocs")) {
                    return items.getJSONObject(i).getJSONObject("fields");
                }
            }
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        return result;
    }

    public static void loadImageWithCallback(final int imageVisibility, final ImageView image, @DrawableRes int id, final Revealable callback) {
        if (image != null) {
            image.setVisibility(View.INVISIBLE);
            // Cancels any earlier request on this view so a stale load cannot replace the new
            // image.
            Glide.clear(image);
            Glide.with(image.getContext()).load(Integer.valueOf(id)).fitCenter().dontAnimate().into(new GlideDrawableImageViewTarget(image) {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(drawable, transition);
                    // The image stays invisible until the drawable is set; it then takes the
                    // caller's visibility and the callback is told.
                    image.setVisibility(imageVisibility);
                    callback.reveal();
                }
            });
        }
    }

    public static void loadImage(final ImageView image, @DrawableRes int id) {
        if (image != null) {
            image.setVisibility(View.INVISIBLE);
            Glide.clear(image);
            Glide.with(image.getContext()).load(Integer.valueOf(id)).fitCenter().dontAnimate().into(new GlideDrawableImageViewTarget(image) {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(drawable, transition);
                }
            });
        }
    }

    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Truncates toward zero: 3 dp at density 1.5 is 4.5 and becomes 4.
        return (int) (dp * displayMetrics.density);
    }

    public static int getDrawableId(String name) {
        final Context context = TunerApp.getAppContext();
        // Returns 0 when there is no application context or no drawable with that name in the app
        // package.
        return context == null ? 0 : context.getResources()
                .getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Load local content with tips resources.
     *
     * @return initialized JSON object or null.
     */
    private static JSONObject loadTips() {
        JSONObject result = null;
        String jsonString;
        try {
            InputStream inputStream = TunerApp.getAppContext().getResources().openRawResource(R.raw.tips);
            // Sizes the buffer from available() and fills it with one read call.
            int count = inputStream.available();
            byte[] bytes = new byte[count];
            inputStream.read(bytes);
            inputStream.close();
            jsonString = new String(bytes, "UTF-8");
        }
        catch (IOException e) {
            // Read and parse failures both return null rather than throwing.
            return result;
        }

        try {
            result = new JSONObject(jsonString);
        }
        catch (JSONException e) {
            return result;
        }
        return result;
    }

    @ColorInt
    public static int getColorCompat(@ColorRes int id) {
        final Context context = TunerApp.getAppContext();
        // API 23 and newer go through ContextCompat; older releases use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return ContextCompat.getColor(context, id);
        else
            return context.getResources().getColor(id);
    }

}
