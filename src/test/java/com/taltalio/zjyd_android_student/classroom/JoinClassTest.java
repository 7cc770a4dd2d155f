/*
 * Joins a class by its course code, either typed on CourseCodeActivity or scanned on
 * QRCodeActivity, both reached from the bell button on the 我的 tab after the camera is allowed. A
 * successful join returns to MainActivity with a toast and adds u1 to cls4's student list on the
 * server. A five-digit code is refused on the phone itself, while the server's refusals for an
 * already-joined class or an unknown code appear as toasts and the page stays open.
 */
package com.taltalio.zjyd_android_student.classroom;

import com.taltalio.zjyd_android_student.ui.courseCode.CourseCodeActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.qrcode.QRCodeActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JoinClassTest extends ClassroomTestBase {

    private static final String OTHER_CLASS = "第1章 汉语基础（面授）";

    /** From the home tab: 我的 → the bell (allowing the camera) → the scanner. */
    static void openScanner(Phone phone) throws Exception {
        tab(phone, 3);
        tap(phone, "iv_bells_btn");
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof QRCodeActivity));
    }

    private boolean joined(String classroomId) {
        // Searches the array's JSON text for the quoted id; the quotes keep a longer id such as
        // u10 from matching.
        return classroom(classroomId).getAsJsonArray("students").toString().contains("\"u1\"");
    }

    @Test
    public void aTypedClassCodeJoinsTheClassWhichIsThenInMyClasses() throws Exception {
        Phone phone = start();
        openScanner(phone);
        tap(phone, "iv_course_code_btn");
        assertTrue(phone.top() instanceof CourseCodeActivity);
        phone.type("iv_input_course_code", "654321");
        tap(phone, "iv_join_course_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        assertEquals("加入此课程", phone.lastToast());
        assertTrue(joined("cls4"));

        // The class-list button is tapped right away, without switching tabs, and the list is
        // expected to include the newly joined class.
        tap(phone, "iv_mine_class_btn");
        assertTrue(phone.until(() -> rowTexts(phone, "iv_list", "iv_courses_name").contains(OTHER_CLASS)));
    }

    @Test
    public void aShortCodeIsRefusedAndTheServersRefusalIsShown() throws Exception {
        Phone phone = start();
        openScanner(phone);
        tap(phone, "iv_course_code_btn");
        phone.type("iv_input_course_code", "65432");
        tap(phone, "iv_join_course_btn");
        // This refusal comes from the phone, so it is asserted at once, without waiting.
        assertEquals("请输入6位课程码", phone.lastToast());

        // The code of a class the student is already in.
        phone.type("iv_input_course_code", "123456");
        tap(phone, "iv_join_course_btn");
        // This refusal comes from the server, so the toast is waited for, and the code page stays
        // on top.
        assertTrue(phone.until(() -> "您已加入该课堂".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof CourseCodeActivity);
    }

    @Test
    public void scanningAClassCodeJoinsTheClass() throws Exception {
        Phone phone = start();
        openScanner(phone);
        // The scanned text is the same 654321 code behind a K, and it joins cls4 just as typing
        // the code does.
        phone.scan("K654321");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        assertEquals("加入此课程", phone.lastToast());
        assertTrue(joined("cls4"));
    }

    @Test
    public void aScannedCodeTheServerDoesNotKnowShowsItsMessage() throws Exception {
        Phone phone = start();
        openScanner(phone);
        phone.scan("K999999");
        assertTrue(phone.until(() -> "课程码无效，请核对后重新输入".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof QRCodeActivity);
        // An unknown code leaves the scanner open and cls4's students unchanged.
        assertFalse(joined("cls4"));
    }
}
