/*
 * Stand-in for the YouTube player's listener (see YouTubePlayerView).
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerListener {

    void onReady();
}
