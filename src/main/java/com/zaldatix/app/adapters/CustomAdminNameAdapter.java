/*
 * Supplies user suggestions for an autocomplete field, each row showing a user's photo and name.
 * Typed text keeps users whose names start with it, ignoring case. itemsAll is a copy taken at
 * construction, so every search runs over the full starting set even after clear and add have
 * refilled the shown list. Choosing a suggestion inserts that user's name, via
 * convertResultToString.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatix.app.R;
import com.zaldatix.app.data.UserObjData;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomAdminNameAdapter extends ArrayAdapter<UserObjData> {

    /**
     * items is the list ArrayAdapter displays and edits through clear and add. itemsAll keeps the
     * full set for filtering.
     */
    private List<UserObjData> items, itemsAll;
    private ArrayList<UserObjData> suggestions;
    private int viewResourceId;

    public CustomAdminNameAdapter(Context context, int viewResourceId, List<UserObjData> items) {
        super(context, viewResourceId, items);
        this.items = items;
        this.itemsAll = new ArrayList<>(items);
        this.suggestions = new ArrayList<>();
        this.viewResourceId = viewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; an existing convertView is reused as is.
            v = vi.inflate(viewResourceId, null);
        }
        // Read from the same list ArrayAdapter displays, so position matches the shown suggestion.
        UserObjData userObjData = items.get(position);
        if (userObjData != null) {
            TextView customerNameLabel = v.findViewById(R.id.autoText);
            ImageView imageView = v.findViewById(R.id.iv_suggestPhoto);
            // Photo and name are set only when the row layout has the label view.
            if (customerNameLabel != null) {

                GlideUtils.displayNormalImage(PreferenceUtils.getObjInstance().getImage()+userObjData.getProfilePhoto(),R.drawable.dummy_profile,imageView);
                customerNameLabel.setText(userObjData.getName());

            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((UserObjData)(resultValue)).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on a Filter worker thread, and publishResults runs on the UI
            // thread.
            if (constraint != null) {
                ArrayList<UserObjData> suggestions = new ArrayList<>();
                for (UserObjData customer : itemsAll) {
                    // Prefix match ignoring case: "jo" keeps "John" and "JOANNA" but not "Bojo".
                    if(customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, which publishResults
                // ignores.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<UserObjData> filteredList = (ArrayList<UserObjData>) results.values;
            // The shown list is replaced only when something matched. With no match the previous
            // suggestions stay.
            if (results != null && results.count > 0) {
                clear();
                for (UserObjData c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

}
