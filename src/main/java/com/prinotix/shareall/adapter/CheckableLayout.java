/*
 * A FrameLayout that keeps a checked flag and mirrors it into the view's selected state, so the
 * grid_item_selector background can show it.
 */
package com.prinotix.shareall.adapter;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.prinotix.shareall.R;

public class CheckableLayout extends FrameLayout implements Checkable {

    public CheckableLayout(Context context) {
        super(context);
    }

    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The selector is reapplied on each change before setSelected updates the drawn state.
        setBackgroundResource(R.drawable.grid_item_selector);
        setSelected(this.checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
