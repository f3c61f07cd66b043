/*
 * Shows report reasons as an expandable list where each ReportVO is a radio-button group and its
 * report actions appear as chips below it. selectedPosition and childSelectedPosition hold the one
 * chosen group and chip, with -1 meaning none; each tap updates them and calls
 * notifyDataSetChanged, so getGroupView and getChildView redraw every row from these two fields.
 * Choices go out through OnReportItemClickListener, which must be set before any tap.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.ReportVO;

import java.util.List;

public class ReportAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so a group tap can expand or collapse its own group.
     */
    private ExpandableListView listView;
    private List<ReportVO> data;
    private int selectedPosition = -1;
    private int childSelectedPosition = -1;
    private OnReportItemClickListener onReportItemClickListener;

    public ReportAdapter(ExpandableListView listView, List<ReportVO> data) {
        this.listView = listView;
        this.data = data;
    }

    public void setOnReportItemClickListener(OnReportItemClickListener onReportItemClickListener) {
        this.onReportItemClickListener = onReportItemClickListener;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getReportAction().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getReportAction().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return data.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return data.get(groupPosition).getReportAction().get(childPosition).getReportActionId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(
            int groupPosition,
            boolean isExpanded,
            View convertView,
            ViewGroup parent
    ) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) TayApp.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.report_row_view, null);
        }
        RadioButton radioButton = convertView.findViewById(R.id.rdb_row);
        // Views are recycled, so check state, text and tag are set on every bind from the current
        // position.
        radioButton.setChecked(groupPosition == selectedPosition);
        radioButton.setText(data.get(groupPosition).getName());
        radioButton.setTag(groupPosition);
        // A group tap first tells the listener that no chip is chosen, then toggles expansion.
        // Opening a group selects it; closing it sets the tag to -1 so buttonCheckChanged clears
        // the selection, for example tapping the open group 2 leaves selectedPosition at -1.
        radioButton.setOnClickListener(v -> {
            onReportItemClickListener.OnReportItemSelected(false,0,0);
            if (!listView.isGroupExpanded(groupPosition)) {
                listView.expandGroup(groupPosition, true);
            } else {
                listView.collapseGroup(groupPosition);
                radioButton.setTag(-1);
            }
            buttonCheckChanged(v);
        });
        return convertView;
    }

    /**
     * Reads the group index from the tapped view's tag and drops any chip choice, since a chip
     * belongs to one group.
     */
    private void buttonCheckChanged(View v) {
        selectedPosition = (Integer) v.getTag();
        childSelectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View convertView,
            ViewGroup parent
    ) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) TayApp.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.report_child_view, null);
        }

        FlexboxLayout flexboxLayout = convertView.findViewById(R.id.flexbox_layout);
        // The layout is reused, so old chips are cleared before any are added.
        flexboxLayout.removeAllViews();
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(50,10,0,20);

        // All chips of a group go into its last child row and earlier child rows stay empty, so a
        // group with three actions shows three chips in one row.
        if (isLastChild) {
            for (int i = 0; i < data.get(groupPosition).getReportAction().size(); i++) {
                flexboxLayout.addView(createActionChip(groupPosition,i,convertView),layoutParams);
            }
        }
        return convertView;
    }

    private void childButtonCheckChanged(View v) {
        childSelectedPosition = (Integer) v.getTag();
        notifyDataSetChanged();
    }

    /**
     * Builds one chip as a CheckBox without its box, with id and tag both set to childPosition so
     * the click handler can read the index back.
     */
    private CheckBox createActionChip(final int groupPosition, final int childPosition,View convertView) {
        CheckBox chip = new CheckBox(convertView.getContext());
        chip.setId(childPosition);
        chip.setText(data.get(groupPosition).getReportAction().get(childPosition).getReportActionName());
        chip.setButtonDrawable(null);
        chip.setTextColor(TayApp.getContext().getResources().getColor(R.color.gray_500));
        chip.setTextSize(12);
        chip.setPadding(18,8,18,8);
        chip.setBackground(TayApp.getContext().getDrawable(R.drawable.selector_match_team));
        chip.setTag(chip.getId());
        // Highlighting needs both the group and the chip index to match, since
        // childSelectedPosition alone does not say which group it belongs to.
        if (groupPosition == selectedPosition && chip.getId() == childSelectedPosition) {
            chip.setTextColor(TayApp.getContext().getResources().getColor(R.color.white));
            chip.setBackgroundTintList(TayApp.getContext().getResources().getColorStateList(R.color.splash_color));
        } else {
            chip.setTextColor(TayApp.getContext().getResources().getColor(R.color.gray_500));
            chip.setBackgroundTintList(null);
        }
        // A chip tap reports the group id and action id as a child choice, then selects this group
        // and chip; selectedPosition is set here because a chip in an expanded group can be picked
        // while another group is the selected one.
        chip.setOnClickListener(v -> {
            onReportItemClickListener.OnReportItemSelected(true,data.get(groupPosition).getId(),data.get(groupPosition).getReportAction().get(childPosition).getReportActionId());
            selectedPosition = groupPosition;
            childButtonCheckChanged(v);});
        return chip;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnReportItemClickListener {
        void OnReportItemSelected(boolean isChild,int reportId,int reportSubId);
    }
}
