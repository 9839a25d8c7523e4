/*
 * Connects ActivitySignupProfile to its layout. The constructor looks up fourteen views by id into
 * the activity's fields and gives two buttons click listeners that call changeAvatar and signUp.
 * The two button views are held here only so unbind can detach their listeners again. unbind nulls
 * every field it set, removes both listeners and clears target.
 */
package com.velbetix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velbetix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the profile fields, spinners and the two click handlers of ActivitySignupProfile.
 * unbind() may run only once.
 */
public class ActivitySignupProfile_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private ActivitySignupProfile target;

    /**
     * Kept only so unbind can remove the avatar button's listener; the activity has no field for
     * this view.
     */
    private View btnChangeAvatar;

    private View btnNext;

    public ActivitySignupProfile_ViewBinding(ActivitySignupProfile target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ActivitySignupProfile_ViewBinding(final ActivitySignupProfile target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view is not of
        // the given class; the quoted string only names the field in that error message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mAvatar'", CircleImageView.class);
        target.mFullname = Utils.findRequiredViewAsType(source, R.id.et_user_fullname, "field 'mFullname'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEmail'", EditText.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.sp_user_company, "field 'mCompany'", Spinner.class);
        target.mBusinessArea_1 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_1, "field 'mBusinessArea_1'", Spinner.class);
        target.mBusinessArea_2 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_2, "field 'mBusinessArea_2'", Spinner.class);
        target.mBusinessArea_3 = Utils.findRequiredViewAsType(source, R.id.sp_user_business_area_3, "field 'mBusinessArea_3'", Spinner.class);
        target.mCountries = Utils.findRequiredViewAsType(source, R.id.sp_user_countries, "field 'mCountries'", Spinner.class);
        target.mRegionsIT = Utils.findRequiredViewAsType(source, R.id.sp_user_regions, "field 'mRegionsIT'", Spinner.class);
        target.mProvincesIT = Utils.findRequiredViewAsType(source, R.id.sp_user_provinces, "field 'mProvincesIT'", Spinner.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.et_user_region, "field 'mRegion'", EditText.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.et_user_province, "field 'mProvince'", EditText.class);
        target.mLlRegions = Utils.findRequiredViewAsType(source, R.id.ll_user_regions, "field 'mLlRegions'", LinearLayout.class);
        target.mLlProvinces = Utils.findRequiredViewAsType(source, R.id.ll_user_provinces, "field 'mLlProvinces'", LinearLayout.class);
        View view;
        // The button is looked up without a cast because only its listener is needed; the shared
        // local view is reused for the next button.
        view = Utils.findRequiredView(source, R.id.btn_change_avatar, "method 'changeAvatar'");
        btnChangeAvatar = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap calls changeAvatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'signUp'");
        btnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signUp();
            }
        });
    }

    @Override
    public void unbind() {
        ActivitySignupProfile target = this.target;
        // Reads and clears target first, so a second unbind throws instead of touching the already
        // nulled button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mFullname = null;
        target.mEmail = null;
        target.mCompany = null;
        target.mBusinessArea_1 = null;
        target.mBusinessArea_2 = null;
        target.mBusinessArea_3 = null;
        target.mCountries = null;
        target.mRegionsIT = null;
        target.mProvincesIT = null;
        target.mRegion = null;
        target.mProvince = null;
        target.mLlRegions = null;
        target.mLlProvinces = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        btnChangeAvatar.setOnClickListener(null);
        btnChangeAvatar = null;
        btnNext.setOnClickListener(null);
        btnNext = null;
    }
}
