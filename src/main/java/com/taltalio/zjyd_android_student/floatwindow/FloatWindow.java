/*
 * Keeps overlay windows in a static map keyed by tag. Builder gathers the view, size, position,
 * move type and listeners, and build() first dismisses any window stored under the same tag, then
 * creates a Handle, stores it and tries to add it. The Handle owns the layout params, the
 * TouchLayout wrapping the caller's view, and optional lifecycle callbacks. Every later position
 * change goes through moveTo, which updates the params and the window manager together.
 */
package com.taltalio.zjyd_android_student.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide float windows (the small live video). A window is built once per tag with
 * {@code with(context)...build()} and added to the WindowManager as an overlay at the given
 * position; {@code get()} / {@code get(tag)} return it afterwards (null before it is built).
 * The live screens park a window off-screen at x = 4 × screen width and bring it in with
 * {@code updateX(0, 0f)}. A tap on the window posts {@link FloatClick} on EventBus.
 * <p>
 * Sizes and positions are given as (type, ratio): type 0 measures the ratio against the screen
 * size along the same axis (width for setWidth/setX, height for setHeight), any other type
 * against the other axis.
 */
public class FloatWindow {

    /**
     * Used whenever a tag is null or never set, both when building and when looking up.
     */
    private static final String DEFAULT_TAG = "default_float_window";

    /**
     * A plain HashMap with no locking. Handles leave it only when the same tag is built again, so
     * a window stays reachable after it was built.
     */
    private static final Map<String, Handle> windows = new HashMap<>();

    private FloatWindow() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Handle get() {
        return get(DEFAULT_TAG);
    }

    public static Handle get(String tag) {
        return windows.get(tag == null ? DEFAULT_TAG : tag);
    }

    /**
     * useWidth is true for type 0 on the horizontal axis or a non-zero type on the vertical axis.
     * For example, setHeight(1, 0.5f) compares false with false, which is true, so it gives half
     * the screen width: 540 on a 1080-pixel screen.
     */
    private static int screenSize(boolean horizontal, int type) {
        boolean useWidth = (type == 0) == horizontal;
        return useWidth ? ScreenUtils.getScreenWidth() : ScreenUtils.getScreenHeight();
    }

    /**
     * Told when the window moves.
     */
    public interface ViewStateListener {
        void onPositionUpdate(int x, int y);
    }

    /**
     * Told whether the overlay permission allowed the window to be added.
     */
    public interface PermissionListener {
        void onSuccess();

        void onFail();
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Width and height stay WRAP_CONTENT unless setWidth or setHeight is called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * x and y default to 0, which is the top-left corner because of the START|TOP gravity.
         */
        private int x;
        private int y;
        private int moveType;
        /**
         * The default true means no lifecycle callbacks are registered and the window is never
         * hidden automatically.
         */
        private boolean desktopShow = true;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;
        private String tag = DEFAULT_TAG;

        private Builder(Context context) {
            // The application context keeps the window from holding an Activity. desktopShow false
            // only takes effect when this context turns out to be an Application.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            // The cast truncates. For example, setWidth(0, 0.3f) on a 1080-pixel-wide screen gives
            // 324.
            this.width = (int) (screenSize(true, screenType) * ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            this.height = (int) (screenSize(false, screenType) * ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            // setX(0, 4f) puts x at four screen widths, which is how the live screens park a
            // window off-screen.
            this.x = (int) (screenSize(true, screenType) * ratio);
            return this;
        }

        /**
         * Unlike the other setters, y is taken in pixels and not as a ratio.
         */
        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * 0: fixed in place; any other value: the user can drag the window.
         */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * false: the window is hidden while none of the app's activities is in the foreground.
         */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener viewStateListener) {
            this.viewStateListener = viewStateListener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener permissionListener) {
            this.permissionListener = permissionListener;
            return this;
        }

        public Builder setTag(String tag) {
            // Null maps to the default tag, matching get(null).
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Handle build() {
            // The view is checked before the map is touched, so a failed build leaves the window
            // already under that tag in place.
            if (view == null) {
                throw new IllegalArgumentException("FloatWindow needs a view");
            }
            // A second build with the same tag replaces the earlier window.
            Handle old = windows.remove(tag);
            if (old != null) {
                old.dismiss();
            }
            // The handle is stored and returned even when attach finds no permission. In that case
            // it exists but is not on screen.
            Handle handle = new Handle(this);
            windows.put(tag, handle);
            handle.attach();
            return handle;
        }
    }

    /**
     * One float window.
     */
    public static class Handle {
        private final Context context;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private final TouchLayout container;
        private final int moveType;
        private final ViewStateListener viewStateListener;
        private final PermissionListener permissionListener;
        private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
        /**
         * Tracks whether the container is currently added. It guards updateViewLayout and
         * removeViewImmediate, which the window manager rejects for a view it does not hold.
         */
        private boolean added = false;

        private Handle(Builder builder) {
            this.context = builder.context;
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.moveType = builder.moveType;
            this.viewStateListener = builder.viewStateListener;
            this.permissionListener = builder.permissionListener;

            params = new WindowManager.LayoutParams();
            // From Android 8 apps must use TYPE_APPLICATION_OVERLAY for overlays, and older
            // releases use TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // NO_LIMITS lets the window sit outside the screen when it is parked.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.format = PixelFormat.RGBA_8888;
            // With START|TOP gravity, x and y are pixel offsets from the top-left of the screen.
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = builder.width;
            params.height = builder.height;
            params.x = builder.x;
            params.y = builder.y;

            container = new TouchLayout(context);
            // A View can have only one parent, and addView would throw if the caller's view were
            // still attached elsewhere.
            if (builder.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.view.getParent()).removeView(builder.view);
            }
            // The caller's view fills the container, and the container takes its size from
            // params.width and params.height.
            container.addView(builder.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // These callbacks belong to this handle and are unregistered in dismiss.
            if (!builder.desktopShow && context instanceof Application) {
                lifecycleCallbacks = new ForegroundCallbacks();
                ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }

        private void attach() {
            // attach runs only from build. If the permission is missing, onFail is called and
            // added stays false, so granting the permission later needs another build.
            if (!PermissionUtil.hasPermission(context)) {
                if (permissionListener != null) permissionListener.onFail();
                return;
            }
            windowManager.addView(container, params);
            added = true;
            if (permissionListener != null) permissionListener.onSuccess();
        }

        /**
         * Called only from build when the same tag is rebuilt.
         */
        private void dismiss() {
            if (added) {
                windowManager.removeViewImmediate(container);
                added = false;
            }
            if (lifecycleCallbacks != null) {
                ((Application) context).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks = null;
            }
        }

        public int getX() {
            return params.x;
        }

        /**
         * Moves the window to ratio × screen size (see the class comment for the type).
         */
        public void updateX(int screenType, float ratio) {
            // Only x changes and y is kept. For example, updateX(0, 0f) brings a parked window to
            // the left edge.
            moveTo((int) (screenSize(true, screenType) * ratio), params.y);
        }

        /**
         * params change even while the window is not added, and the listener hears of every move
         * in both cases.
         */
        private void moveTo(int x, int y) {
            params.x = x;
            params.y = y;
            if (added) {
                windowManager.updateViewLayout(container, params);
            }
            if (viewStateListener != null) viewStateListener.onPositionUpdate(x, y);
        }

        /**
         * Counts the app's started activities to hide the window while the app is in the
         * background.
         */
        private class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
            /**
             * The count is clamped at 0 because activities started before registration report a
             * stop with no matching start. For example, if one activity is running at
             * registration, its stop gives -1, which is reset to 0 and hides the window. The next
             * start makes it 1 and shows the window again.
             */
            private int started = 0;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
                // Any started activity makes the window visible.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                if (started <= 0) {
                    started = 0;
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        }

        /**
         * Takes every touch of the window: a tap posts FloatClick, a drag moves the window when
         * the move type allows it.
         */
        private class TouchLayout extends FrameLayout {
            /**
             * The distance in pixels a finger must move before the gesture counts as a drag rather
             * than a tap.
             */
            private final int touchSlop;
            private float downRawX;
            private float downRawY;
            private int downX;
            private int downY;
            private boolean dragging;

            TouchLayout(Context context) {
                super(context);
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Every touch is intercepted, so the caller's view never sees touches and the
                // whole window acts as one target.
                return true;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        // The window position at touch-down is the base for the drag. Raw screen
                        // coordinates are used because the window moves under the finger, which
                        // would shift view-relative coordinates.
                        downX = params.x;
                        downY = params.y;
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Once past the slop a gesture stays a drag until up or cancel, even when
                        // moveType is 0, so a drag on a fixed window is not taken as a tap. For
                        // example, with a slop of 8, a 5-pixel wobble followed by lifting the
                        // finger still counts as a tap.
                        if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                            dragging = true;
                        }
                        if (dragging && moveType != 0) {
                            // For example, a window down at (100, 200) with the finger moved by
                            // (+30, -10) is moved to (130, 190).
                            moveTo(downX + (int) dx, downY + (int) dy);
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP:
                        if (!dragging) {
                            // Only a gesture that never became a drag counts as a click.
                            performClick();
                        }
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture resets the drag state and posts no click.
                        dragging = false;
                        return true;
                    default:
                        return super.onTouchEvent(event);
                }
            }

            @Override
            public boolean performClick() {
                // super.performClick runs any click listener set on the container and sends the
                // accessibility event, and then FloatClick is posted on the default EventBus.
                super.performClick();
                EventBus.getDefault().post(new FloatClick());
                return true;
            }
        }
    }
}
