/*
 * Pages through posts full screen in a ViewPager, building an image page or a video page for each
 * post. Image pages load the bitmap, requested at 1200 by 1200, into a zoomable view and report
 * the post as viewed at once. Video pages keep their player in mPlayerList by position and report
 * the post as viewed when playback starts, with this adapter acting as the player callback.
 * pauseVideo lets the host stop playback on a page and its neighbours.
 */
package com.velbetix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.velbetix.R;
import com.velbetix.model.PostModel;
import com.velbetix.ui.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import java.util.ArrayList;

public class PostsGalleryFullScreenAdapter extends PagerAdapter implements BetterVideoCallback {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<PostModel> mList;
    /**
     * One slot per post, indexed by page position; image pages leave their slot null. The array
     * length is fixed from the list size at construction.
     */
    private BetterVideoPlayer[] mPlayerList;
    private PostListener mListener;
    /**
     * Keeps a video view from being reported more than once between page builds.
     */
    private boolean mHasView;

    public interface PostListener {
        void onPostViewed(PostModel post);
    }

    public PostsGalleryFullScreenAdapter(Context context, ArrayList<PostModel> list, PostListener listener) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
        mPlayerList = new BetterVideoPlayer[mList.size()];
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, because instantiateItem returns itemView.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = null;
        PostModel post = mList.get(position);

        // This flag is shared by all pages. It is reset whenever a page is built, and set when a
        // video starts.
        mHasView = false;

        if (post.type == PostModel.POST_TYPE_IMAGE) {
            itemView = mInflater.inflate(R.layout.activity_posts_image_full_screen, container, false);
            TouchImageView image = itemView.findViewById(R.id.image);

            BitmapImageViewTarget target = new BitmapImageViewTarget(image) {

                // Each new bitmap resets the zoom to 1, so the image first appears unzoomed.
                @Override
                public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                    image.setImageBitmap(resource);
                    image.setZoom(1f);
                }
            };

            Glide.with(mContext).asBitmap().override(1200, 1200).load(post.mediaURL).into(target);
            // The post counts as viewed as soon as the load is started, before the bitmap arrives.
            mListener.onPostViewed(post);
        } else {
            // Inflated without a parent, unlike the image page; the addView below attaches it.
            itemView = mInflater.inflate(R.layout.activity_video_full_screen, null);
            BetterVideoPlayer player = itemView.findViewById(R.id.player);
            player.setTag(post);
            player.setCallback(this);
            player.setSource(Uri.parse(post.mediaURL));
            // Kept so that pause can reach this player later by page position.
            mPlayerList[position] = player;
        }

        container.addView(itemView);
        return itemView;
    }

    /**
     * Pauses the given page and both neighbours, which a ViewPager keeps built by default. For
     * example, position 3 pauses 2, 3 and 4, and position 0 pauses 0 and 1.
     */
    public void pauseVideo(int position) {
        pause(position);
        if (position > 0) pause(position - 1);
        if (position < mList.size()) pause(position + 1);
    }

    private void pause(int position) {
        // Out-of-range positions are ignored, which covers position + 1 on the last page.
        if (position < mPlayerList.length) {
            BetterVideoPlayer player = mPlayerList[position];
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onStarted(BetterVideoPlayer player) {
        // Only the first start after a page build reports the view. Later starts, for example
        // resuming after a pause, report nothing until instantiateItem resets the flag.
        if (!mHasView) mListener.onPostViewed((PostModel) player.getTag());
        mHasView = true;
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
        player.pause();
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {

    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(BetterVideoPlayer player, Exception e) {

    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {

    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

    }
}
