/*
 * Holds the logic shared by the tuner screens, all of it driven by the instrument and tuning
 * stored in TunerSettings. getStringIds turns the current tuning into sorted note numbers, and
 * selectString uses that array to play one string's reference note through the SoundPlayer
 * singleton. Subclasses override selectString and call it through super.
 */
package com.valvanor.tuner.presenter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.valvanor.tuner.tuning.MidiNumbers;
import com.valvanor.tuner.tuning.TunerSettings;
import com.valvanor.tuner.sound.SoundPlayer;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

public abstract class BaseTunerPresenter {
  /**
   * Instrument codes 0 and 1 use sortedNoteNumbers and code 2 uses sortedBassNumbers. Any other
   * code returns null.
   */
  public int[] getStringIds() {
    int[] indices = null;
    switch (TunerSettings.getInstance().getInstrument(TunerApp.getAppContext())) {
      case 0:
      case 1:
        indices = MidiNumbers.sortedNoteNumbers(TunerSettings.getInstance().getTuning(TunerApp.getAppContext()));
        break;
      case 2:
        indices = MidiNumbers.sortedBassNumbers(TunerSettings.getInstance().getTuning(TunerApp.getAppContext()));
        break;
    }
    return indices;
  }

  public void selectString(int index) {
    int[] scale = getStringIds();
    int instrument = TunerSettings.getInstance().getInstrument(TunerApp.getAppContext());
    // An index at or past the number of strings plays nothing, so a four-string scale ignores
    // positions 4 and 5.
    if (index < scale.length) {
      // Passes the note number, the instrument code and the string position, so the player
      // receives both the pitch and which string it belongs to.
      SoundPlayer.getInstance().playNote(scale[index], instrument, index, false);
    }
  }

  public Drawable getStateDrawable(boolean inProgress) {
    return inProgress ? ContextCompat.getDrawable(TunerApp.getAppContext(), R.drawable.note_selected) :
        ContextCompat.getDrawable(TunerApp.getAppContext(), R.drawable.note_unselected);
  }

  public void stopPlayback() {
    SoundPlayer.getInstance().stopPlayback();
  }
}
