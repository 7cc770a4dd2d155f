package com.taltalio.zjyd_android_student.account;

import android.view.ViewGroup;

import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import stublauncher.Phone;

import static org.junit.Assert.assertTrue;

/** Steps the account tests share: what the user reads, taps and types. */
abstract class AccountTestBase extends AppTest {

    /** On the main screen, the user taps the 我的 tab and waits for the profile to load. */
    static void openMine(Phone phone) throws Exception {
        assertTrue(phone.top() instanceof MainActivity);
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(3).performClick();
        assertTrue(phone.until(() -> !text(phone, "iv_mine_xm").isEmpty()));
    }

    static void logIn(Phone phone, String userName, String password) throws Exception {
        phone.type("iv_username", userName);
        phone.type("iv_password", password);
        tap(phone, "iv_login");
    }
}
