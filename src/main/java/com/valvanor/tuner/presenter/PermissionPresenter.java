/*
 * Runs the microphone permission flow for the fragment that the FragmentHost view supplies.
 * requestPermission asks the system for RECORD_AUDIO only on Android M and later, only when the
 * fragment is visible and only when the permission is not yet granted. In every other case it
 * refreshes the view at once. The fragment must pass its result to onPermissionResult, which shows
 * the dialog texts loaded in the constructor when the permission is denied and refreshes
 * otherwise. openAppSettings opens the app's system settings page.
 */
package com.valvanor.tuner.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.valvanor.tuner.callbacks.FragmentHost;
import com.valvanor.tuner.utils.ArrayUtils;
import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;

public class PermissionPresenter {
  /**
   * Ties the request to onPermissionResult. Results carrying any other request code are ignored.
   */
  private final static int PERMISSION_RECORD_AUDIO_ID = 123;
  private FragmentHost view;
  private String titleText;
  private String messageText;
  private String positiveText;
  private String negativeText;

  public PermissionPresenter(FragmentHost view) {
    this.view = view;
    titleText = ViewUtils.getStringOrEmpty(R.string.mic_permissions_title_dialog);
    messageText = ViewUtils.getStringOrEmpty(R.string.mic_permissions_message_dialog);
    positiveText = ViewUtils.getStringOrEmpty(R.string.mic_permissions_open_settings);
    negativeText = ViewUtils.getStringOrEmpty(R.string.mic_permissions_cancel);
  }

  public int checkPermission(Fragment fragment) {
    // Returns a PackageManager grant constant. The fragment must be attached so that getActivity
    // is not null.
    return fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
  }

  @SuppressLint("NewApi")
  public void requestPermission() {
    Fragment fragment = view.getFragment();
    // A null or hidden fragment skips the request and only refreshes.
    boolean visible = fragment != null && fragment.isVisible();
    boolean inProgress = false;
    if (visible) {
      // Below Android M the permission is granted at install, so the request is skipped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermission(fragment) != PackageManager.PERMISSION_GRANTED) {
        fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_AUDIO_ID);
        inProgress = true;
      }
      // While a request is in flight, the refresh waits for onPermissionResult.
      if (!inProgress) {
        view.refresh();
      }
    } else {
      view.refresh();
    }
  }

  public void onPermissionResult(int requestCode, int[] grantResults) {
    if (requestCode == PERMISSION_RECORD_AUDIO_ID) {
      // Only the first result is checked because only one permission is requested. An empty result
      // array counts as not denied and leads to a refresh.
      if (ArrayUtils.isNotEmpty(grantResults) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        view.showDialog(titleText, messageText, positiveText, negativeText);
      } else {
        view.refresh();
      }
    }
  }

  public void openAppSettings(Activity activity) {
    if (activity != null) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      // The "package:" URI selects this app's own details page.
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      // The settings screen opens in its own task and is kept out of history and recents.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      activity.startActivity(intent);
    }
  }
}
