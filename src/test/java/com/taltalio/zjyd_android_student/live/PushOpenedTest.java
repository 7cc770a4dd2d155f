/*
 * Opens push notifications carrying a JSON pageJump and checks which page the app shows. A value
 * of 1 opens the live-class list with its five rows; 2 keeps the main screen and moves its view
 * pager to item 1. The second test first quits the app, so the notification must start it, and the
 * main screen still sits below the live-class list.
 */
package com.taltalio.zjyd_android_student.live;

import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A push notification opened: its pageJump picks the page. */
public class PushOpenedTest extends LiveTestBase {

    @Test
    public void anOpenedNotificationOpensTheLiveClassesOrTheDiscoverTab() throws Exception {
        Phone phone = loggedIn();
        phone.openNotification("{\"pageJump\":\"1\"}");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity && rowCount(phone, "iv_list") == 5));

        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
        phone.openNotification("{\"pageJump\":\"2\"}");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(1, ((SViewPager) phone.view("iv_viewpager")).getCurrentItem());
    }

    @Test
    public void aNotificationOpenedWhileTheAppIsClosedStartsItOnTheLiveClasses() throws Exception {
        Phone phone = loggedIn();
        // The user leaves the app: back closes the main screen's dialogs, then twice quits.
        for (int i = 0; i < 3 && phone.dialog() != null; i++) phone.back();
        phone.back();
        phone.back();
        assertTrue(phone.until(() -> phone.top() == null));

        phone.openNotification("{\"pageJump\":\"1\"}");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity && rowCount(phone, "iv_list") == 5));
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }
}
