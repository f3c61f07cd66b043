/*
 * Shows one genre name in a list, putting a comma before every item after the first so the rows
 * read as a comma-joined list; taps on the row do nothing.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.GenreVO;

public class GenreViewHolder extends BaseViewHolder<GenreVO> {

    @BindView(R.id.tv_name)
    TextView textName;

    public GenreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GenreVO data) {
        // For example, genres A and B at positions 0 and 1 show "A" and ",B".
        if (getAdapterPosition() == 0) {
            textName.setText(data.getCategoryName());
        } else {
            textName.setText("," + data.getCategoryName());
        }
    }

    @Override
    public void onClick(View v) {

    }
}
