/*
 * Connects an ActivityProducts instance to its layout through ButterKnife. The constructor looks
 * up each required view by resource id and stores it in the activity's fields. It also attaches
 * click listeners that forward to the activity's filter, settings and tab methods. Views that get
 * a listener are also kept in this object's own fields so unbind can detach them. Construction
 * must happen after the activity's content view is set, and unbind may run only once. After unbind
 * the activity's view fields are null and the handlers no longer fire.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;
import com.velbetix.ui.ViewToolbar;

public class ActivityProducts_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it; a null target marks the binding as already
     * released.
     */
    private ActivityProducts target;

    /**
     * Views that received a listener, kept so unbind can remove each listener; the four type rows
     * are also stored in the activity, the other six only here.
     */
    private View productType0Click;
    private View productType1Click;
    private View productType2Click;
    private View productType3Click;

    private View filterByTypeClick;
    private View filterByCropClick;
    private View filterBySubstanceClick;

    private View settingsClick;
    private View homeTabClick;
    private View calendarTabClick;

    /**
     * Binds against the window's decor view, so setContentView must have run first; otherwise the
     * first lookup of a required id fails and throws.
     */
    public ActivityProducts_ViewBinding(ActivityProducts target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws
     * IllegalStateException naming the field or method given in the quoted description, so a
     * layout change shows up at binding time rather than as a null field later.
     */
    public ActivityProducts_ViewBinding(final ActivityProducts target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_toolbar, "field 'toolbar'", ViewToolbar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'list'", RecyclerView.class);
        target.productSentenceProtection = Utils.findRequiredViewAsType(source, R.id.txt_sentence_protection, "field 'productSentenceProtection'", TextView.class);
        target.productFilterByTypeArea = Utils.findRequiredViewAsType(source, R.id.ll_product_filter_by_type_area, "field 'productFilterByTypeArea'", LinearLayout.class);
        target.productAlphabeticLabel = Utils.findRequiredViewAsType(source, R.id.txt_product_alphabetic_label, "field 'productAlphabeticLabel'", TextView.class);
        // Reused for each clickable view; the handlers capture the final target parameter, not
        // this variable, so reassigning it does not affect earlier listeners.
        View view;
        // The type rows are both a field and a click source, so each is found once, cast for the
        // field, then given a listener.
        view = Utils.findRequiredView(source, R.id.rr_product_type_0, "field 'productType0' and method 'filterByType0'");
        target.productType0 = Utils.castView(view, R.id.rr_product_type_0, "field 'productType0'", RelativeLayout.class);
        productType0Click = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
        // clicking, so a fast double tap runs the handler once; the flag is shared by all such
        // listeners, so taps on two bound views in the same frame also yield a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is this same row, so the cast to RelativeLayout matches the
                // handler's declared parameter type.
                target.filterByType0(Utils.castParam(p0, "doClick", 0, "filterByType0", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rr_product_type_1, "field 'productType1' and method 'filterByType1'");
        target.productType1 = Utils.castView(view, R.id.rr_product_type_1, "field 'productType1'", RelativeLayout.class);
        productType1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterByType1(Utils.castParam(p0, "doClick", 0, "filterByType1", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rr_product_type_2, "field 'productType2' and method 'filterByType2'");
        target.productType2 = Utils.castView(view, R.id.rr_product_type_2, "field 'productType2'", RelativeLayout.class);
        productType2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterByType2(Utils.castParam(p0, "doClick", 0, "filterByType2", 0, RelativeLayout.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.rr_product_type_3, "field 'productType3' and method 'filterByType3'");
        target.productType3 = Utils.castView(view, R.id.rr_product_type_3, "field 'productType3'", RelativeLayout.class);
        productType3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterByType3(Utils.castParam(p0, "doClick", 0, "filterByType3", 0, RelativeLayout.class));
            }
        });
        // The remaining field lookups are independent of one another, so their order relative to
        // the listener setup does not matter.
        target.productFilterByCropArea = Utils.findRequiredViewAsType(source, R.id.ll_product_filter_by_crop_area, "field 'productFilterByCropArea'", LinearLayout.class);
        target.productFilterByActiveSubstanceArea = Utils.findRequiredViewAsType(source, R.id.ll_product_filter_by_substance_area, "field 'productFilterByActiveSubstanceArea'", LinearLayout.class);
        target.productSearch = Utils.findRequiredViewAsType(source, R.id.et_product_search, "field 'productSearch'", EditText.class);
        target.productSearchCrop = Utils.findRequiredViewAsType(source, R.id.et_product_search_crop, "field 'productSearchCrop'", EditText.class);
        target.productSearchSubstance = Utils.findRequiredViewAsType(source, R.id.et_product_search_substance, "field 'productSearchSubstance'", EditText.class);
        target.productType0_Selected = Utils.findRequiredViewAsType(source, R.id.img_product_type_0_selected, "field 'productType0_Selected'", ImageView.class);
        target.productType1_Selected = Utils.findRequiredViewAsType(source, R.id.img_product_type_1_selected, "field 'productType1_Selected'", ImageView.class);
        target.productType2_Selected = Utils.findRequiredViewAsType(source, R.id.img_product_type_2_selected, "field 'productType2_Selected'", ImageView.class);
        target.productType3_Selected = Utils.findRequiredViewAsType(source, R.id.img_product_type_3_selected, "field 'productType3_Selected'", ImageView.class);
        // The three filter headers and the toolbar and tab buttons are only click sources; the
        // activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.ll_product_filter_by_type, "method 'openFilterByTypeArea'");
        filterByTypeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view is neither cast nor passed.
                target.openFilterByTypeArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_filter_by_crop, "method 'openFilterByCropArea'");
        filterByCropClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFilterByCropArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_filter_by_active_substance, "method 'openFilterByActiveSubstance'");
        filterBySubstanceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openFilterByActiveSubstance();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_toolbar_settings, "method 'openSettings'");
        settingsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_home, "method 'openHome'");
        homeTabClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openHome();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tab_left, "method 'openCalendar'");
        calendarTabClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCalendar();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and clears the target first, so a second call hits the null check and throws
        // instead of clearing twice.
        ActivityProducts target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer references views of a layout that is
        // being torn down.
        target.toolbar = null;
        target.list = null;
        target.productSentenceProtection = null;
        target.productFilterByTypeArea = null;
        target.productAlphabeticLabel = null;
        target.productType0 = null;
        target.productType1 = null;
        target.productType2 = null;
        target.productType3 = null;
        target.productFilterByCropArea = null;
        target.productFilterByActiveSubstanceArea = null;
        target.productSearch = null;
        target.productSearchCrop = null;
        target.productSearchSubstance = null;
        target.productType0_Selected = null;
        target.productType1_Selected = null;
        target.productType2_Selected = null;
        target.productType3_Selected = null;
        // Removing listeners breaks the chain from each view through its anonymous listener to the
        // captured activity, so the views stop holding the activity alive.
        productType0Click.setOnClickListener(null);
        productType0Click = null;
        productType1Click.setOnClickListener(null);
        productType1Click = null;
        productType2Click.setOnClickListener(null);
        productType2Click = null;
        productType3Click.setOnClickListener(null);
        productType3Click = null;
        filterByTypeClick.setOnClickListener(null);
        filterByTypeClick = null;
        filterByCropClick.setOnClickListener(null);
        filterByCropClick = null;
        filterBySubstanceClick.setOnClickListener(null);
        filterBySubstanceClick = null;
        settingsClick.setOnClickListener(null);
        settingsClick = null;
        homeTabClick.setOnClickListener(null);
        homeTabClick = null;
        calendarTabClick.setOnClickListener(null);
        calendarTabClick = null;
    }
}
