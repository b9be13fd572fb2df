/*
 * Settings screen for the tuner with three parts: a radio group of instruments (electric,
 * acoustic, bass), a radio group listing that instrument's tunings from TunerApp, and one of two
 * switches, chromatic or loop, picked by the "Setting" extra. Every change is written straight to
 * the TunerSettings singleton, and picking a tuning also closes the screen. onCreate finds the
 * views, restores the instrument and its tuning list, then sets up the section switch. Only after
 * that does it attach the instrument listeners, so restoring state does not run the handlers that
 * reset the saved tuning.
 */
package com.zalvera.guitartuner.pro.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.valvanor.tuner.callbacks.Tag;
import com.valvanor.tuner.presenter.EventPresenter;
import com.valvanor.tuner.tuning.Tuning;
import com.valvanor.tuner.tuning.TunerSettings;
import com.valvanor.tuner.utils.TrackingHelper;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

public class TuneSettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, Tag {

    private RadioGroup tuningGroup;
    private RadioGroup instrumentGroup;
    private Switch chromaticSwitch;
    private Switch loopSwitch;
    private RadioButton electricButton;
    private RadioButton acousticButton;
    private RadioButton bassButton;
    private EventPresenter eventPresenter;

    /**
     * Builds one row for a tuning: its name as 16sp text with a 24dp left inset. On the right it
     * adds a TuningLabelDrawable with the tuning's note names, sized to the button's own text size
     * in pixels.
     */
    private RadioButton createTuningButton(final Tuning tuning) {
        final RadioButton button = new RadioButton(TuneSettingsActivity.this);
        button.setText(tuning.getName());
        button.setButtonDrawable(R.drawable.tuning_selector);
        button.setTextSize(16);
        button.setPadding(ViewUtils.dpToPx(24), 0, 0, 0);
        button.setTypeface(ViewUtils.loadCachedFont(getApplicationContext(), "arial_unicode"));
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, new TuningLabelDrawable(tuning.getNoteNames(), button.getTextSize()), null);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Rebuilds the tuning list from scratch. Each button's id is its index in tunings, and that
     * index is what gets saved when the button is picked. Buttons are disabled while the chromatic
     * switch is on.
     */
    private void populateTunings(final Tuning[] tunings) {
        tuningGroup.removeAllViews();
        tuningGroup.setOnClickListener(null);
        for (int i = 0; i < tunings.length; i++) {
            final RadioButton button = createTuningButton(tunings[i]);
            button.setEnabled(!chromaticSwitch.isChecked());
            if (TunerSettings.getInstance().getTuning(TuneSettingsActivity.this) == i) {
                // The saved index is checked before the listener is attached below, so restoring
                // the selection neither saves again nor closes the screen. If the saved index is
                // past the end of the list, no button is checked.
                button.setChecked(true);
            }
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, ViewUtils.dpToPx(10));
            button.setId(i);
            button.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                // Saves this button's index as the tuning and closes settings.
                                // Unchecking the previous button passes false and is ignored.
                                TunerSettings.getInstance().saveTuning(TuneSettingsActivity.this, buttonView.getId());
                                TuneSettingsActivity.this.finish();
                            }
                        }
                    }
            );
            tuningGroup.addView(button, params);
        }
    }

    /**
     * Section 0 shows the chromatic switch and hides the loop row, while any other value shows the
     * loop switch and hides the chromatic row.
     */
    private void setupSection(final int section) {
        switch (section) {
            case 0: {
                chromaticSwitch = (Switch) findViewById(R.id.switch_chromatic);
                // The listener is attached before the saved value is applied, so a saved true runs
                // onCheckedChanged and disables the instrument and tuning buttons. If the saved
                // value equals the switch's current state, nothing fires.
                chromaticSwitch.setOnCheckedChangeListener(this);
                chromaticSwitch.setChecked(TunerSettings.getInstance().isChromaticEnabled(this));
                final LinearLayout layoutLoop = (LinearLayout) findViewById(R.id.layout_loop);
                layoutLoop.setVisibility(View.GONE);
                break;
            }
            default: {
                loopSwitch = (Switch) findViewById(R.id.switch_loop);
                loopSwitch.setChecked(TunerSettings.getInstance().isLoopEnabled(this));
                final LinearLayout layoutChromatic = (LinearLayout) findViewById(R.id.layout_chromatic);
                layoutChromatic.setVisibility(View.GONE);
                // Here the listener is attached after the saved value is applied, so restoring it
                // writes nothing back.
                loopSwitch.setOnCheckedChangeListener(this);
                break;
            }
        }
    }

    /**
     * Instrument 0 lists electric tunings, 1 acoustic and 2 bass, and any other stored value
     * leaves the list empty with no instrument checked. This runs before the instrument listeners
     * exist, so checking the saved instrument here keeps the saved tuning.
     */
    private void selectCurrentTuning() {
        switch (TunerSettings.getInstance().getInstrument(this)) {
            case 0:
                populateTunings(TunerApp.getElectricTunings());
                electricButton.setChecked(true);
                break;
            case 1:
                populateTunings(TunerApp.getAcousticTunings());
                acousticButton.setChecked(true);
                break;
            case 2:
                populateTunings(TunerApp.getBassTunings());
                bassButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.radio_electric: {
                if (buttonView.isChecked()) {
                    // The tuning is reset to 0 before the list is rebuilt, so the first tuning of
                    // the new instrument is the one shown as checked. Switching to bass, for
                    // example, lists its six tunings with the first one selected and does not
                    // close the screen.
                    TunerSettings.getInstance().saveTuning(TuneSettingsActivity.this, 0);
                    populateTunings(TunerApp.getElectricTunings());
                    TunerSettings.getInstance().saveInstrument(TuneSettingsActivity.this, 0);
                    // The other two instrument buttons are cleared by hand. The callbacks this
                    // triggers arrive with the button unchecked and do nothing.
                    acousticButton.setChecked(false);
                    bassButton.setChecked(false);
                }
                break;
            }
            case R.id.radio_acoustic: {
                if (buttonView.isChecked()) {
                    TunerSettings.getInstance().saveTuning(TuneSettingsActivity.this, 0);
                    populateTunings(TunerApp.getAcousticTunings());
                    TunerSettings.getInstance().saveInstrument(TuneSettingsActivity.this, 1);
                    electricButton.setChecked(false);
                    bassButton.setChecked(false);
                }
                break;
            }
            case R.id.radio_bass: {
                if (buttonView.isChecked()) {
                    TunerSettings.getInstance().saveTuning(TuneSettingsActivity.this, 0);
                    populateTunings(TunerApp.getBassTunings());
                    TunerSettings.getInstance().saveInstrument(TuneSettingsActivity.this, 2);
                    acousticButton.setChecked(false);
                    electricButton.setChecked(false);
                }
                break;
            }
            case R.id.switch_chromatic: {
                // Stores the new state, then enables every instrument and tuning button only while
                // chromatic is off.
                TunerSettings.getInstance().saveChromatic(this, chromaticSwitch.isChecked());
                for (int i = 0; i < instrumentGroup.getChildCount(); i++) {
                    instrumentGroup.getChildAt(i).setEnabled(!chromaticSwitch.isChecked());
                }
                for (int i = 0; i < tuningGroup.getChildCount(); i++) {
                    tuningGroup.getChildAt(i).setEnabled(!chromaticSwitch.isChecked());
                }
                break;
            }
            case R.id.switch_loop:
                TunerSettings.getInstance().saveLoop(TuneSettingsActivity.this, loopSwitch.isChecked());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tuningGroup = (RadioGroup) findViewById(R.id.radio_group_tunings);
        instrumentGroup = (RadioGroup) findViewById(R.id.radio_group_instruments);
        chromaticSwitch = (Switch) findViewById(R.id.switch_chromatic);
        electricButton = (RadioButton) findViewById(R.id.radio_electric);
        acousticButton = (RadioButton) findViewById(R.id.radio_acoustic);
        bassButton = (RadioButton) findViewById(R.id.radio_bass);
        selectCurrentTuning();
        setupSection(getIntent().getIntExtra("Setting", 0));
        electricButton.setOnCheckedChangeListener(this);
        acousticButton.setOnCheckedChangeListener(this);
        bassButton.setOnCheckedChangeListener(this);
        eventPresenter = new EventPresenter(this);
        TrackingHelper.trackScreen(TunerApp.getAppContext(), "Settings View");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any playback from the presenter each time this screen comes to the front.
        eventPresenter.stopPlayback();
    }


    /**
     * Draws a tuning's note names as plain text beside its radio button, in the button's font and
     * text size.
     */
    private class TuningLabelDrawable extends Drawable {

        private final String label;
        private final Paint paint;

        TuningLabelDrawable(final String label, final float textSize) {
            this.label = label;
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(TunerApp.getAppContext(), R.color.black30Alpha));
            paint.setLetterSpacing(-0.06f);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            // Right alignment at x 0 in draw makes the text end at the drawable's origin and run
            // leftward, with its baseline 5dp down.
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTypeface(ViewUtils.loadCachedFont(getApplicationContext(), "arial_unicode"));
        }

        @Override
        public void draw(final Canvas canvas) {
            canvas.drawText(label, 0, ViewUtils.dpToPx(5), paint);
        }

        @Override
        public void setAlpha(final int alpha) {
            // Alpha and color filter set on the drawable are forwarded to the paint, so they
            // change the label.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(final ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the text covers only part of its area.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
