package com.valvanor.tuner.tuning;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tip from the "fields" of a tips.json item: its title, its Markdown text and the name of its
 * drawable.
 */
public class TipData implements Serializable {

    private final String title;
    private final String text;
    private final String imageName;

    public TipData(JSONObject fields) throws JSONException {
        title = fields.getString("title");
        text = fields.getString("text");
        imageName = fields.getString("image");
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageName() {
        return imageName;
    }
}
