package com.taltalio.zjyd_android_student.ui;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void fromTheLauncherASeededUserLogsInToTheFourTabs() throws Exception {
        Phone phone = new Phone().boot();
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        phone.type("iv_username", "student1");
        phone.type("iv_password", "abc12345");
        phone.click("iv_login");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        FixedIndicatorView tabs = (FixedIndicatorView) phone.view("iv_indicator");
        assertEquals(4, tabs.getChildCount());
    }
}
