/*
 * A horizontal tab bar that inflates the view_tab layout into itself and shows or hides its home,
 * left and right areas according to XML attributes. The two-argument constructor copies those
 * attributes into fields, and onFinishInflate applies them to the inflated children afterwards.
 * Once set up, callers can load a profile picture with Glide or hide the profile and right-tab
 * buttons.
 */
package com.velbetix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velbetix.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewTab extends LinearLayout {
    boolean mShowHome;
    boolean mShowProfile;
    /**
     * Drawable resource ids for the side tabs. A value of 0 means the attribute was absent, and
     * onFinishInflate treats it as "no image".
     */
    int mLeftImageResource;
    int mRightImageResource;

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view as the parent attaches the layout's children directly to it, so later
        // findViewById calls on this view can reach them.
        layoutInflater.inflate(R.layout.view_tab, this);
    }

    public ViewTab(Context context) {
        super(context);
        initView(context);
    }

    public ViewTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read only in this constructor. A view built with the one- or
        // three-argument constructor keeps every flag false and both ids 0, so its home, left and
        // right areas all end up hidden.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewTab, 0, 0);
        try {
            mShowHome = ta.getBoolean(R.styleable.ViewTab_showHome, false);
            mShowProfile = ta.getBoolean(R.styleable.ViewTab_showProfile, false);
            mLeftImageResource = ta.getResourceId(R.styleable.ViewTab_leftImage, 0);
            mRightImageResource = ta.getResourceId(R.styleable.ViewTab_rightImage, 0);

        } finally {
            // Recycling inside finally releases the TypedArray even if a lookup throws.
            ta.recycle();
        }
    }

    public ViewTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        RelativeLayout rrHome = findViewById(R.id.rr_tab_home);
        rrHome.setVisibility(mShowHome ? View.VISIBLE : View.GONE);

        // Left tab hides only when there is no image and no profile to show
        View rrLeft = findViewById(R.id.rr_tab_left);
        // For example, if leftImage is absent but showProfile is true, the check gives 0 and true,
        // so the area stays visible.
        rrLeft.setVisibility((mLeftImageResource == 0 && mShowProfile == false) ? View.GONE : View.VISIBLE);
        if (mLeftImageResource != 0) {
            ImageButton btnLeft = findViewById(R.id.btn_tab_left);
            btnLeft.setImageResource(mLeftImageResource);
        }

        // Right tab hides when there is no image
        View rrRight = findViewById(R.id.rr_tab_right);
        rrRight.setVisibility(mRightImageResource == 0 ? View.GONE : View.VISIBLE);
        if (mRightImageResource != 0) {
            ImageButton btnRight = findViewById(R.id.btn_tab_right);
            btnRight.setImageResource(mRightImageResource);
        }
    }

    public void setProfileImage(String uri) {
        // The load is asynchronous. The placeholder shows while loading and also replaces a failed
        // load, and dontAnimate skips the fade-in. The cast needs btn_tab_profile to be a
        // CircleImageView in the layout.
        Glide.with(getContext()).load(uri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_user_placeholder)
                        .error(R.drawable.ic_user_placeholder)
                        .dontAnimate())
                .into((CircleImageView) findViewById(R.id.btn_tab_profile));
    }

    public void hideProfile() {
        findViewById(R.id.btn_tab_profile).setVisibility(GONE);
    }

    public void hideRightTab() {
        findViewById(R.id.btn_tab_right).setVisibility(GONE);
    }
}
