// Replacement for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry here): the player's views, from the layout of getLayoutId().
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Locale;

/**
 * Inflates getLayoutId() and uses the views it finds by these id names (each optional):
 * start (start/pause), back, title, fullscreen, layout_top, layout_bottom, surface_container
 * (the video is drawn in it), thumb (holds the cover view), loading, lock_screen, progress
 * (SeekBar), current and total (times).
 */
public abstract class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;

    protected boolean mIsTouchWiget;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected LockClickListener mLockClickListener;
    protected OnClickListener mBackFromFullScreenListener;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                postDelayed(this, 1000);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findByName("start");
        mBackButton = (ImageView) findByName("back");
        mTitleTextView = (TextView) findByName("title");
        mFullscreenButton = (ImageView) findByName("fullscreen");
        mTopContainer = (ViewGroup) findByName("layout_top");
        mBottomContainer = (ViewGroup) findByName("layout_bottom");
        mTextureViewContainer = (ViewGroup) findByName("surface_container");
        mThumbImageViewLayout = (ViewGroup) findByName("thumb");
        mLoadingProgressBar = findByName("loading");
        mLockScreen = (ImageView) findByName("lock_screen");
        mProgressBar = (SeekBar) findByName("progress");
        mCurrentTimeTextView = (TextView) findByName("current");
        mTotalTimeTextView = (TextView) findByName("total");

        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing here. The library's full-screen
                    // back button leaves full screen by itself when no listener is set.
                    if (mIfCurrentIsFullscreen && mBackFromFullScreenListener != null) {
                        mBackFromFullScreenListener.onClick(v);
                    }
                }
            });
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(GONE);
            mLockScreen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the flag, the selected state and the listener change here. The
                    // library's lock also swaps the lock icon and hides the controls while the
                    // screen is locked.
                    mLockCurScreen = !mLockCurScreen;
                    v.setSelected(mLockCurScreen);
                    if (mLockClickListener != null) {
                        mLockClickListener.onClick(v, mLockCurScreen);
                    }
                }
            });
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress here is in milliseconds, because showProgress sets the bar's max to
                    // the duration, so the value goes to seekTo unchanged. The library's bar runs
                    // from 0 to 100 and is scaled by the duration before seeking.
                    seekTo(seekBar.getProgress());
                    showProgress();
                }
            });
        }
        if (mTextureViewContainer != null) {
            TextureView textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    setDisplaySurface(new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    setDisplaySurface(null);
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The view with that id name in the app's resources, or null. */
    private View findByName(String name) {
        // Ids are looked up by name in the app's package, so a layout that lacks one leaves that
        // field null, and this class null-checks each use of it. The library binds its own fixed
        // ids directly.
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Start, pause or resume, by the state. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        boolean started = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(started ? INVISIBLE : VISIBLE);
        }
        if (mLoadingProgressBar != null) {
            mLoadingProgressBar.setVisibility(state == CURRENT_STATE_PREPAREING
                    || state == CURRENT_STATE_PLAYING_BUFFERING_START ? VISIBLE : INVISIBLE);
        }
        removeCallbacks(mProgressTick);
        if (state == CURRENT_STATE_NORMAL) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(0);
            }
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(formatTime(0));
            }
        } else {
            post(mProgressTick);
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    private void showProgress() {
        int duration = getDuration();
        int position = getCurrentPositionWhenPlaying();
        if (mProgressBar != null) {
            mProgressBar.setMax(duration);
            mProgressBar.setProgress(position);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(formatTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(formatTime(duration));
        }
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean ok = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return ok;
    }

    @Override
    protected void onFullscreenChanged() {
        updateFullscreenImage();
        if (mLockScreen != null) {
            mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        }
    }

    private void updateFullscreenImage() {
        if (mFullscreenButton == null) {
            return;
        }
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (res != 0) {
            mFullscreenButton.setImageResource(res);
        }
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** The cover shown until the video plays. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        updateFullscreenImage();
    }

    /** Touch gestures on the video (no gestures are handled here; the flag is kept). */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        onFullscreenChanged();
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** What the back button does in full screen. */
    public void setBackFromFullScreenListener(OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }
}
