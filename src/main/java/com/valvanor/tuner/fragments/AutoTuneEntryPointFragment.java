/*
 * Implements the auto-tune screen as the TunerView that a TunerPresenter drives, and as the
 * listener for a TuningIndicator built over the arrow, pick, check, clock and pulse views.
 * onCreateView creates and attaches the presenter, binds the views with ButterKnife and builds the
 * indicator. Detection starts in onCreateView and onResume and stops in onPause or when the
 * fragment is hidden from the user; setMenuVisibility switches the presenter between active and
 * inactive. Permission is requested in onStart and whenever the fragment becomes visible to the
 * user. The note buttons live in a guitar or bass child fragment placed in a frame, and highlight
 * and reset calls are passed on to it.
 */
package com.valvanor.tuner.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvanor.tuner.customui.TuningIndicator;
import com.valvanor.tuner.callbacks.FragmentHost;
import com.valvanor.tuner.callbacks.TunerView;
import com.valvanor.tuner.presenter.PermissionPresenter;
import com.valvanor.tuner.presenter.TunerPresenter;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;
import com.zalvera.guitartuner.pro.ui.TuneActivity;

public class AutoTuneEntryPointFragment extends Fragment implements TuningIndicator.Listener,
    TunerView, FragmentHost {
  /**
   * This is null until onCreateView, which is why the visibility callbacks and lifecycle methods
   * check for null before using it.
   */
  private TunerPresenter tunerPresenter;
  private TuningIndicator arrowIndicator;
  private Unbinder unbinder;
  private PermissionPresenter permissionPresenter;
  /**
   * This is null until showButtonNotes or showStringNotes runs.
   */
  private ImageFragmentBase buttonNotesFragment;

  /**
   * These fields are package-visible so the generated binding can assign them, and they are set
   * back to null when onDestroyView unbinds.
   */
  @BindView(R.id.image_view_current_note)
  ImageView currentNoteDetected;
  @BindView(R.id.text_view_auto_tune_status)
  TextView topStatusText;
  @BindView(R.id.image_view_circle_tuning)
  ImageView tuningCircle;
  @BindView(R.id.image_view_pluck_string)
  ImageView fenderPick;
  @BindView(R.id.left_indicator)
  ImageView leftArrow;
  @BindView(R.id.right_indicator)
  ImageView rightArrow;
  @BindView(R.id.image_view_animated_clock)
  ImageView clockViewAnimation;
  @BindView(R.id.border_circle_button)
  ImageView greenSplash;
  @BindView(R.id.frame_layout_button_notes)
  FrameLayout buttons;
  @BindView(R.id.progress_bar_rms_level)
  ProgressBar decibelLevel;

  private void initIndicator() {
    // Requires the clock image's drawable to be an AnimatedVectorDrawable; any other drawable
    // throws ClassCastException here.
    AnimatedVectorDrawable avd =
        (AnimatedVectorDrawable) clockViewAnimation.getDrawable();

    // This must run after ButterKnife.bind, because every view passed to the builder is a bound
    // field.
    arrowIndicator = new TuningIndicator.Builder(this)
        .setPrimaryView(leftArrow)
        .setSecondaryView(rightArrow)
        .setInputView(fenderPick)
        .setCheckView(currentNoteDetected)
        .setLoadingView(clockViewAnimation)
        .setPulseView(greenSplash)
        .setVector(avd)
        .build();
  }

  private boolean isAutoTabVisible() {
    // Assumes the host activity is a TuneActivity; while detached, getActivity is null and the
    // method returns false.
    TuneActivity activity = ((TuneActivity) getActivity());
    boolean autoTabSelected = activity != null && activity.isAutoTabSelected();
    return isVisible() && autoTabSelected;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Created here, before onStart, because onStart calls requestPermission on it.
    permissionPresenter = new PermissionPresenter(this);
    tunerPresenter = new TunerPresenter(this);
    tunerPresenter.attach();
    View view = inflater.inflate(R.layout.fragment_auto_tune, container, false);
    // The returned Unbinder is the generated AutoTuneEntryPointFragment_ViewBinding, and it is
    // kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    topStatusText.setTypeface(ViewUtils.loadFont("futura_pt_heavy.ttf"));
    initIndicator();
    // onResume also calls startDetector, so on first display it is called twice in a row.
    tunerPresenter.startDetector();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The unbinder stays null if onCreateView never ran, so this guard skips unbinding a view that
    // was never bound.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (tunerPresenter != null) {
      // This pairs with startDetector in onResume, so detection runs only between resume and
      // pause.
      tunerPresenter.stopDetector();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // The result goes to the presenter before the superclass sees it.
    permissionPresenter.onPermissionResult(requestCode, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (tunerPresenter != null) {
      tunerPresenter.startDetector();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // This runs on every start, so returning to the screen asks again if permission is still
    // missing.
    permissionPresenter.requestPermission();
  }

  /**
   * This can be called before onCreateView, when tunerPresenter is still null. The presenter
   * starts or stops detection first, then clears the display.
   */
  @Override
  public void setMenuVisibility(boolean menuVisible) {
    super.setMenuVisibility(menuVisible);
    if (tunerPresenter != null) {
      tunerPresenter.setActive(menuVisible);
      tunerPresenter.clearDisplay();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible before onCreateView does nothing, because permissionPresenter is still
    // null; becoming hidden stops detection only once the presenter exists.
    if (isVisibleToUser && permissionPresenter != null) {
      permissionPresenter.requestPermission();
    } else if (tunerPresenter != null && !isVisibleToUser) {
      tunerPresenter.stopDetector();
    }
  }

  @Override
  public void onLoadingFinished(int note) {
    // This is the indicator's callback when loading ends; the detected note is handed to the
    // presenter.
    tunerPresenter.onNoteTuned(note);
  }

  /**
   * Requires showButtonNotes or showStringNotes to have run first, because buttonNotesFragment
   * starts out null. Nothing is highlighted while the child has no view.
   */
  @Override
  public void highlightString(int buttonId, int stringId) {
    if (buttonNotesFragment.getView() != null) {
      buttonNotesFragment.onNoteChanged(buttonId, stringId);
    }
  }

  @Override
  public void onIndicatorFinished() {
    tunerPresenter.showPlaceholder();
  }

  @Override
  public boolean isPickVisible() {
    return fenderPick.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean isTunerVisible() {
    return isAutoTabVisible();
  }

  @Override
  public void startIndicatorLoading(int note) {
    arrowIndicator.startLoading(note);
  }

  @Override
  public void stopIndicatorLoading() {
    arrowIndicator.stopLoading();
  }

  @Override
  public void showIndicatorCheck() {
    arrowIndicator.showCheck();
  }

  @Override
  public void fadeIndicatorPulse() {
    arrowIndicator.fadePulse();
  }

  @Override
  public void clearIndicatorPulse() {
    arrowIndicator.clearPulse();
  }

  @Override
  public void resetIndicator() {
    arrowIndicator.reset();
  }

  @Override
  public void animateIndicatorInput() {
    // The circle is hidden before the input animation starts, so only the indicator's input view
    // shows.
    tuningCircle.setVisibility(View.INVISIBLE);
    arrowIndicator.animateInput();
  }

  @Override
  public void clearIndicatorInput() {
    arrowIndicator.clearInput();
  }

  /**
   * These two methods are synchronized on the fragment, so showPrimary and showSecondary never run
   * at the same time; the other indicator calls are not locked.
   */
  @Override
  public synchronized void showPrimaryIndicator() {
    arrowIndicator.showPrimary();
  }

  @Override
  public synchronized void showSecondaryIndicator() {
    arrowIndicator.showSecondary();
  }

  @Override
  public void clearIndicator() {

    // fenderPick being null means the views are unbound, and the indicator is left alone.
    if (fenderPick != null) {
      arrowIndicator.clearInput();
    }
  }

  @Override
  public void setTunedBackground() {
    if (tuningCircle != null && fenderPick != null) {
      // The presenter picks the drawable by flag: true gives the tuned background and false gives
      // the untuned one.
      tuningCircle.setBackground(tunerPresenter.getNoteDrawable(true));
    }
  }

  @Override
  public void setUntunedBackground() {
    if (tuningCircle != null && fenderPick != null) {
      tuningCircle.setBackground(tunerPresenter.getNoteDrawable(false));
    }
  }

  @Override
  public void showTuningCircle() {
    if (tuningCircle != null && fenderPick != null) {
      // The input view is cleared before the circle appears, so the two are not shown together.
      arrowIndicator.clearInput();
      tuningCircle.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideTuningCircle() {
    if (tuningCircle != null) {
      tuningCircle.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void showDialog(String title, String message, String positive, String negative) {
    // The activity is captured as final so the positive button can pass it to openAppSettings
    // later.
    final Activity activity = getActivity();
    if (activity != null) {
      new AlertDialog.Builder(getActivity())
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              permissionPresenter.openAppSettings(activity);
            }
          })
          .setNegativeButton(negative, new DialogInterface.OnClickListener() {
            // The negative button has an empty handler, so pressing it only dismisses the dialog.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
          })
          .show();
    }
  }

  /**
   * The tuner and string ids are set before the transaction, so the child has them when it is
   * created. The reference is kept for highlightString and resetButtonNotes.
   */
  @Override
  public void showButtonNotes(int[] guitarStrings) {
    buttons.setVisibility(View.VISIBLE);
    AutoModeGuitarFragment autoModeGuitarFragment = new AutoModeGuitarFragment();
    autoModeGuitarFragment.setNoteListener(tunerPresenter);
    autoModeGuitarFragment.setTuning(guitarStrings);
    // replaceFragment swaps out whatever child occupies the frame, so showing bass notes after
    // guitar notes replaces the guitar fragment.
    FragmentNavigator.replaceFragment(getFragmentManager(),
        autoModeGuitarFragment, R.id.frame_layout_button_notes);
    buttonNotesFragment = autoModeGuitarFragment;
  }

  @Override
  public void removeButtonNotes() {
    if (buttonNotesFragment != null) {
      // This uses the same FragmentManager that showButtonNotes used, and it hides the frame only
      // when a child fragment has been shown.
      getFragmentManager().beginTransaction().remove(buttonNotesFragment).commit();
      buttons.setVisibility(View.GONE);
    }
  }

  @Override
  public Fragment getFragment() {
    return this;
  }

  @Override
  public void refresh() {
    // Settings are reloaded before detection restarts, so the restart uses them; a fragment that
    // is not visible is left untouched.
    if (isVisible()) {
      tunerPresenter.loadSettings();
      tunerPresenter.startDetector();
    }
  }

  @Override
  public void showNoteImage(int image) {
    if (currentNoteDetected != null) {
      // The input view is cleared first, so the note image replaces the pick prompt.
      arrowIndicator.clearInput();
      currentNoteDetected.setVisibility(View.VISIBLE);
      currentNoteDetected.setImageResource(image);
    }
  }

  @Override
  public void hideCurrentNote() {
    currentNoteDetected.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setStatusText(String text) {
    if (topStatusText != null) {
      topStatusText.setText(text);
    }
  }

  @Override
  public void setActionBarTitle(String title) {
    // Assumes the host is an AppCompatActivity; the title is skipped when the activity or its
    // support action bar is null.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(title);
      }
    }
  }

  @Override
  public void hideGreenSplash() {
    greenSplash.setVisibility(View.INVISIBLE);
  }

  @Override
  public void resetButtonNotes() {
    // Requires a child from showButtonNotes or showStringNotes; unlike highlightString, there is
    // no check here.
    buttonNotesFragment.onReset();
  }

  @Override
  public void showToast(String message) {
    // The application context is used, so the toast does not depend on the fragment still being
    // attached.
    Context context = TunerApp.getAppContext();
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void moveTuningCircle(int offset) {
    if (tuningCircle != null) {
      // The input view is cleared before the circle slides.
      clearIndicatorInput();
      // The offset is a translationX in pixels. For example, -50 slides the circle
      // 50 px left of its layout position.
      tuningCircle.animate().translationX(offset);
    }
  }

  @Override
  public void onCheckShown() {
    tunerPresenter.playSuccessSound();
  }

  @Override
  public void showStringNotes(int[] guitarStrings) {
    buttons.setVisibility(View.VISIBLE);
    // This is the bass counterpart of showButtonNotes: the same steps in the same order, with
    // AutoModeBassFragment.
    AutoModeBassFragment autoModeBassFragment = new AutoModeBassFragment();
    autoModeBassFragment.setNoteListener(tunerPresenter);
    autoModeBassFragment.setTuning(guitarStrings);
    FragmentNavigator.replaceFragment(getFragmentManager(),
        autoModeBassFragment, R.id.frame_layout_button_notes);
    buttonNotesFragment = autoModeBassFragment;
  }

  @Override
  public void hideClockAnimation() {
    clockViewAnimation.setVisibility(View.INVISIBLE);
  }

  @Override
  public void setDecibelLevel(int level) {
    if (decibelLevel != null) {
      // The maximum is reset to 40 on every call, so a level of 20 fills half the bar, and values
      // above 40 are clamped by ProgressBar to a full bar.
      decibelLevel.setMax(40);
      decibelLevel.setProgress(level);
    }
  }

  @Override
  public void onReset() {
    // This is the child fragment's reset callback, forwarded to the presenter.
    tunerPresenter.resetAll();
  }
}
