/*
 * Shows the legal text as markdown in a frameless dialog whose toolbar button dismisses it.
 * onCreate sets the style before the dialog exists. onCreateView inflates the layout and fills the
 * toolbar and text. onActivityCreated sets the window animation once the dialog has a window.
 */
package com.valvanor.tuner.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvanor.tuner.utils.ViewUtils;
import com.zalvera.guitartuner.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

import us.feras.mdv.MarkdownView;

public class LegalDialogFragment extends DialogFragment {
    private void setupToolbar(View view) {
        final MarkdownView legalView = (MarkdownView) view.findViewById(R.id.legal_text);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.legal_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_clear_black);

        try {
            JSONObject legalDocs = ViewUtils.loadLegalDocs();
            // Only the "content" field of the loaded JSON is rendered. A missing field throws
            // JSONException, which is caught below.
            String doc = legalDocs.getString("content");
            legalView.loadMarkdown(doc);
        } catch (JSONException e) {
            // the text stays empty if the document can't be read
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this point, so the enter and exit animation style can
        // be set on the window attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Light_DialogWhenLarge);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal_dialog, container, false);
        setupToolbar(view);
        return view;
    }
}
