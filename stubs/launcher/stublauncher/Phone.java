/*
 * Stand-in for the phone and its user (the launcher's part; Robolectric is the app's host here):
 * boots the app from its manifest's launcher activity, plays the system's part in starting and
 * finishing activities, handing back results and granting permissions, and acts as the user
 * (click, type, tap a row, back) on what is on screen. The launcher and the tests drive it.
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
import org.robolectric.shadows.ShadowToast;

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
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest answered;

    /** Starts the app as the home screen does: the manifest's launcher activity, in a new task. */
    public Phone boot() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            top().getWindow();
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        startIntents.add(intent);
        c.setup();
    }

    /** The activity on top of the task. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and plays the system: starts what was started, closes what finished. */
    public void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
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
            settle();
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
        else shadowOf(app).denyPermissions(req.requestedPermissions);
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
            if (v.isShown() || v.getVisibility() == View.VISIBLE) out.add(v);
        }
        if (top() != null && !out.contains(top().getWindow().getDecorView())) {
            out.add(top().getWindow().getDecorView());
        }
        return out;
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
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
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    public void click(String name) throws Exception {
        View v = view(name);
        if (!v.performClick()) {
            v.callOnClick();
        }
        settle();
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

    private static void layout(View v) {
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

    public void back() throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The open dialog, if one is showing. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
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
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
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
