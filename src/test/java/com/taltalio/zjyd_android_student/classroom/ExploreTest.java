package com.taltalio.zjyd_android_student.classroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalio.zjyd_android_student.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

public class ExploreTest extends AppTest {
    static void col(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " + ((TextView) v).getText() : "-: " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) col(((ViewGroup) v).getChildAt(i), out);
    }
    void s(Phone phone, String tag) throws Exception {
        phone.waitSeconds(0.7);
        List<String> out = new ArrayList<>();
        col(phone.windows().get(0), out);
        System.out.println("XX " + tag + " | " + phone.top().getClass().getSimpleName() + " | dialog " + phone.dialog() + " | toast " + phone.lastToast() + "\n   " + out);
    }
    void t(Phone phone, String id) throws Exception { phone.waitSeconds(0.6); try { phone.click(id); } catch (Exception e) { System.out.println("XX ERR " + e); } }

    @Test
    public void explore() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Phone phone = loggedIn();
        phone.waitSeconds(1);
        phone.click("button2");
        phone.back();
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(3).performClick();
        phone.settle();
        t(phone, "iv_mine_class_btn");
        phone.until(() -> ((androidx.recyclerview.widget.RecyclerView) phone.view("iv_list")).getAdapter().getItemCount() > 0);
        phone.item("iv_list", 0);
        phone.until(() -> ((androidx.recyclerview.widget.RecyclerView) phone.view("iv_list")).getAdapter().getItemCount() > 5);
        s(phone, "class");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        phone.waitSeconds(2);
        android.app.AlarmManager am = (android.app.AlarmManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm al : org.robolectric.Shadows.shadowOf(am).getScheduledAlarms()) System.out.println("XX alarm " + al.getType() + " " + al.getTriggerAtMs());
        System.out.println("XX now " + System.currentTimeMillis() + " elapsed " + android.os.SystemClock.elapsedRealtime() + " sc " + android.os.SystemClock.currentThreadTimeMillis());
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String st = java.util.Arrays.toString(e.getValue());
            if (st.contains("java_websocket") || st.contains("Websocket")) System.out.println("XX thread " + e.getKey().getName() + " " + st.replace(", ", "\n     "));
        }
        System.out.println("XX net " + com.taltalio.zjyd_android_student.WSsocket.NetUtil.isConnect(org.robolectric.RuntimeEnvironment.getApplication()));
        phone.waitSeconds(7);
        org.robolectric.shadows.ShadowLog.stream = null;
        com.google.gson.JsonObject a = new com.google.gson.JsonObject();
        a.addProperty("classroomId", "cls1"); a.addProperty("activityType", 0);
        System.out.println("XX teacher " + server.teacher("startActivity", a));
        phone.until(() -> phone.dialog() != null);
        s(phone, "sign push");
        t(phone, "iv_sign_btn");
        s(phone, "signed");
        t(phone, "iv_confirm_btn");
        a.addProperty("activityType", 1);
        System.out.println("XX teacher " + server.teacher("startActivity", a));
        phone.until(() -> phone.dialog() != null);
        s(phone, "answer push");
        t(phone, "iv_sign_btn");
        s(phone, "answered");
        t(phone, "iv_confirm_btn");
        a = new com.google.gson.JsonObject();
        a.addProperty("activityId", "act-a11");
        System.out.println("XX teacher " + server.teacher("pickStudent", a));
        phone.waitSeconds(1);
        s(phone, "picked");
        a.addProperty("activityId", "act-a6");a.addProperty("size", 1);
        System.out.println("XX teacher " + server.teacher("formGroups", a));
        phone.until(() -> phone.dialog() != null);
        s(phone, "grouped");
    }
}
