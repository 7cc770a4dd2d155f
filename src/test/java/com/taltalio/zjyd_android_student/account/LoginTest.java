/*
 * Tests the login screen against the replacement server. A good login stores the user, the login
 * flags and the push alias. The local field checks and the server's refusal keep the user on
 * LoginActivity. The agreement link opens its page and returns to login. atLogin boots the phone
 * to the login screen without logging in, for the tests that need the screen itself.
 */
package com.taltalio.zjyd_android_student.account;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android_student.dao.ent.UserInfo;
import com.taltalio.zjyd_android_student.ui.classRes.web.YQWebView;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.userAgreement.UserAgreementActivity;
import com.taltalio.zjyd_android_student.utils.UserManage;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AccountTestBase {

    private static Phone atLogin() throws Exception {
        Phone phone = new Phone().boot();
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        return phone;
    }

    @Test
    public void logInStoresTheUserAndSetsThePushAlias() throws Exception {
        // The expected values are what the reset server holds for student2; the alias check shows
        // the push alias is set to the user id.
        loggedIn("student2", "xyz98765");
        UserInfo user = UserManage.getInstance().getUser();
        assertEquals("u2", user.userId);
        assertEquals("Han Meimei", user.humanName);
        assertEquals("First Campus", user.unitName);
        assertEquals(0, user.liveFlag);
        assertFalse(user.token.isEmpty());
        assertTrue(SPStaticUtils.getBoolean("isLogin"));
        assertEquals("student2", SPStaticUtils.getString("loggedInUserName"));
        assertEquals("u2", JPushInterface.getAlias());
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServersMessageForAWrongPassword() throws Exception {
        Phone phone = atLogin();
        // The first press uses click. tap's 0.6 s wait is only needed after an earlier press,
        // since the buttons ignore a second tap within half a second.
        phone.click("iv_login");
        assertEquals("请输入用户名", phone.lastToast());
        phone.type("iv_username", "student1");
        tap(phone, "iv_login");
        assertEquals("请输入密码", phone.lastToast());
        // Seven characters fail the local length check at once. The nine-character wrong password
        // below passes it and is refused by the server, so its toast is awaited rather than read
        // at once.
        phone.type("iv_password", "abc1234");
        tap(phone, "iv_login");
        assertEquals("请输入8位密码", phone.lastToast());

        phone.type("iv_password", "abc123456");
        tap(phone, "iv_login");
        assertTrue(phone.until(() -> "用户名或密码错误".equals(phone.lastToast())));
        // After the refusal the app neither leaves login nor sets the login flag.
        assertTrue(phone.top() instanceof LoginActivity);
        assertFalse(SPStaticUtils.getBoolean("isLogin"));
    }

    @Test
    public void theAgreementFromLoginLoadsItsPage() throws Exception {
        Phone phone = atLogin();
        phone.click("iv_login_agreement");
        assertTrue(phone.top() instanceof UserAgreementActivity);
        assertEquals("使用协议及隐私政策", text(phone, "iv_title"));
        YQWebView web = (YQWebView) phone.view("iv_web");
        // The web view's last loaded URL shows which page was requested, without rendering it.
        assertEquals("http://app.example/protocol/index.html", shadowOf(web).getLastLoadedUrl());
        phone.click("iv_title_back_btn");
        assertTrue(phone.top() instanceof LoginActivity);
    }
}
