/*
 * Connects ActivityEventLists to its views for ButterKnife. It stores the toolbar, the recycler
 * list and the progress bar in the activity's fields. It also wires the add-list button to
 * onAddListPressed and the toolbar back button to back. unbind nulls those fields, removes both
 * click listeners and throws if it is called a second time.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityEventLists_ViewBinding implements Unbinder {
    private ActivityEventLists target;

    /**
     * Both buttons are kept so that unbind can detach their listeners.
     */
    private View viewBtnAddList;
    private View viewBtnToolbarBack;

    public ActivityEventLists_ViewBinding(ActivityEventLists target) {
        // Uses the window's decor view as the root of the view search.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEventLists_ViewBinding(final ActivityEventLists target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerList'", RecyclerView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);

        viewBtnAddList = Utils.findRequiredView(source, R.id.btn_add_list, "method 'onAddListPressed'");
        // Debounced, so rapid taps start onAddListPressed only once per reset cycle.
        viewBtnAddList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddListPressed();
            }
        });

        viewBtnToolbarBack = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
        viewBtnToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityEventLists target = this.target;
        // Refuses a second unbind, since the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerList = null;
        target.mProgress = null;

        viewBtnAddList.setOnClickListener(null);
        viewBtnAddList = null;
        viewBtnToolbarBack.setOnClickListener(null);
        viewBtnToolbarBack = null;
    }
}
