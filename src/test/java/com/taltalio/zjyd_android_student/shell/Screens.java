package com.taltalio.zjyd_android_student.shell;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

/** What the user does and reads on the main shell's screens (shared by the shell tests). */
final class Screens {

    private Screens() {
    }

    /**
     * After a seeded user logs in, home shows the newer version on the server and the classes in
     * progress; the user closes both.
     */
    static void closeStartDialogs(Phone phone) throws Exception {
        if (!phone.until(() -> has(phone, "alertTitle: 新版本") && has(phone, "上课"))) {
            throw new AssertionError("no start dialogs: " + phone.show());
        }
        phone.click("button2");
        phone.click("iv_close_btn");
    }

    /** Whether a shown text (as "id: text") contains this part. */
    static boolean has(Phone phone, String part) throws Exception {
        for (String t : phone.texts()) {
            if (t.contains(part)) return true;
        }
        return false;
    }

    /** The user taps tab n of the bottom bar (0 首页, 1 发现, 2 消息, 3 我的). */
    static void tab(Phone phone, int n) throws Exception {
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(n).performClick();
        phone.waitSeconds(0.3);
    }

    static int currentTab(Phone phone) throws Exception {
        return ((ViewPager) phone.view("iv_viewpager")).getCurrentItem();
    }

    /** Whether the red point of tab n is shown. */
    static boolean redPoint(Phone phone, int n) throws Exception {
        View tab = ((ViewGroup) phone.view("iv_indicator")).getChildAt(n);
        return tab.findViewById(phone.id("red")).getVisibility() == View.VISIBLE;
    }

    /** Whether a view with this id is on screen. */
    static boolean shown(Phone phone, String id) throws Exception {
        try {
            phone.view(id);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static String text(Phone phone, String id) throws Exception {
        return ((android.widget.TextView) phone.view(id)).getText().toString();
    }

    /** The texts of the views with this id in the rows of a list, first row first. */
    static List<String> column(Phone phone, String list, String id) throws Exception {
        RecyclerView rv = (RecyclerView) phone.view(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = phone.row(list, i).findViewById(phone.id(id));
            out.add(((android.widget.TextView) v).getText().toString());
        }
        return out;
    }

    static int rows(Phone phone, String list) throws Exception {
        return ((RecyclerView) phone.view(list)).getAdapter().getItemCount();
    }

    /** Whether the view with this id in row n of a list is shown. */
    static boolean shownInRow(Phone phone, String list, int n, String id) throws Exception {
        return phone.row(list, n).findViewById(phone.id(id)).getVisibility() == View.VISIBLE;
    }

    /** A finger drags down (dy > 0) or up (dy < 0) across the view, dy a part of its height. */
    static void drag(Phone phone, String id, float part) throws Exception {
        View v = phone.view(id);
        float x = v.getWidth() / 2f;
        float y0 = v.getHeight() * (part > 0 ? 0.2f : 0.8f);
        float y1 = y0 + v.getHeight() * part;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y1, 0));
        phone.settle();
    }
}
