/*
 * Assigns ten views of the auto-tune layout to the target fragment's fields, finding each by id
 * and checking it against the field's type, and nulls them all on unbind. No listeners are
 * attached, so unbind only clears references.
 */
package com.valvanor.tuner.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvera.guitartuner.pro.R;

public class AutoTuneEntryPointFragment_ViewBinding<T extends AutoTuneEntryPointFragment> implements Unbinder {
  /**
   * This is cleared at the end of unbind, and a second unbind throws because of that.
   */
  protected T target;

  public AutoTuneEntryPointFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field description in its message, when the id
    // is missing or the view is not of the given class.
    target.currentNoteDetected = Utils.findRequiredViewAsType(source, R.id.image_view_current_note, "field 'currentNoteDetected'", ImageView.class);
    target.topStatusText = Utils.findRequiredViewAsType(source, R.id.text_view_auto_tune_status, "field 'topStatusText'", TextView.class);
    target.tuningCircle = Utils.findRequiredViewAsType(source, R.id.image_view_circle_tuning, "field 'tuningCircle'", ImageView.class);
    target.fenderPick = Utils.findRequiredViewAsType(source, R.id.image_view_pluck_string, "field 'fenderPick'", ImageView.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_indicator, "field 'leftArrow'", ImageView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_indicator, "field 'rightArrow'", ImageView.class);
    target.clockViewAnimation = Utils.findRequiredViewAsType(source, R.id.image_view_animated_clock, "field 'clockViewAnimation'", ImageView.class);
    target.greenSplash = Utils.findRequiredViewAsType(source, R.id.border_circle_button, "field 'greenSplash'", ImageView.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.frame_layout_button_notes, "field 'buttons'", FrameLayout.class);
    target.decibelLevel = Utils.findRequiredViewAsType(source, R.id.progress_bar_rms_level, "field 'decibelLevel'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The fragment calls unbind only from onDestroyView, which guards against a null unbinder but
    // not against a second call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.currentNoteDetected = null;
    target.topStatusText = null;
    target.tuningCircle = null;
    target.fenderPick = null;
    target.leftArrow = null;
    target.rightArrow = null;
    target.clockViewAnimation = null;
    target.greenSplash = null;
    target.buttons = null;
    target.decibelLevel = null;

    // This is set to null last, after all of the fragment's fields are cleared.
    this.target = null;
  }
}
