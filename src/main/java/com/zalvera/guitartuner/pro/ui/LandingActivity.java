/*
 * Entry screen that shows an auto-tune button and a tips button on the first launch, and opens
 * TuneActivity directly on later launches. A boolean in private preferences marks the first
 * launch: it reads as true when absent and is set to false at the end of every onCreate.
 */
package com.zalvera.guitartuner.pro.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valvanor.tuner.utils.TrackingHelper;
import com.segment.analytics.Analytics;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import inside.android.sdk.InsideAppEvent;

public class LandingActivity extends AppCompatActivity {

    /**
     * Returns true when the flag has never been written, because true is the default passed to
     * getBoolean. The key and preferences name must match the ones written at the end of onCreate.
     */
    private boolean isFirstTime() {
        final String firstTimeKey = "com.<your_app_name>.first_time";
        SharedPreferences preferences = this.getSharedPreferences("com.<your_app_name>", Context.MODE_PRIVATE);
        return preferences.getBoolean(firstTimeKey, true);
    }

    /**
     * finish() removes this screen from the back stack once the tuner has been started.
     */
    private void launchTuneActivity() {
        Intent intent = new Intent(this, TuneActivity.class);
        TrackingHelper.trackEvent(TunerApp.getAppContext(), "Launch Tuner");
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InsideAppEvent.onCreateMainActivity(this);

        // After the first onCreate has stored false, every later launch opens the tuner here.
        if (!isFirstTime()) {
            launchTuneActivity();
        }
        setContentView(R.layout.activity_landing);
        Button autoTuneButton = (Button) findViewById(R.id.button_autoTune);
        autoTuneButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchTuneActivity();
                    }
                }
        );

        Button getTipsButton = (Button) findViewById(R.id.button_get_tips);
        getTipsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TunerApp.getAppContext(), TipsActivity.class);
                        final Bundle args = new Bundle();
                        // Type 0 makes TipsActivity show the "tuningTips" set.
                        args.putInt("Type", 0);
                        intent.putExtras(args);
                        Analytics.with(TunerApp.getAppContext())
                                .track("Launch Tips");
                        startActivity(intent);
                    }
                }
        );

        // record the fact that the app has been started
        getSharedPreferences("com.<your_app_name>", Context.MODE_PRIVATE).edit().putBoolean("com.<your_app_name>.first_time", false).commit();
    }
}
