/*
 * Wires an ActivityEvent to its layout: required views under a root are stored in the activity's
 * fields, and four buttons get debounced listeners that call the activity's handlers. Buttons with
 * listeners are also kept here so unbind can detach them; unbind then clears every field it set
 * and throws if called a second time.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;

public class ActivityEvent_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ActivityEvent target;
    
    /**
     * Uses the window's decor view as the search root, so the content view must already be in
     * place.
     */
    public ActivityEvent_ViewBinding(ActivityEvent target)
    {
        this(target, target.getWindow().getDecorView());
    }
    
    /**
     * Any missing id or wrong view type throws IllegalStateException naming the described field,
     * so the layout must contain all eight views and four buttons.
     */
    public ActivityEvent_ViewBinding(ActivityEvent target, View source)
    {
        this.target = target;
        
        // Find views
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'tab'", ViewTab.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'month'", TextView.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'year'", TextView.class);
        target.eventTitle = Utils.findRequiredViewAsType(source, R.id.txt_event_title, "field 'eventTitle'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'list'", RecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'noData'", TextView.class);
        
        // Bind views - openProfile
        View viewTabProfile = Utils.findRequiredView(source, R.id.btn_tab_profile, "method 'openProfile'");
        // Stored only for unbind, because the profile tab has no field on the activity.
        profileClick = viewTabProfile;
        viewTabProfile.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        // Captures the constructor's target parameter, so the activity stays
                        // referenced by the button until unbind removes this listener.
                        target.openProfile();
                    }
                });
        
        // Bind views - openInfo
        View viewTabRight = Utils.findRequiredView(source, R.id.btn_tab_right, "method 'openInfo'");
        // The right tab here calls openInfo, while the user agenda screen binds the same id to
        // info.
        rightTabClick = viewTabRight;
        viewTabRight.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openInfo();
                    }
                });
        
        // Bind views - openHome
        View viewTabHome = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
        homeTabClick = viewTabHome;
        viewTabHome.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.openHome();
                    }
                });
        
        // Bind views - back
        View viewToolbarBack = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'back'");
        backClick = viewToolbarBack;
        viewToolbarBack.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    public void doClick(View view)
                    {
                        target.back();
                    }
                });
    }
    
    @Override
    public void unbind()
    {
        // Read into a local before clearing so the field release below still works while a
        // repeated call throws.
        ActivityEvent target = this.target;
        
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        
        // Release views
        target.toolbar = null;
        target.tab = null;
        target.month = null;
        target.year = null;
        target.eventTitle = null;
        target.list = null;
        target.loading = null;
        target.noData = null;
        
        // Release bindings
        profileClick.setOnClickListener(null);
        // The listener is removed before the reference is dropped; otherwise the button would keep
        // the anonymous listener and, through it, the activity.
        profileClick = null;
        rightTabClick.setOnClickListener(null);
        rightTabClick = null;
        homeTabClick.setOnClickListener(null);
        homeTabClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
    
    /**
     * Views that received listeners, assigned in the constructor and cleared in unbind.
     */
    private View profileClick;
    
    private View rightTabClick;
    
    private View homeTabClick;
    
    private View backClick;
}
