/*
 * Receiver for either a titled link string or an Android Uri.
 */
package com.valvanor.tuner.callbacks;

import android.net.Uri;

public interface UriLinkListener {

    void handleLink(String title, String link);

    void handleUri(Uri uri);

}
