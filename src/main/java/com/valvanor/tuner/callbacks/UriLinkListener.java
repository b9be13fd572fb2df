package com.valvanor.tuner.callbacks;

import android.net.Uri;

/**
 * Links arrive either as a string with a title or as a parsed Uri.
 */
public interface UriLinkListener {

    void handleLink(String link, String title);

    void handleUri(Uri uri);

}
