package com.zalvera.guitartuner.pro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvera.guitartuner.pro.ui.LandingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as Android would (TunerApp.onCreate, then the launcher activity) and prints what
 * the screen shows: each visible view's class, id and text. Run it with README's start command.
 */
public class StartApp extends TunerTestCase {

    @Test
    public void start() {
        Activity activity = Robolectric.setupActivity(LandingActivity.class);
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
