/*
 * Tests three password flows against the replacement server. The forgotten-password flow uses the
 * phone, a code and a new password; the change flow starts from the 我的 tab and needs the old
 * password. The tests also cover the checks each screen makes before and after asking the server.
 * Success paths end in newPasswordLogsIn, which sets a new password, checks the md5 the server
 * stored and logs in with it. Failure paths check the toast, that the screen stays, and that the
 * stored md5 still matches abc12345.
 */
package com.taltalio.zjyd_android_student.account;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.resetPassword.ResetPasswordActivity;
import com.taltalio.zjyd_android_student.ui.resetPasswordNew.ResetPasswordNewActivity;

import org.junit.Test;

import java.time.Duration;

import stublauncher.Phone;
import stubserver.CampusServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AccountTestBase {

    /**
     * This is student1's number on the server, so the forgot-password flow reaches user u1 through
     * it.
     */
    private static final String PHONE = "13800000001";

    private static Phone atForgetPassword() throws Exception {
        Phone phone = new Phone().boot();
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        phone.click("iv_forget_password");
        assertTrue(phone.top() instanceof ForgetPasswordActivity);
        return phone;
    }

    /** The md5 of student1's password as the server holds it (the seed has it in plain text). */
    private String passwordMd5() {
        JsonObject u = server.find("users", "id", "u1");
        // Using the hash when present and hashing the plain seed password otherwise lets one
        // comparison work before and after a change. On a fresh seed this yields md5 of abc12345.
        return u.has("passwordMd5") ? u.get("passwordMd5").getAsString() : CampusServer.md5(u.get("password").getAsString());
    }

    /** The user sets a new password twice and confirms: back at login, the server keeps it, and it logs in. */
    private void newPasswordLogsIn(Phone phone) throws Exception {
        phone.type("iv_password", "newpass12");
        phone.type("iv_password_again", "newpass12");
        phone.click("iv_confirm");
        // Success returns to login rather than to the main screen, even when the flow started from
        // 我的.
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        assertEquals("修改密码成功", phone.lastToast());
        // The server must hold the md5 of the new password, not merely report success.
        assertEquals(CampusServer.md5("newpass12"), passwordMd5());

        // logIn uses tap, which waits out the half-second guard after the confirm press.
        logIn(phone, "student1", "newpass12");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() throws Exception {
        Phone phone = atForgetPassword();
        assertEquals("忘记密码", text(phone, "iv_title"));
        phone.type("iv_phone", PHONE);
        phone.click("iv_get_code");
        assertTrue(phone.until(() -> "验证码已发送".equals(phone.lastToast())));
        phone.type("iv_code", server.lastCode(PHONE));
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> phone.top() instanceof ResetPasswordActivity));
        assertEquals("重置密码", text(phone, "iv_title"));

        newPasswordLogsIn(phone);
    }

    @Test
    public void forgotPasswordChecksThePhoneTheCodeAndTheNewPassword() throws Exception {
        Phone phone = atForgetPassword();
        phone.click("iv_get_code");
        // An empty number is refused before any request; the seven-digit number below fails the
        // format check.
        assertEquals("请输入手机号", phone.lastToast());
        phone.type("iv_phone", "1380000");
        tap(phone, "iv_get_code");
        assertEquals("请输入正确的手机号", phone.lastToast());

        // A code is sent and the button counts down 60 s before it can be used again.
        phone.type("iv_phone", PHONE);
        tap(phone, "iv_get_code");
        assertTrue(phone.until(() -> "验证码已发送".equals(phone.lastToast())));
        // Right after sending, the button shows a two-digit count followed by s, for example 59s.
        assertTrue(text(phone, "iv_get_code").matches("\\d\\ds"));
        // Moving the main looper's clock forward 62 s, past the 60 s countdown, runs every pending
        // tick, so the label returns to its idle text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("获取验证码", text(phone, "iv_get_code"));

        String code = server.lastCode(PHONE);
        assertNotNull(code);
        // Five digits fail the local check, so the toast is read at once. The wrong six-digit code
        // below reaches the server, and its refusal is awaited.
        phone.type("iv_code", code.substring(0, 5));
        tap(phone, "iv_next");
        assertEquals("验证码有误,请重新输入", phone.lastToast());
        // Picks a six-digit code certain to differ from the one sent.
        phone.type("iv_code", code.equals("000000") ? "000001" : "000000");
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> "验证码错误".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof ForgetPasswordActivity);

        phone.type("iv_code", code);
        tap(phone, "iv_next");
        assertTrue(phone.until(() -> phone.top() instanceof ResetPasswordActivity));
        phone.type("iv_password", "newpass12");
        phone.type("iv_password_again", "newpass13");
        phone.click("iv_confirm");
        // Different entries in the two fields are refused locally, before the password strength
        // check.
        assertEquals("俩次密码输入不一样，请重新输入", phone.lastToast());
        // Eight letters meet the length but, having no digit, fail the letters-and-digits rule.
        phone.type("iv_password", "abcdefgh");
        phone.type("iv_password_again", "abcdefgh");
        tap(phone, "iv_confirm");
        assertEquals("密码需为8-20位数字、字母", phone.lastToast());
        assertTrue(phone.top() instanceof ResetPasswordActivity);
        // None of the refused attempts changed the password the server holds.
        assertEquals(CampusServer.md5("abc12345"), passwordMd5());
    }

    @Test
    public void changePasswordFromMineGoesBackToLoginAndTheNewOneLogsIn() throws Exception {
        Phone phone = loggedIn();
        openMine(phone);
        phone.click("iv_mine_mm_btn");
        assertTrue(phone.top() instanceof ResetPasswordNewActivity);
        assertEquals("修改密码", text(phone, "iv_title"));
        // The old password is the seed's; the rest matches the last step of the forgotten-password
        // flow.
        phone.type("iv_old_password", "abc12345");
        newPasswordLogsIn(phone);
    }

    @Test
    public void changePasswordChecksTheNewPasswordAndTheOldOneOnTheServer() throws Exception {
        Phone phone = loggedIn();
        openMine(phone);
        phone.click("iv_mine_mm_btn");
        phone.type("iv_old_password", "abc12345");
        phone.type("iv_password", "new1234");
        phone.type("iv_password_again", "new1234");
        phone.click("iv_confirm");
        // Seven characters are refused first. Only the first new field is then changed, so the
        // next press fails the match check.
        assertEquals("请输入8位密码", phone.lastToast());
        phone.type("iv_password", "newpass12");
        tap(phone, "iv_confirm");
        assertEquals("俩次密码输入不一样，请重新输入", phone.lastToast());
        phone.type("iv_password", "newpassword");
        phone.type("iv_password_again", "newpassword");
        tap(phone, "iv_confirm");
        assertEquals("密码需为8-20位数字、字母", phone.lastToast());

        // With valid new passwords, only the wrong old password is left, and only the server can
        // detect it.
        phone.type("iv_old_password", "abc99999");
        phone.type("iv_password", "newpass12");
        phone.type("iv_password_again", "newpass12");
        tap(phone, "iv_confirm");
        assertTrue(phone.until(() -> "旧密码错误".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof ResetPasswordNewActivity);
        // The refusal left the stored md5 unchanged.
        assertEquals(CampusServer.md5("abc12345"), passwordMd5());
    }
}
