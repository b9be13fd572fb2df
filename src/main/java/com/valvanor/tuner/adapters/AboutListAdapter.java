/*
 * Backs an expandable list with a map from header text to row texts. Group positions index a
 * header list built once from the map's keys. Child positions index that header's list, which is
 * looked up in the map on each call. Group and child views both come from one helper: it inflates
 * a one-line platform layout unless the list passes a recycled view, then sets that view's text1
 * field.
 */
package com.valvanor.tuner.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable list over a sections map: each header is a group, in the map's order, and its list
 * holds the group's rows.
 */
public class AboutListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> headers;
    private final HashMap<String, List<String>> sections;

    public AboutListAdapter(Context context, HashMap<String, List<String>> sections) {
        this.context = context;
        this.sections = sections;
        // Keys are copied once here, in HashMap iteration order, which follows hashing rather than
        // insertion. A header added to the map later never becomes a group.
        this.headers = new ArrayList<>(sections.keySet());
    }

    /**
     * Both platform layouts the callers pass hold a TextView with id text1, so one helper serves
     * groups and children. A recycled convertView only gets new text and is not inflated again.
     */
    private View bindText(int layout, View convertView, ViewGroup parent, String text) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sections.get(headers.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return sections.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return bindText(android.R.layout.simple_expandable_list_item_1, convertView, parent, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindText(android.R.layout.simple_list_item_1, convertView, parent, getChild(groupPosition, childPosition));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
