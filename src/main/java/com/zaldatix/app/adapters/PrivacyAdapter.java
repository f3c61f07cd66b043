package com.zaldatix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldatix.app.R;

/**
 * Privacy choices for the share spinner: Public (position 0, the default) and Private. The
 * spinner shows the labels, while getItem returns the value ShareVideoDialogFragment sends as the
 * share status through getSelectedItem().toString(): "public" or "private".
 */
public class PrivacyAdapter extends BaseAdapter {
    private static final String[] VALUES = {"public", "private"};
    private static final int[] LABELS = {R.string.lbl_public, R.string.lbl_private};

    public PrivacyAdapter() {
    }

    @Override
    public int getCount() {
        return VALUES.length;
    }

    @Override
    public String getItem(int position) {
        return VALUES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View label(int position, View convertView, ViewGroup parent, int layout) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        textView.setText(LABELS[position]);
        return textView;
    }
}
