/*
 * Tests account actions on the 我的 tab against the replacement server: changing or binding the
 * phone number, the personal info page, signing out, and falling back to login when the server
 * refuses the token. Each test logs in and opens the tab through openMine, then acts through view
 * ids. It checks both the screen and the server's records. storedPhone reads a user's number
 * straight from the server's users data.
 */
package com.taltalio.zjyd_android_student.account;

import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.personalInfo.PersonalInfoActivity;
import com.taltalio.zjyd_android_student.ui.resetPhone.ResetPhoneActivity;
import com.taltalio.zjyd_android_student.utils.UserManage;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;
import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineAccountTest extends AccountTestBase {

    private String storedPhone(String userId) {
        // Finds the users record with the given id and returns its telNum; the record must have
        // that field.
        return server.find("users", "id", userId).get("telNum").getAsString();
    }

    @Test
    public void changePhoneFromMineStoresTheNumberAndMineShowsItMasked() throws Exception {
        Phone phone = loggedIn();
        openMine(phone);
        // The number is shown with its middle four digits masked, keeping the first three and the
        // last four.
        assertEquals("138****0001", text(phone, "iv_mine_sj"));
        phone.click("iv_mine_sj_btn");
        assertTrue(phone.top() instanceof ResetPhoneActivity);
        assertEquals("重置手机号", text(phone, "iv_title"));

        phone.type("iv_phone", "13912345678");
        phone.click("iv_get_code");
        assertTrue(phone.until(() -> "验证码已发送".equals(phone.lastToast())));
        // The code the server recorded for that number is typed back in.
        phone.type("iv_code", server.lastCode("13912345678"));
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        assertEquals("13912345678", storedPhone("u1"));
        // Polling waits for the tab to show the new number masked, 13912345678 becoming
        // 139****5678.
        assertTrue(phone.until(() -> "139****5678".equals(text(phone, "iv_mine_sj"))));
    }

    @Test
    public void bindingAPhoneChecksTheNumberAndTheServerChecksTheCode() throws Exception {
        // A student with no phone bound yet.
        server.find("users", "id", "u2").remove("telNum");
        // With telNum removed, the same button opens the screen in its bind mode, as the titles
        // below show.
        Phone phone = loggedIn("student2", "xyz98765");
        openMine(phone);
        assertEquals("", text(phone, "iv_mine_sj"));
        phone.click("iv_mine_sj_btn");
        assertEquals("绑定手机号", text(phone, "iv_title"));
        assertEquals("绑定手机号", text(phone, "iv_description"));

        // A seven-digit number is refused locally, even with a code typed, before any request is
        // sent.
        phone.type("iv_phone", "1391234");
        phone.type("iv_code", "123456");
        phone.click("iv_next");
        assertEquals("请输入正确的手机号", phone.lastToast());
        phone.type("iv_phone", "13912345678");
        tap(phone, "iv_get_code");
        assertTrue(phone.until(() -> "验证码已发送".equals(phone.lastToast())));
        String code = server.lastCode("13912345678");
        // Picks a six-digit code certain to differ from the one sent, so only the server can
        // reject it.
        phone.type("iv_code", code.equals("000000") ? "000001" : "000000");
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> "验证码错误".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof ResetPhoneActivity);
        // The refused code leaves the record still without a number.
        assertFalse(server.find("users", "id", "u2").has("telNum"));

        phone.type("iv_code", code);
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        assertEquals("13912345678", storedPhone("u2"));
        assertTrue(phone.until(() -> "139****5678".equals(text(phone, "iv_mine_sj"))));
    }

    @Test
    public void personalInfoFromMineShowsTheUser() throws Exception {
        Phone phone = loggedIn();
        openMine(phone);
        phone.click("iv_user_root");
        assertTrue(phone.top() instanceof PersonalInfoActivity);
        assertEquals("个人信息", text(phone, "iv_title"));
        assertEquals("Li Lei", text(phone, "iv_name"));
        assertEquals("男", text(phone, "iv_gender"));
        assertEquals("2004-05-06", text(phone, "iv_birthday"));
        phone.click("iv_title_back_btn");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void signOutAsksThenClearsTheUserAndOpensLogin() throws Exception {
        Phone phone = loggedIn();
        openMine(phone);
        phone.click("iv_mine_sign_out_btn");
        // Sign-out first opens a confirmation dialog; nothing is cleared until its confirm button
        // is pressed.
        assertTrue(phone.dialog() != null);
        assertEquals("是否退出当前登录", text(phone, "iv_msg"));
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        // After confirming, the login flag, the stored user info, the token and the push alias are
        // all cleared. The login screen is still filled with the user name that was last used.
        assertFalse(SPStaticUtils.getBoolean("isLogin"));
        assertEquals("", SPStaticUtils.getString("userInfo"));
        assertEquals("", UserManage.getInstance().getToken());
        assertNull(JPushInterface.getAlias());
        assertEquals("student1", text(phone, "iv_username"));
    }

    @Test
    public void aRequestTheServerRefusesWith401LeadsToLogin() throws Exception {
        Phone phone = loggedIn();
        // The server forgets its sessions: the app's token is no longer valid.
        server.reset();
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(3).performClick();
        // Tapping the 我的 tab sends a request with the stale token. The app must react by opening
        // login and clearing the login flag.
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        assertFalse(SPStaticUtils.getBoolean("isLogin"));
    }
}
