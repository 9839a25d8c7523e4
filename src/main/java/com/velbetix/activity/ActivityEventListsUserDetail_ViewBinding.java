/*
 * Connects ActivityEventListsUserDetail to its views for ButterKnife. The constructor finds each
 * required view by id, checks it against the field's type and stores it in the activity's
 * package-visible fields. It also wires the toolbar back button to goBack. unbind reverses this by
 * clearing every field and the click listener, and it can succeed only once.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEventListsUserDetail_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a non-null value means the bindings are live.
     */
    private ActivityEventListsUserDetail target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View viewBtnToolbarBack;

    public ActivityEventListsUserDetail_ViewBinding(ActivityEventListsUserDetail target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityEventListsUserDetail_ViewBinding(final ActivityEventListsUserDetail target, View source) {
        this.target = target;

        // If the id is missing from source or the view has another type, findRequiredViewAsType
        // throws, and the quoted field name appears in the message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mFullname = Utils.findRequiredViewAsType(source, R.id.et_user_fullname, "field 'mFullname'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEmail'", EditText.class);
        target.mBusinessArea_1 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_1, "field 'mBusinessArea_1'", Spinner.class);
        target.mBusinessArea_2 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_2, "field 'mBusinessArea_2'", Spinner.class);
        target.mBusinessArea_3 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_3, "field 'mBusinessArea_3'", Spinner.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.sp_user_company, "field 'mCompany'", Spinner.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_user_phone, "field 'mPhone'", TextView.class);
        target.mCountries = Utils.findRequiredViewAsType(source, R.id.sp_user_countries, "field 'mCountries'", Spinner.class);
        target.mRegionsIT = Utils.findRequiredViewAsType(source, R.id.sp_user_regions, "field 'mRegionsIT'", Spinner.class);
        target.mProvincesIT = Utils.findRequiredViewAsType(source, R.id.sp_user_provinces, "field 'mProvincesIT'", Spinner.class);
        target.mLlRegions = Utils.findRequiredViewAsType(source, R.id.ll_user_regions, "field 'mLlRegions'", LinearLayout.class);
        target.mLlProvinces = Utils.findRequiredViewAsType(source, R.id.ll_user_provinces, "field 'mLlProvinces'", LinearLayout.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.et_user_region, "field 'mRegion'", EditText.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.et_user_province, "field 'mProvince'", EditText.class);

        viewBtnToolbarBack = Utils.findRequiredView(source, R.id.btn_toolbar_back, "method 'goBack'");
        // DebouncingOnClickListener drops clicks that arrive before its reset runs on the main
        // thread, so a quick double tap calls goBack once.
        viewBtnToolbarBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityEventListsUserDetail target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mAvatar = null;
        target.mFullname = null;
        target.mEmail = null;
        target.mBusinessArea_1 = null;
        target.mBusinessArea_2 = null;
        target.mBusinessArea_3 = null;
        target.mCompany = null;
        target.mPhone = null;
        target.mCountries = null;
        target.mRegionsIT = null;
        target.mProvincesIT = null;
        target.mLlRegions = null;
        target.mLlProvinces = null;
        target.mRegion = null;
        target.mProvince = null;

        // The anonymous listener holds the target, so removing it also cuts the link from the
        // button back to the activity.
        viewBtnToolbarBack.setOnClickListener(null);
        viewBtnToolbarBack = null;
    }
}
