/*
 * Stand-in for the YouTube player (see YouTubePlayerView).
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {

    void addListener(YouTubePlayerListener listener);

    void cueVideo(String videoId, float startSeconds);
}
