// Replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): playback and its states, through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;

/**
 * Plays one url with a MediaPlayer and keeps the state: NORMAL -> PREPAREING -> PLAYING <-> PAUSE,
 * then AUTO_COMPLETE, or ERROR when the source cannot be played. Full screen is only a flag (the
 * view stays where it is) with its callbacks.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mPauseWhenPrepared;
    private int mPausePosition;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Builds the views; runs once from the constructor. */
    protected void init(Context context) {
    }

    /** The layout the player shows. */
    public abstract int getLayoutId();

    /** Shows the state on the start button. */
    protected void updateStartImage() {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /** Sets the source (stopping what played before); true when there is one. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        releaseMedia();
        mUrl = url;
        // Stored but never read in this stub, so playback always streams straight from the url;
        // GSYVideoPlayer with cacheWithPlay true plays through a local caching proxy instead.
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return url != null && !url.isEmpty();
    }

    /** Prepares the source and plays it once prepared. */
    public void startPlayLogic() {
        releaseMedia();
        if (mUrl == null || mUrl.isEmpty()) {
            playError();
            return;
        }
        GSYVideoManager.onPlayerStart(this);
        // Each view here owns its own android MediaPlayer, whereas GSYVideoPlayer drives playback
        // through the player held by its shared GSYVideoManager.
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl));
            if (mSurface != null) {
                player.setSurface(mSurface);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releaseMedia();
            playError();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mMediaPlayer || mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mPrepared = true;
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mMediaPlayer) {
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mMediaPlayer) {
            releaseMedia();
            playError();
        }
        return true;
    }

    private void playError() {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && mMediaPlayer != null) {
            mPausePosition = mMediaPlayer.getCurrentPosition();
            mMediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** seek: go back to where it was paused first. */
    public void onVideoResume(boolean seek) {
        mPauseWhenPrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && mMediaPlayer != null) {
            if (seek && mPausePosition > 0) {
                mMediaPlayer.seekTo(mPausePosition);
            }
            mMediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops and frees the media; the source stays set. */
    public void onVideoReset() {
        releaseMedia();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        onVideoReset();
        if (mIfCurrentIsFullscreen) {
            quitWindowFullscreen();
        }
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Prepared or preparing, playing or paused. */
    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /** Position in ms; 0 until prepared. */
    public int getCurrentPositionWhenPlaying() {
        if (!mPrepared || mMediaPlayer == null) {
            return 0;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            return mPausePosition > 0 ? mPausePosition : mMediaPlayer.getCurrentPosition();
        }
        return mMediaPlayer.getCurrentPosition();
    }

    /** Length in ms; 0 until prepared. */
    public int getDuration() {
        if (!mPrepared || mMediaPlayer == null) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    public void seekTo(int position) {
        if (mPrepared && mMediaPlayer != null) {
            mMediaPlayer.seekTo(position);
            mPausePosition = position;
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Marks the player as in full screen (the bars are left as they are) and reports it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Only a flag and callbacks in this stub: actionBar and statusBar are ignored, the view is
        // not moved, and this same player is returned, while GSYVideoPlayer builds a new
        // full-screen player in the window's content view, hides the bars as asked, and returns
        // that new player.
        mIfCurrentIsFullscreen = true;
        GSYVideoManager.onFullscreen(this);
        onFullscreenChanged();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Leaves full screen and reports it. */
    public void quitWindowFullscreen() {
        mIfCurrentIsFullscreen = false;
        GSYVideoManager.onFullscreen(null);
        onFullscreenChanged();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Shows the full-screen flag on the views. */
    protected void onFullscreenChanged() {
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** The surface the video is drawn on (null: none). */
    protected void setDisplaySurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    private void releaseMedia() {
        MediaPlayer player = mMediaPlayer;
        mMediaPlayer = null;
        mPrepared = false;
        mPauseWhenPrepared = false;
        mPausePosition = 0;
        if (player != null) {
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.release();
        }
    }
}
