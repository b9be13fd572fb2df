/*
 * Drives the auto tuner screen under Robolectric, with a microphone frequency the test can set,
 * and checks what the screen shows: the note image, status text, tuning circle drawable and string
 * colours. Each test saves the instrument and chromatic settings first and then builds the
 * activity, so the screen starts from those values. Pitches are standard note frequencies, some
 * shifted by a few cents to test the direction hints. Other tests cover note-button taps,
 * switching to a tuning chosen in the settings screen, and the dialog shown after the microphone
 * permission is refused.
 */
package com.valvanor.tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valvanor.tuner.audiocapture.AudioFrequencyDetector;
import com.valvanor.tuner.tuning.TunerSettings;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerTestCase;
import com.zalvera.guitartuner.pro.ui.TuneActivity;
import com.zalvera.guitartuner.pro.ui.TuneSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class AutoTuneTest extends TunerTestCase {

    private ActivityController<TuneActivity> controller;
    private TuneActivity activity;

    private void start(int instrument, boolean chromatic, boolean microphoneAllowed) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grant is optional so that one test can follow the path where the permission is
        // requested and refused.
        if (microphoneAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // These are saved before the activity is built, so its creation reads this instrument and
        // mode.
        TunerSettings.getInstance().saveInstrument(app, instrument);
        TunerSettings.getInstance().saveChromatic(app, chromatic);
        controller = Robolectric.buildActivity(TuneActivity.class).setup();
        activity = controller.get();
        screen = activity.getWindow().getDecorView();
        settle(5);
    }

    /**
     * Returns the resource id the note image was created from, or 0 while it is hidden, so 0 means
     * no note is shown.
     */
    private int shownNote() {
        ImageView note = activity.findViewById(R.id.image_view_current_note);
        return note.getVisibility() == View.VISIBLE ? shadowOf(note.getDrawable()).getCreatedFromResId() : 0;
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.text_view_auto_tune_status)).getText().toString();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The cast assumes the string view's background is a ColorDrawable; its colour is compared
     * with the app's green and gray.
     */
    private int stringColor(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void steadyInTuneNoteGivesTheSuccessSequenceAndListeningResumes() throws Exception {
        start(0, false, true);
        // Reads the detector singleton's private recorder by reflection. It then checks that the
        // native buffer is at least the platform minimum for 44.1 kHz, default-channel, 16-bit PCM
        // capture.
        AudioRecord recorder = (AudioRecord) field(AudioFrequencyDetector.class, "recorder").get(AudioFrequencyDetector.getInstance());
        assertTrue((int) field(AudioRecord.class, "mNativeBufferSizeInBytes").get(recorder)
                >= AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT));
        // 110 Hz is A2, the open A string of standard tuning. So the A note image, the selected
        // circle and a green A string are expected, while D stays gray.
        microphone.frequency = 110;
        assertTrue(await(() -> shownNote() == R.drawable.a, 40));
        assertEquals("In tune, hold it", status());
        ImageView circle = activity.findViewById(R.id.image_view_circle_tuning);
        assertEquals(R.drawable.note_selected, shadowOf(circle.getBackground()).getCreatedFromResId());
        assertEquals(activity.getColor(R.color.noteGreenSelected), stringColor(R.id.guitar_string_a));
        assertEquals(activity.getColor(R.color.noteGrayBackground), stringColor(R.id.guitar_string_d));

        // This wait is longer than the first: the status moves from holding to Tuned! only after
        // the note stays in tune. Then the success sound plays and the border circle button shows.
        assertTrue(await(() -> "Tuned!".equals(status()), 100));
        assertTrue(soundPool().wasResourcePlayed(R.raw.tuning_success));
        assertTrue(visible(R.id.border_circle_button));

        // 146.83 Hz is D3. A D note appearing shows that detection restarts after the success
        // sequence.
        microphone.frequency = 146.83;
        assertTrue(await(() -> shownNote() == R.drawable.d, 150));
    }

    @Test
    public void offTuneReadingsPointTheWayAndSilenceShowsThePick() throws Exception {
        start(0, false, true);
        // Before any tone is fed, the pluck-string pick shows and no note image is visible.
        assertTrue(await(() -> visible(R.id.image_view_pluck_string), 20));
        assertEquals(0, shownNote());

        // G3 is 196 Hz. Raising it 20 cents multiplies by 2^(20/1200) ≈ 1.0116, giving about
        // 198.27 Hz. That is still nearest to G but sharp, hence Tune down and the right-hand
        // indicator.
        microphone.frequency = 196 * Math.pow(2, 20 / 1200.0);
        assertTrue(await(() -> "Tune down".equals(status()), 40));
        assertEquals(R.drawable.g, shownNote());
        assertTrue(visible(R.id.right_indicator));
        ImageView circle = activity.findViewById(R.id.image_view_circle_tuning);
        assertEquals(R.drawable.note_tuning_in_progress, shadowOf(circle.getBackground()).getCreatedFromResId());

        // 20 cents flat, about 193.75 Hz, turns the hint into Tune up with the left-hand
        // indicator.
        microphone.frequency = 196 * Math.pow(2, -20 / 1200.0);
        assertTrue(await(() -> "Tune up".equals(status()), 40));
        assertTrue(visible(R.id.left_indicator));
    }

    @Test
    public void chromaticModeNamesAnyNote() throws Exception {
        start(0, true, true);
        // 277.2 Hz is close to C#4 at 277.18 Hz, which is not an open string of standard guitar
        // tuning, so the test relies on chromatic mode.
        microphone.frequency = 277.2;
        assertTrue(await(() -> shownNote() == R.drawable.c_sharp, 40));
    }

    @Test
    public void bassLowEHighlightsTheBassEStringAndATuningChosenInTheSettingsTakesOver() throws Exception {
        // Instrument 2 is the bass, and 41.2 Hz is E1, its open low E string.
        start(2, false, true);
        microphone.frequency = 41.2;
        assertTrue(await(() -> shownNote() == R.drawable.e, 40));
        assertEquals(activity.getColor(R.color.noteGreenSelected), stringColor(R.id.guitar_string_low_e));

        // The tuner is paused and stopped while the settings activity is on top. It is restarted
        // afterwards so it picks up the saved tuning.
        controller.pause().stop();
        TuneSettingsActivity settings = Robolectric.setupActivity(TuneSettingsActivity.class);
        // This is tuning index 1, the second radio button; its label is expected as the action bar
        // title after returning.
        RadioButton dropD = (RadioButton) ((RadioGroup) settings.findViewById(R.id.radio_group_tunings)).getChildAt(1);
        dropD.performClick();
        controller.restart().start().resume();
        settle(5);
        assertEquals(dropD.getText().toString(), activity.getSupportActionBar().getTitle().toString());
        // 36.71 Hz is D1. In the new tuning the lowest string is tuned to D, and the low E string
        // view is still the one highlighted.
        microphone.frequency = 36.71;
        assertTrue(await(() -> shownNote() == R.drawable.d, 150));
        assertEquals(activity.getColor(R.color.noteGreenSelected), stringColor(R.id.guitar_string_low_e));
    }

    @Test
    public void tappingANoteButtonHighlightsItsStringAndPlaysItsTone() throws Exception {
        start(0, false, true);
        activity.findViewById(R.id.button_a).performClick();
        settle(2);
        assertEquals(activity.getColor(R.color.noteGreenSelected), stringColor(R.id.guitar_string_a));
        assertTrue(soundPool().wasResourcePlayed(R.raw.a_one_electric));
    }

    @Test
    public void deniedMicrophoneShowsTheDialogThatOpensTheAppSettings() throws Exception {
        start(0, false, false);
        // Without the grant, Robolectric records the permission request as an activity started for
        // result; its action and first permission name are checked.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertEquals(Manifest.permission.RECORD_AUDIO, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        Intent denied = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.RECORD_AUDIO})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // Sends back a refusal for RECORD_AUDIO, which should raise the alert dialog.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, denied);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Drains the started activities queued so far, so the next one read is the one the
        // dialog's positive button starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission requests
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The positive button opens the app's details page in system settings, addressed by a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.zalvera.guitartuner.pro", intent.getDataString());
    }
}
