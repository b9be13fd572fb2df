/*
 * Reads a bundled JSON raw resource and turns matching entries into TipDetailFragment instances.
 * getTips reloads the whole file on every call and walks the "items" array. It compares each
 * item's sys.contentType.sys.id with typeId, ignoring case, and stores a TipData built from the
 * item's "fields" as the fragment's "TIP" argument.
 */
package com.valvanor.tuner.presenter;

import android.os.Bundle;

import com.valvanor.tuner.fragments.TipDetailFragment;
import com.valvanor.tuner.tuning.TipData;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsLoader {
  /**
   * Returns null when reading or parsing fails, because both exceptions are swallowed here.
   */
  private JSONObject loadTipsJson() {
    JSONObject obj = null;
    try {
      InputStream is = TunerApp.getAppContext()
          .getResources()
          .openRawResource(R.raw.tips);
      // The buffer size comes from available(), and the stream is read with a single read call.
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      String json = new String(buffer, "UTF-8");
      try {
        obj = new JSONObject(json);
      } catch (JSONException ignore) {
      }
    } catch (IOException ignore) {
    }
    return obj;
  }

  public List<TipDetailFragment> getTips(String typeId) {
    List<TipDetailFragment> data = new ArrayList<>();
    try {
      JSONObject obj = loadTipsJson();
      // A JSONException stops the loop, but the fragments built before it are still returned.
      JSONArray items = obj.getJSONArray("items");
      for (int i = 0; i < items.length(); i++) {
        JSONObject item = items.getJSONObject(i);
        JSONObject typeObj = item.getJSONObject("sys")
            .getJSONObject("contentType")
            .getJSONObject("sys");
        String type = typeObj.getString("id");
        if (type.equalsIgnoreCase(typeId)) {
          TipDetailFragment fragment = new TipDetailFragment();
          Bundle bundle = new Bundle();
          // Each fragment gets its own Bundle, with the item's fields wrapped in TipData under the
          // key "TIP".
          bundle.putSerializable("TIP", new TipData(items.getJSONObject(i).getJSONObject("fields")));
          fragment.setArguments(bundle);
          data.add(fragment);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return data;
  }
}
