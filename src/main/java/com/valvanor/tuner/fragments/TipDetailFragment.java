/*
 * Shows a single tip from a TipData passed in the arguments under the key "TIP". It fills the
 * title, renders the tip text as Markdown, sets the heading font and shows an image found by name.
 */
package com.valvanor.tuner.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;
import com.valvanor.tuner.utils.ViewUtils;
import com.valvanor.tuner.tuning.TipData;

import us.feras.mdv.MarkdownView;

public class TipDetailFragment extends Fragment
{
    private void bindTip(View v)
    {
        // getArguments() must be set before the fragment is shown. A tip missing from the bundle
        // gives a null title and null Markdown content.
        TipData tip = (TipData) getArguments().getSerializable("TIP");

        TextView title = v.findViewById(R.id.fragment_tip_text_title);
        title.setText(tip != null ? tip.getTitle() : null);

        MarkdownView content = v.findViewById(R.id.fragment_tip_text_text);
        content.loadMarkdown(tip != null ? tip.getText() : null);

        // This is the same view id as the title, so the font is applied to the title TextView.
        TextView label = v.findViewById(R.id.fragment_tip_text_title);
        label.setTypeface(ViewUtils.loadFont("futura_pt_heavy.ttf"));

        ImageView image = v.findViewById(R.id.fragment_tip_image_image);
        // getIdentifier resolves the tip's image name to a drawable in the app package and returns
        // 0 when no drawable has that name.
        image.setImageResource(getResources().getIdentifier(tip.getImageName(), "drawable", TunerApp
                .getAppContext().getPackageName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tip_detail, container, false);
        bindTip(view);
        return view;
    }
}
