// Stand-in for apptik's MultiSelectSpinner (not served by the registry): only the members this app calls.
// A clickable TextView; a click opens a multi-choice AlertDialog over the adapter's items, OK reports the picks.
package io.apptik.widget.multiselectspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MultiSelectSpinner extends TextView {
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;
    private String allCheckedText;
    private String allUncheckedText;
    private String title;

    public MultiSelectSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.spinnerStyle);
    }

    public MultiSelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> showDialog());
    }

    public MultiSelectSpinner setListAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        selected = new boolean[adapter.getCount()];
        updateText();
        return this;
    }

    public MultiSelectSpinner setListener(MultiSpinnerListener listener) {
        this.listener = listener;
        return this;
    }

    public MultiSelectSpinner setAllCheckedText(String allCheckedText) {
        this.allCheckedText = allCheckedText;
        updateText();
        return this;
    }

    public MultiSelectSpinner setAllUncheckedText(String allUncheckedText) {
        this.allUncheckedText = allUncheckedText;
        updateText();
        return this;
    }

    public MultiSelectSpinner setSelectAll(boolean selectAll) {
        syncSize();
        java.util.Arrays.fill(selected, selectAll);
        updateText();
        return this;
    }

    public MultiSelectSpinner setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Does not call the listener. Out-of-range indexes (e.g. -1 from getPosition) are ignored. */
    public void selectItem(int index, boolean select) {
        syncSize();
        if (index >= 0 && index < selected.length) {
            selected[index] = select;
            updateText();
        }
    }

    private void showDialog() {
        if (adapter == null) {
            return;
        }
        syncSize();
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        final boolean[] checked = selected.clone();
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = checked;
                    updateText();
                    if (listener != null) {
                        listener.onItemsSelected(selected.clone());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Keeps the picks in step if items were added to the adapter later. */
    private void syncSize() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (selected.length != count) {
            selected = java.util.Arrays.copyOf(selected, count);
        }
    }

    private void updateText() {
        syncSize();
        StringBuilder text = new StringBuilder();
        int picked = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                if (picked++ > 0) {
                    text.append(", ");
                }
                text.append(adapter.getItem(i));
            }
        }
        if (picked == 0 && allUncheckedText != null) {
            setText(allUncheckedText);
        } else if (picked > 0 && picked == selected.length && allCheckedText != null) {
            setText(allCheckedText);
        } else {
            setText(text);
        }
    }
}
