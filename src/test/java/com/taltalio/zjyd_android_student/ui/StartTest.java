/*
 * Checks that logging in from the launcher with the default seeded account reaches the main
 * screen, whose bottom indicator holds exactly four tabs.
 */
package com.taltalio.zjyd_android_student.ui;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.taltalio.zjyd_android_student.AppTest;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void fromTheLauncherASeededUserLogsInToTheFourTabs() throws Exception {
        Phone phone = loggedIn();
        FixedIndicatorView tabs = (FixedIndicatorView) phone.view("iv_indicator");
        assertEquals(4, tabs.getChildCount());
    }
}
