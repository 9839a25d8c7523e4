/*
 * Shows posts as full-screen swipeable pages with a dot indicator, starting at a chosen page. The
 * post list and the start index arrive in the "gallery" parcelable list extra and the
 * "current_item" int extra. Without extras the activity finishes at once. A page-change listener
 * passes the page that has come to rest to the adapter's pauseVideo. The adapter calls back
 * onPostViewed, which reports the view to the API.
 */
package com.velbetix.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.PostsGalleryFullScreenAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.api.EmptyCallback;
import com.velbetix.model.PostModel;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import java.util.ArrayList;

public class PostsGalleryFullScreenActivity extends VelbetixActivity implements PostsGalleryFullScreenAdapter.PostListener {
    @BindView(R.id.vp_slider)
    ViewPager mPagerSlider;

    @BindView(R.id.dots_indicator)
    IndefinitePagerIndicator mIndefinitePagerIndicator;

    private PostsGalleryFullScreenAdapter mAdapter;

    private ArrayList<PostModel> mList;
    private int mCurrentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_posts_gallery_full_screen);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            // The return stops the adapter from being built with no list after finish() has been
            // requested.
            return;
        } else {
            mList = bundle.getParcelableArrayList("gallery");
            // When "current_item" is missing, the pager opens on the first page.
            mCurrentItem = bundle.getInt("current_item", 0);
        }

        mAdapter = new PostsGalleryFullScreenAdapter(this, mList, this);
        mPagerSlider.setAdapter(mAdapter);
        mIndefinitePagerIndicator.attachToViewPager(mPagerSlider);
        mPagerSlider.setCurrentItem(mCurrentItem);
        mPagerSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A pixel offset of 0 means the scroll rests exactly on the page. Only then is
                // pauseVideo called for that position.
                if (positionOffsetPixels == 0) {
                    mAdapter.pauseVideo(position);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button. It finishes the screen, and the event
        // is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostViewed(PostModel post) {
        // A null post or a postID of 0 is never reported; 0 is treated as having no id.
        if (post == null || post.postID == 0) {
            return;
        }

        // EmptyCallback discards the result, so a failed report is neither retried nor shown to
        // the user.
        ApiUtil.postViewed(this, post.postID).enqueue(new EmptyCallback<>());
    }
}
