// Replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): keeps the one player that plays and the one in full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<GSYBaseVideoPlayer> playing;
    private static WeakReference<GSYBaseVideoPlayer> fullscreen;

    private GSYVideoManager() {
    }

    /** A player starts: only one plays at a time, so the one playing before is reset. */
    public static void onPlayerStart(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer before = playing == null ? null : playing.get();
        playing = new WeakReference<>(player);
        if (before != null && before != player) {
            before.onVideoReset();
        }
    }

    /** A player enters (or, with null, leaves) full screen. */
    public static void onFullscreen(GSYBaseVideoPlayer player) {
        fullscreen = player == null ? null : new WeakReference<>(player);
    }

    /** Takes a player of this context out of full screen; false when none was in full screen. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = fullscreen == null ? null : fullscreen.get();
        if (player == null || !player.isIfCurrentIsFullscreen() || unwrap(player.getContext()) != unwrap(context)) {
            return false;
        }
        player.quitWindowFullscreen();
        return true;
    }

    /** Stops the player that plays and frees its media. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = playing == null ? null : playing.get();
        playing = null;
        if (player != null) {
            player.onVideoReset();
        }
    }

    private static Context unwrap(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof android.app.Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null) {
                break;
            }
            c = base;
        }
        return c;
    }
}
