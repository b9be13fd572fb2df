package com.valvanor.tuner.fragments;

import android.app.Fragment;
import android.widget.ImageButton;

import com.valvanor.tuner.tuning.NoteParser;
import com.valvanor.tuner.tuning.TunerSettings;

public abstract class ImageFragmentBase extends Fragment {
    abstract void onNoteChanged(int buttonId, int stringViewId);

    /**
     * position must be a valid index into stringIds. The value from drawableIdOf for that string's
     * note name is used as the button image resource.
     */
    public void setButtonImage(ImageButton button, int position, int[] stringIds) {
        final int stringId = stringIds[position];
        String noteName = TunerSettings.getNoteName(stringId);
        int resId = NoteParser.drawableIdOf(noteName);
        button.setImageResource(resId);
    }

    abstract void onReset();
}
