/*
 * Stand-in for the phone and its user (the launcher's part; Robolectric is the app's host here):
 * boots the app from its manifest's launcher activity, plays the system's part in starting and
 * finishing activities, handing back results and granting permissions, and acts as the user
 * (click, type, tap a row, drag a list, swipe a row, back, turn the phone, restart the app) on
 * what is on screen: the top screen, its dialogs and pop-ups, and overlay windows. The launcher
 * and the tests drive it.
 */
package stublauncher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private final List<Intent> toSystem = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest answered;
    private int keyboardHeight;
    private static final List<android.app.Service> services = new ArrayList<>();
    private final java.util.Map<String, Integer> denials = new java.util.HashMap<>();
    private Intent launch;

    /** Starts the app as the home screen does: the manifest's launcher activity, in a new task. */
    public Phone boot() throws Exception {
        // The system's part for services: a bound service is created and bound for real
        // (Robolectric's real binding), and the services an earlier phone (test) left running end,
        // as that app's process would.
        System.setProperty("robolectric.bindRealServices", "true");
        // As the system does: unbinding a service does not call the app's onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        for (android.app.Service s : services) s.onDestroy();
        services.clear();
        ShadowMediaPlayer.setMediaInfoProvider(Phone::media);
        shadowOf((android.view.inputmethod.InputMethodManager) app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).setSoftInputVisibilityHandler(this::keyboard);
        org.robolectric.shadows.ShadowAudioRecord.setSourceProvider(Phone::microphone);
        // A new start reads this app's own preferences: SPStaticUtils/SPUtils keep the ones of the
        // application they first saw (an earlier test's), so their cache is dropped; the data stays.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.blankj.utilcode.util.SPStaticUtils.class, "sDefaultSPUtils", null);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP")).clear();
        // A new start is a new process: what the earlier app's process held in memory is gone (the
        // EventBus subscribers other than this application, sticky events, the app's float windows).
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.util.Map<Object, ?> subscribers = org.robolectric.util.ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object o : new ArrayList<>(subscribers.keySet())) {
            if (o != app) bus.unregister(o);
        }
        bus.removeAllStickyEvents();
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                Class.forName("com.taltalio.zjyd_android_student.floatwindow.FloatWindow"), "windows")).clear();
        launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            top().getWindow();
            dropKeyboard();
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        startIntents.add(intent);
        c.setup();
    }

    /**
     * The microphone: it hears silence, in real time (a read waits until that much sound has come,
     * as the sample rate, channels and encoding of the recording give).
     */
    private static org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource microphone(android.media.AudioRecord record) {
        final long bytesPerSecond = (long) record.getSampleRate() * record.getChannelCount()
                * (record.getAudioFormat() == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
        return new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes * 1000L / bytesPerSecond);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
                return sizeInBytes;
            }
        };
    }

    /**
     * The soft keyboard: when the app shows it, it covers the lower half of the screen (the
     * visible display frame shrinks by its height, as with the system's IME) and the top window is
     * laid out again; when the app hides it, the screen is whole again.
     */
    private void keyboard(boolean shown) {
        if (shown == (keyboardHeight > 0)) return;
        android.view.Display display = org.robolectric.shadows.ShadowDisplay.getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        if (shown) {
            keyboardHeight = size.y / 2;
            shadowOf(display).setHeight(size.y - keyboardHeight);
        } else {
            shadowOf(display).setHeight(size.y + keyboardHeight);
            keyboardHeight = 0;
        }
        if (top() != null) top().getWindow().getDecorView().requestLayout();
    }

    /** The keyboard goes down when its screen leaves the top (another one opens or it closes). */
    private void dropKeyboard() {
        if (keyboardHeight > 0) {
            ((android.view.inputmethod.InputMethodManager) app.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(null, 0);
        }
    }

    /**
     * The phone's media decoder: a source is fetched (a local file read); a WAV or an MP4 plays
     * for the length its header gives, anything else fails at once as an undecodable stream does.
     */
    private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        String url = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
        byte[] head = new byte[1024];
        int n = 0;
        try (java.io.InputStream in = url.contains("://") ? new java.net.URL(url).openStream() : new java.io.FileInputStream(url)) {
            for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) n += r;
        } catch (Exception e) {
            n = 0;
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (n >= 44 && new String(head, 0, 4).equals("RIFF") && new String(head, 8, 4).equals("WAVE") && b.getInt(28) > 0) {
            return new ShadowMediaPlayer.MediaInfo((int) (b.getInt(40) * 1000L / b.getInt(28)), 0);
        }
        // An MP4 plays for the length its movie header (mvhd, version 0) gives.
        int mvhd = new String(head, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("mvhd");
        java.nio.ByteBuffer be = java.nio.ByteBuffer.wrap(head);
        if (mvhd >= 4 && n >= mvhd + 24 && head[mvhd + 4] == 0 && be.getInt(mvhd + 16) > 0 && be.getInt(mvhd + 20) > 0) {
            return new ShadowMediaPlayer.MediaInfo((int) (be.getInt(mvhd + 20) * 1000L / be.getInt(mvhd + 16)), 0);
        }
        ShadowMediaPlayer.MediaInfo bad = new ShadowMediaPlayer.MediaInfo(0, 0);
        bad.scheduleErrorAtOffset(0, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_MALFORMED);
        return bad;
    }

    /** What the app asked the system to open outside the app (settings, installer...), oldest first. */
    public List<Intent> systemIntents() {
        return toSystem;
    }

    /** The activity on top of the task. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The services the system runs for the app (those Robolectric has bound for real). */
    private static void noteServices() {
        Object shadow = org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation());
        Object real = org.robolectric.util.ReflectionHelpers.getField(shadow, "realBoundServices");
        java.util.Map<?, ?> records = org.robolectric.util.ReflectionHelpers.getField(real, "records");
        for (Object r : records.values()) {
            android.app.Service s = org.robolectric.util.ReflectionHelpers.getField(r, "service");
            if (s != null && !services.contains(s)) services.add(s);
        }
    }

    /** Runs the main looper and plays the system: starts what was started, closes what finished. */
    public void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            noteServices();
            boolean changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && !stack.isEmpty() && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && next.filterEquals(launch)) {
                // The app's launch intent while its task runs: the system brings that task to the front as it is.
                changed = true;
            } else if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            } else if (next != null) {
                // Not one of the app's screens: the system's own (settings, package installer...).
                toSystem.add(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    finish(i);
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    private void finish(int i) throws Exception {
        ActivityController<? extends Activity> c = stack.remove(i);
        Intent started = startIntents.remove(i);
        boolean wasTop = i == stack.size();
        if (wasTop) dropKeyboard();
        Activity a = c.get();
        ShadowActivity sa = shadowOf(a);
        if (!a.isDestroyed()) {
            c.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (sa.getResultIntent() != null || sa.getResultCode() != Activity.RESULT_CANCELED) {
                shadowOf(below.get()).receiveResult(started, sa.getResultCode(), sa.getResultIntent());
            }
            below.restart().resume();
        }
    }

    /** Lets n seconds pass: background work runs in real time, the main looper's clock moves on. */
    public void waitSeconds(double n) throws Exception {
        int steps = (int) Math.max(1, n * 10);
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            fireDueAlarms();
            settle();
        }
    }

    /** As the system does: the alarms that are due go off (RTC ones by the wall clock, the others by uptime). */
    private void fireDueAlarms() {
        android.app.AlarmManager am = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf(am);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            boolean wall = a.getType() == android.app.AlarmManager.RTC || a.getType() == android.app.AlarmManager.RTC_WAKEUP;
            long now = wall ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime();
            if (a.getTriggerAtMs() <= now) alarms.fireAlarm(a);
        }
    }

    /** Lets time pass until the condition holds (20 s at most); false if it never did. */
    public boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            settle();
            if (condition.call()) return true;
            waitSeconds(0.1);
        }
        return false;
    }

    /** The user allows what the top activity asked for (permissions requested so far). */
    public void grant() throws Exception {
        answerPermissions(true);
    }

    public void deny() throws Exception {
        answerPermissions(false);
    }

    private void answerPermissions(boolean allow) throws Exception {
        ShadowActivity.PermissionsRequest req = shadowOf(top()).getLastRequestedPermission();
        if (req == null || req == answered) return;
        answered = req;
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) shadowOf(app).grantPermissions(req.requestedPermissions);
        else {
            shadowOf(app).denyPermissions(req.requestedPermissions);
            // As the system does: after a first denial the app may explain and ask again; a second
            // denial counts as "don't ask again".
            for (String p : req.requestedPermissions) {
                int n = denials.merge(p, 1, Integer::sum);
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, n == 1);
            }
        }
        // As the system's dispatch does before it hands the answer over.
        org.robolectric.util.ReflectionHelpers.setField(Activity.class, top(), "mHasCurrentPermissionsRequest", false);
        top().onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        settle();
    }

    /** The windows on screen, topmost first: dialogs, pop-ups and float windows over the activity. */
    public List<View> windows() throws Exception {
        Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
        Object global = wmg.getMethod("getInstance").invoke(null);
        Field f = wmg.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> out = new ArrayList<>();
        @SuppressWarnings("unchecked")
        List<View> views = new ArrayList<>((List<View>) f.get(global));
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            // Only this app's windows: those an earlier test's app left behind are not on screen.
            if (v.getContext().getApplicationContext() != app) continue;
            // Nor the windows of a screen that another one covers.
            if (covered(v)) continue;
            // Nor a window placed beside the screen (e.g. a float window parked off it).
            if (v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).x >= screenWidth()) continue;
            if (v.isShown() || v.getVisibility() == View.VISIBLE) out.add(v);
        }
        if (top() != null && !out.contains(top().getWindow().getDecorView())) {
            out.add(top().getWindow().getDecorView());
        }
        return out;
    }

    /**
     * A window of an activity below the top one: its own, or a dialog or pop-up of it. Overlay
     * windows (float windows, toasts) stay over every screen.
     */
    private boolean covered(View window) {
        if (window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
            return false;
        }
        android.content.Context c = window.getContext();
        // An activity's own window view holds a context of the application; its window knows the activity.
        if (window.getClass().getName().equals("com.android.internal.policy.DecorView")) {
            c = org.robolectric.util.ReflectionHelpers.<android.view.Window>getField(window, "mWindow").getContext();
        }
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && c != top();
    }

    /**
     * Child i lies under a later sibling that covers it whole with something opaque (e.g. a page
     * stacked over another), so the user neither sees nor reaches it.
     */
    private static boolean underSibling(ViewGroup g, int i) {
        View c = g.getChildAt(i);
        if (c.getWidth() == 0 || c.getHeight() == 0) return false;
        for (int j = i + 1; j < g.getChildCount(); j++) {
            if (covers(g.getChildAt(j), c.getLeft(), c.getTop(), c.getRight(), c.getBottom())) return true;
        }
        return false;
    }

    /** The view, or a view inside it, has an opaque background over the whole area (in its parent's coordinates). */
    private static boolean covers(View v, int left, int top, int right, int bottom) {
        if (v.getVisibility() != View.VISIBLE || v.getLeft() > left || v.getTop() > top
                || v.getRight() < right || v.getBottom() < bottom) {
            return false;
        }
        if (v.getBackground() != null && v.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE) return true;
        if (!(v instanceof ViewGroup)) return false;
        int dx = v.getScrollX() - v.getLeft(), dy = v.getScrollY() - v.getTop();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (covers(((ViewGroup) v).getChildAt(i), left + dx, top + dy, right + dx, bottom + dy)) return true;
        }
        return false;
    }

    private int screenWidth() {
        android.graphics.Point size = new android.graphics.Point();
        ((android.view.WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        // The system's own ids (e.g. an AlertDialog's button1/button2).
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no view id " + name);
        return id;
    }

    /** The shown view with this id name, in the topmost window that has one. */
    public View view(String name) throws Exception {
        int id = id(name);
        for (View w : windows()) {
            View v = find(w, id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private static View find(View root, int id) {
        // What is inside a hidden view is not on screen either.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // A pager shows only its current page; the other pages lie beside the screen. (The
                // page it comes to rest on: no frames are drawn here, so a smooth page change
                // leaves the scroll where it was.)
                if (g instanceof androidx.viewpager.widget.ViewPager && g.getWidth() > 0
                        && g.getChildAt(i).getLeft() != ((androidx.viewpager.widget.ViewPager) g).getCurrentItem()
                        * (g.getWidth() + ((androidx.viewpager.widget.ViewPager) g).getPageMargin())) continue;
                if (underSibling(g, i)) continue;
                View v = find(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    public void click(String name) throws Exception {
        View v = view(name);
        if (!v.performClick() && !v.callOnClick() && !v.isClickable()) {
            // Nothing takes a click on the view itself: the finger's tap goes to its window, where
            // a parent that takes the touches (e.g. a float window's frame) gets it.
            tap(v);
        }
        settle();
    }

    /** A tap (down, up) at the middle of the view, given to its window's root as the screen does. */
    private static void tap(View v) {
        drag(v, 0.5f, 0.5f, 0.5f, 0.5f, 0);
    }

    /**
     * A finger goes down at (fx0, fy0) of the view's size, moves there in even steps to (fx1, fy1)
     * over 100 ms and lifts 20 ms later (a tap, with no moves, lifts after 50 ms); the events go to
     * the window's root as the screen gives them.
     */
    private static void drag(View v, float fx0, float fy0, float fx1, float fy1, int moves) {
        View root = v.getRootView();
        if (root.getWidth() == 0) layout(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x0 = at[0] + v.getWidth() * fx0, y0 = at[1] + v.getHeight() * fy0;
        float x1 = at[0] + v.getWidth() * fx1, y1 = at[1] + v.getHeight() * fy1;
        long t = android.os.SystemClock.uptimeMillis();
        touch(root, t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= moves; i++) {
            touch(root, t, t + i * 100 / moves, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves);
        }
        touch(root, t, t + (moves == 0 ? 50 : 120), android.view.MotionEvent.ACTION_UP, x1, y1);
    }

    private static void touch(View root, long down, long at, int action, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, at, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The user drags the list up, stroke after stroke, until its end shows (one stroke when it
     * cannot scroll): the app's own load-more listeners see the drag.
     */
    public void scroll(String listName) throws Exception {
        View list = view(listName);
        layout(list);
        int strokes = 0;
        do {
            drag(list, 0.5f, 0.8f, 0.5f, 0.2f, 10);
        } while (++strokes < 50 && list.canScrollVertically(1));
        settle();
    }

    /** The user swipes row n of the list to the left, across most of its width; its opening runs. */
    public void swipe(String listName, int n) throws Exception {
        drag(row(listName, n), 0.9f, 0.5f, 0.1f, 0.5f, 5);
        waitSeconds(0.4);
    }

    public void type(String name, String text) throws Exception {
        View v = view(name);
        if (!(v instanceof EditText)) {
            v = firstEditText(v);
        }
        EditText e = (EditText) v;
        e.requestFocus();
        e.setText(text);
        e.setSelection(e.getText().length());
        settle();
    }

    private static View firstEditText(View v) {
        if (v instanceof EditText) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The view of row n of a list (laid out first, so that the row exists). */
    public View row(String listName, int n) throws Exception {
        View list = view(listName);
        layout(list);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(n);
            layout(rv);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) throw new IllegalArgumentException("no row " + n + " in " + listName);
            return h.itemView;
        }
        // Any other group (e.g. a tab bar): its n-th child.
        if (!(list instanceof AbsListView)) return ((ViewGroup) list).getChildAt(n);
        AbsListView lv = (AbsListView) list;
        lv.setSelection(n);
        layout(lv);
        return lv.getChildAt(n - lv.getFirstVisiblePosition());
    }

    public void item(String listName, int n) throws Exception {
        View list = view(listName);
        View row = row(listName, n);
        if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            lv.performItemClick(row, n, lv.getAdapter().getItemId(n));
        } else {
            row.performClick();
        }
        settle();
    }

    public void child(String listName, int n, String childName) throws Exception {
        View c = find(row(listName, n), id(childName));
        if (c == null) throw new IllegalArgumentException("no " + childName + " in row " + n);
        c.performClick();
        settle();
    }

    /** Measures and lays out the window the view is in, at its size (1080x1920 until it has one). */
    public static void layout(View v) {
        View root = v.getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** The camera reads a QR code: the scanner view on screen gets the text. */
    public void scan(String text) throws Exception {
        for (View w : windows()) {
            View v = findByClass(w, cn.bingoogolapple.qrcode.core.QRCodeView.class);
            if (v != null) {
                ((cn.bingoogolapple.qrcode.core.QRCodeView) v).scan(text);
                settle();
                return;
            }
        }
        throw new IllegalStateException("no scanner on screen");
    }

    private static View findByClass(View root, Class<?> cls) {
        if (cls.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findByClass(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The user turns off the app's notifications (in the system settings). */
    public static void notificationsOff() {
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
    }

    /** A picture comes onto the phone: the image file is copied into its Pictures folder, where the gallery finds it. */
    public void photo(File image) throws Exception {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("no " + dir);
        java.nio.file.Files.copy(image.toPath(), new File(dir, image.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * The user closes the app (its screens end, its process goes) and starts it again from the
     * home screen; what it stored stays.
     */
    public void restart() throws Exception {
        dropKeyboard();
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            startIntents.remove(startIntents.size() - 1);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        boot();
    }

    /** The user turns the phone: the system rebuilds the top screen from the state it saved. */
    public void rotate() throws Exception {
        stack.get(stack.size() - 1).recreate();
        settle();
    }

    /** The user allows the app to draw over other apps (the system settings' overlay permission). */
    public static void allowOverlay() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
    }

    /** The user presses the keyboard's action key (Done, Send...) while typing in this field. */
    public void ime(String name) throws Exception {
        EditText e = (EditText) view(name);
        e.requestFocus();
        e.onEditorAction(e.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** The user opens a push notification: the push SDK hands its extras (JSON) to the app with its "opened" broadcast. */
    public void openNotification(String json) throws Exception {
        Intent opened = new Intent(cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.setPackage(app.getPackageName());
        opened.putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, json);
        app.sendBroadcast(opened);
        settle();
    }

    public void back() throws Exception {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            // As the system does: the back key goes to the activity (onKeyDown / onKeyUp, whose
            // default ends in onBackPressed).
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The open dialog, if one is showing. */
    public Dialog dialog() {
        // Only the top screen's (or the app's own): a screen's dialog is hidden with the screen below.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || c == top())) return d;
        }
        return null;
    }

    public String lastToast() {
        // A toast drawn in its own overlay window (ToastUtils does so when the app may draw over
        // other apps) is the one on screen while it shows.
        String shown = toastWindowText();
        if (shown != null) return shown;
        String text = ShadowToast.getTextOfLatestToast();
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast with its own view (as ToastUtils makes) keeps its text in that view.
        if (text == null && t != null && t.getView() != null) {
            List<String> in = new ArrayList<>();
            collectAll(t.getView(), in);
            if (!in.isEmpty()) text = in.get(0);
        }
        return text;
    }

    private String toastWindowText() {
        Object global = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                org.robolectric.util.ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = new ArrayList<>(org.robolectric.util.ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<android.view.WindowManager.LayoutParams> params = new ArrayList<>(
                org.robolectric.util.ReflectionHelpers.<List<android.view.WindowManager.LayoutParams>>getField(global, "mParams"));
        for (int i = Math.min(views.size(), params.size()) - 1; i >= 0; i--) {
            if (views.get(i).getContext().getApplicationContext() != app) continue;
            if (params.get(i).windowAnimations != android.R.style.Animation_Toast) continue;
            List<String> in = new ArrayList<>();
            collectAll(views.get(i), in);
            if (!in.isEmpty()) return in.get(0);
        }
        return null;
    }

    private static void collectAll(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectAll(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Every shown text on screen with its view id, topmost window first. */
    public List<String> texts() throws Exception {
        List<String> out = new ArrayList<>();
        for (View w : windows()) collect(w, out);
        return out;
    }

    private void collect(View v, List<String> out) {
        if (!v.isShown() && v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                String name = v.getId() > 0 ? safeName(v.getId()) : "-";
                out.add(name + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!underSibling((ViewGroup) v, i)) collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String safeName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }

    /** What is on screen, as text: the top activity, an open dialog, its texts, the last toast. */
    public String show() throws Exception {
        StringBuilder sb = new StringBuilder();
        sb.append("activity: ").append(top() == null ? "none" : top().getClass().getSimpleName()).append('\n');
        Dialog d = dialog();
        if (d != null) sb.append("dialog: ").append(d.getClass().getSimpleName()).append('\n');
        for (String t : texts()) sb.append("  ").append(t).append('\n');
        sb.append("toast: ").append(lastToast()).append('\n');
        return sb.toString();
    }

    /** A picture of the topmost window. */
    public void shot(File png) throws Exception {
        View root = windows().get(0);
        layout(root);
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
