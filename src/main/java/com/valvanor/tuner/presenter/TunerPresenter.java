/*
 * Turns pitch readings from the audio detector into tuner screen updates. onAudioFrame updates the
 * level bar for each reading and then takes one of two paths. Normally it sends the reading
 * through processPitch, where three agreeing readings must build up before handleNote classifies
 * the note as in tune, flat or sharp. While an in-tune hold is pending it uses checkTuningChange
 * instead. Playing a reference string sets active, which blocks frames until onPlaybackFinished
 * restarts the detector. attach must run first, and loadSettings refreshes the scale and mode
 * after a settings change.
 */
package com.valvanor.tuner.presenter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.segment.analytics.Properties;
import com.valvanor.tuner.audiocapture.AudioFrequencyDetector;
import com.valvanor.tuner.audiocapture.PitchReading;
import com.valvanor.tuner.fragments.AutoTuneEntryPointFragment;
import com.valvanor.tuner.callbacks.TunerView;
import com.valvanor.tuner.tuning.DimensionValues;
import com.valvanor.tuner.tuning.NoteParser;
import com.valvanor.tuner.tuning.StringIdMapper;
import com.valvanor.tuner.tuning.TunerSettings;
import com.valvanor.tuner.tuning.Tuning;
import com.valvanor.tuner.pitch.PitchSmoother;
import com.valvanor.tuner.sound.PlaybackListener;
import com.valvanor.tuner.sound.SoundPlayer;
import com.valvanor.tuner.utils.NoteUtils;
import com.valvanor.tuner.utils.TrackingHelper;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.util.Arrays;
import java.util.List;

public class TunerPresenter extends BaseTunerPresenter implements PlaybackListener {
  /**
   * Ring buffer of the last three accepted note indices. clearHistory fills it with -1.
   */
  private int[] history = new int[3];
  private int historyPos;
  /**
   * The note that started the current in-tune hold, which checkTuningChange compares against.
   */
  private int lastIndex;
  /**
   * Set when a frame is skipped while a hold is pending. The next processed frame then calls
   * resetAll.
   */
  boolean pendingReset;
  private TunerView view;

  /**
   * The note last confirmed as tuned. It becomes -1 when a reading is flat or sharp.
   */
  private int tunedIndex;
  /**
   * True while a reference note plays, and onAudioFrame ignores frames while it is set.
   */
  private boolean active;
  /**
   * Set by startDetector and cleared when selectString stops the detector.
   */
  private boolean detectorPaused;
  private long lastUpdate;
  /**
   * True from onNoteDetected until a reset. It routes frames to checkTuningChange.
   */
  boolean pending;
  long lastChangeTime;
  private boolean chromaticMode;

  DimensionValues statusTexts;
  PitchSmoother noteFilter;

  public TunerPresenter(TunerView view) {
    this.view = view;
    if (!NoteUtils.isSampleRateSupported()) {
      view.showToast(ViewUtils.getStringOrEmpty(R.string.minimum_sampling_not_supported));
      lastUpdate = System.currentTimeMillis();
    }
  }

  /**
   * Limits level bar updates to one every 50 ms. (int) truncates, then the value maps linearly: 30
   * gives (30+120)/3 = 50, and -120 gives 0.
   */
  private void updateLevel(double level) {
    if (view.isTunerVisible() && System.currentTimeMillis() - lastUpdate > 50) {
      int offset = ((int) level + 120) / 3;
      view.setDecibelLevel(offset);
      lastUpdate = System.currentTimeMillis();
    }
  }

  private void pushHistory(int index) {
    // The write position cycles 0, 1, 2 and then wraps back to 0.
    history[historyPos] = index;
    if (historyPos == history.length - 1) {
      historyPos = 0;
    } else {
      historyPos++;
    }
  }

  private void onNoteDetected(int index) {
    if (view.isTunerVisible()) {
      view.moveTuningCircle(0);
      view.clearIndicatorInput();
      view.setTunedBackground();
      showNoteName(index);
      // A new hold starts only for a note other than the last tuned one and only when no hold is
      // running. An already tuned note therefore does not restart the loading indicator.
      if (index != tunedIndex && !pending) {
        view.setStatusText(statusTexts.getInTuneText());
        view.clearIndicatorPulse();
        lastIndex = index;
        pending = true;
        // isTimeoutPassed measures from this moment.
        lastChangeTime = System.currentTimeMillis();
        view.startIndicatorLoading(index);
      }
    }
  }

  private void showDirection(boolean flat) {
    if (view.isTunerVisible()) {
      view.setUntunedBackground();
      if (flat) {
        view.setStatusText(statusTexts.getTuneUpText());
        view.showPrimaryIndicator();
      } else {
        view.setStatusText(statusTexts.getTuneDownText());
        view.showSecondaryIndicator();
      }
    }
  }

  private void showNoteName(int index) {
    String noteName = getNoteName(index);
    int imageId = NoteParser.drawableIdOf(noteName);
    view.showNoteImage(imageId);
  }

  private void showCents(int position) {
    if (view.isTunerVisible()) {
      view.showTuningCircle();
      int displayCents = noteFilter.magnify(position);
      view.moveTuningCircle(displayCents);
    }
  }

  private void showTuning(int index) {
    Tuning tuning = TunerSettings.getInstance().getCurrentTuning(TunerApp.getAppContext());
    if (tuning != null) {
      int buttonId = StringIdMapper.getButtonId(index, tuning);
      int stringId = StringIdMapper.getStringViewId(index, tuning);

      // A button id of -1 means the note has no string button in this tuning, so nothing is
      // highlighted.
      if (buttonId != -1) {
        view.highlightString(buttonId, stringId);
      }
    }
  }

  private String getNoteName(int index) {
    // Chromatic mode names notes with NoteUtils. String mode takes the name from the tuning
    // settings.
    if (chromaticMode) {
      return NoteUtils.getNoteName(index);
    } else {
      return TunerSettings.getInstance().getNoteName(index);
    }
  }

  // True when all recent readings point to the same note
  private boolean isHistoryStable() {
    // Compares neighbouring entries and returns false at the first mismatch. For example,
    // {40,40,40} is stable and {40,45,40} is not.
    boolean correctNote = true;
    int lastItem = history[0];
    List<int[]> data = Arrays.asList(history);
    if (data.contains(-1)) {
      correctNote = false;
    } else {
      for (int i = 1; i < history.length; i++) {
        if (lastItem == history[i]) {
          correctNote = true;
        } else {
          return false;
        }
        lastItem = history[i];
      }
    }
    return correctNote;
  }

  private void clearHistory() {
    // Refilling with -1 means three fresh readings are needed before the next stable result.
    Arrays.fill(history, -1);
  }

  private void resetDisplay() {
    pending = false;
    view.stopIndicatorLoading();
    view.resetIndicator();
    view.setStatusText("");
    view.clearIndicatorPulse();
    // refreshView updates the indicator only while the pick is hidden.
    refreshView();
  }

  private void refreshHint() {
    if (view.isTunerVisible() && view != null && statusTexts != null) {
      view.setStatusText(statusTexts.getListeningText());
    }
  }

  private void markPending() {
    // A reset is recorded as needed only when a hold was pending.
    if (pending) {
      pendingReset = true;
    }
  }

  private void flushPending() {
    if (pendingReset) {
      resetAll();
    }
  }

  @Override
  public void onPlaybackFinished() {
    // Restarts listening after the reference tone. Clearing active lets frames through again.
    this.startDetector();
    this.active = false;
  }

  public void onNoteTuned(int note) {
    // Listening stops on success and resumes through startDetector, either from setActive or when
    // playback ends.
    AudioFrequencyDetector.getInstance().stop();
    if (view.isTunerVisible()) {
      view.setStatusText(statusTexts.getTunedText());
      view.showIndicatorCheck();
      view.fadeIndicatorPulse();
      tunedIndex = note;
      TrackingHelper.trackEventWithParams(TunerApp.getAppContext(), "Tune Success",
          new Properties().putValue("Note", NoteUtils.getNoteNameWithOctave(note)));
    }
  }

  void checkTuningChange(int cents, int index) {
    // The index test binds as (index != 0 && index != lastIndex) || sameNoteOutTune. For example,
    // cents of 5 on the held note, or a switch to another nonzero note, both count as a change.
    boolean centsOutTune = Math.abs(cents) > 3;
    boolean sameNoteOutTune = index == lastIndex && centsOutTune;
    boolean indexChanged = index != 0 && index != lastIndex || sameNoteOutTune;
    // A change resets the display only within the window set by isTimeoutPassed after the hold
    // started. After that window the hold is kept.
    if (indexChanged && !isTimeoutPassed()) {
      resetDisplay();
    }
  }

  void processPitch(int cents, int index, boolean hasSignal) {
    // An unknown note returns the view to idle. Valid readings accumulate in history, and any
    // other reading is dropped.
    if (noteFilter.isUnknown(index)) {
      refreshView();
    } else if (noteFilter.isValidReading(index, hasSignal)) {
      pushHistory(index);
      if (isHistoryStable()) {
        clearHistory();
        handleNote(index, cents);
      }
    }
  }

  public void onAudioFrame(PitchReading data) {
    try {
      // Frames are ignored while the tuner is hidden or a reference tone plays.
      if (view.isTunerVisible() && !active) {
        flushPending();
        updateLevel(data.getLevel());
        int index = data.getMidiNote();
        int cents = data.getCents();
        boolean validPitch = data.isValidPitch();
        if (pending) {
          checkTuningChange(cents, index);
        } else {
          processPitch(cents, index, validPitch);
        }
      } else {
        // Any exception from reading the frame or updating the view is discarded, so this method
        // never throws to its caller.
        markPending();
      }
    } catch (Exception ignored) {
    }
  }

  public void setActive(boolean active) {
    // false stops the detector. true starts it and shows the listening text.
    if (!active) {
      this.stopDetector();
    } else {
      this.startDetector();
      refreshHint();
    }
  }

  public Drawable getNoteDrawable(boolean pending) {
    return pending ? ContextCompat.getDrawable(TunerApp.getAppContext(), R.drawable.note_selected) : ContextCompat.getDrawable(TunerApp.getAppContext(), R.drawable.note_tuning_in_progress);
  }

  /**
   * Must run before any other call. noteFilter and statusTexts are created only in
   * initDependencies.
   */
  public void attach() {
    initDependencies();
    // Gives the smoother the target notes of the current tuning.
    noteFilter.setScale(getStringIds());
  }

  @Override
  public void selectString(int note) {
    if (view.isTunerVisible()) {
      // If the detector was started since the last selection, it is stopped before the reference
      // note plays. onPlaybackFinished restarts it.
      if (detectorPaused) {
        stopDetector();
        detectorPaused = false;
      }
      super.selectString(note);
      view.setStatusText(statusTexts.getListeningText());
      // Blocks audio frames until playback finishes.
      active = true;
    }
  }

  /**
   * String mode replaces the raw note and cents with smoothed values from noteFilter. Chromatic
   * mode uses the raw values. Class 0 is in tune, 1 is flat and 2 is sharp. Any other class only
   * updates the needle and the name. Sharp or flat clears tunedIndex so the same note can succeed
   * again.
   */
  void handleNote(int index, int cents) {
    if (view.isTunerVisible()) {
      int noteIndex = index;
      int noteCents = cents;
      if (!chromaticMode) {
        noteFilter.update(index, cents);
        noteIndex = noteFilter.getNote();
        noteCents = noteFilter.getCents();
      }
      showCents(noteCents);
      if (!chromaticMode) {
        showTuning(noteIndex);
      }

      view.clearIndicator();
      view.showTuningCircle();
      view.clearIndicatorInput();
      showNoteName(noteIndex);
      int currentType = noteFilter.classifyCents(noteCents);
      switch (currentType) {
        case 0:
          onNoteDetected(noteIndex);
          break;
        case 1:
          tunedIndex = -1;
          showDirection(true);
          break;
        case 2:
          tunedIndex = -1;
          showDirection(false);
          break;
      }
    }
  }

  public void showPlaceholder() {
    if (view.isTunerVisible()) {
      view.animateIndicatorInput();
      view.hideCurrentNote();
      view.setStatusText(statusTexts.getListeningText());
    }
  }

  public void playSuccessSound() {
    SoundPlayer.getInstance().playSuccess();
  }

  public void clearDisplay() {
    if (view.isTunerVisible()) {
      view.hideGreenSplash();
      view.resetIndicator();
      view.setStatusText(" ");
      // Clearing pending sends the next frames through processPitch again.
      pending = false;
    }
  }

  public boolean isActivityGone() {
    // Only works when the view is an AutoTuneEntryPointFragment. Any other TunerView throws
    // ClassCastException here.
    return ((AutoTuneEntryPointFragment) view).getActivity() == null;
  }

  public void stopDetector() {
    AudioFrequencyDetector.getInstance().stop();
  }

  boolean isTimeoutPassed() {
    // The window is in_tune_delay divided by 3.3. For example, a delay of 1650 gives 500 ms.
    return System.currentTimeMillis() - lastChangeTime >
        (TunerApp.getAppContext().getResources().getInteger(R.integer.in_tune_delay) / 3.3f);
  }

  synchronized void refreshView() {
    // Skipped while the pick is visible.
    if (view.isTunerVisible() && !view.isPickVisible()) {
      view.resetIndicator();
      view.clearIndicatorPulse();
      if (!chromaticMode) {
        view.resetButtonNotes();
      }
      view.animateIndicatorInput();
    }
  }

  public void startDetector() {
    detectorPaused = true;
    AudioFrequencyDetector.getInstance().start();
  }

  void initDependencies() {
    // Registers this presenter for playback-stop and detector callbacks. onAudioFrame can only
    // start arriving after this point.
    SoundPlayer.getInstance().setStopListener(this);
    AudioFrequencyDetector.getInstance().setListener(this);
    noteFilter = new PitchSmoother();
    statusTexts = new DimensionValues();
  }

  public void resetAll() {
    // Setting lastChangeTime to zero makes isTimeoutPassed true until a new hold starts.
    lastChangeTime = 0;
    resetDisplay();
    view.hideGreenSplash();
    view.resetIndicator();
    view.setStatusText(" ");
    pending = false;
    pendingReset = false;
  }

  public void loadSettings() {
    // Rebuilds the scale because the tuning may have changed. The tuning title is shown only in
    // string mode.
    noteFilter.setScale(getStringIds());
    chromaticMode = TunerSettings.getInstance().isChromaticEnabled(TunerApp.getAppContext());
    if (chromaticMode) {
      view.removeButtonNotes();
    } else {
      // Instruments 0 and 1 show button notes and 2 shows string notes.
      switch (TunerSettings.getInstance().getInstrument(TunerApp.getAppContext())) {
        case 0:
          view.showButtonNotes(getStringIds());
          break;
        case 1:
          view.showButtonNotes(getStringIds());
          break;
        case 2:
          view.showStringNotes(getStringIds());
          break;
      }
      String tuningTitle = TunerSettings.getInstance().getCurrentTuning(TunerApp.getAppContext()).getName();
      view.setActionBarTitle(tuningTitle);
    }
  }
}
