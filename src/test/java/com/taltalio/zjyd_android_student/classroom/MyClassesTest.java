/*
 * Tests the student's list of classes. Entering the class in session is checked through the screen
 * title and the entry the server records for u1 and the class step. A class not yet started shows
 * a waiting dialog that closes on confirm. On the other tab, the ended classes are listed in a
 * fixed order, and tapping one only gives a toast while MyClassActivity stays on top.
 */
package com.taltalio.zjyd_android_student.classroom;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.myClass.MyClassActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyClassesTest extends ClassroomTestBase {

    @Test
    public void enteringTheClassInSessionOpensItsInClassStep() throws Exception {
        Phone phone = inClass();
        assertEquals("课堂学习", text(phone, "iv_title"));
        // The page tells the server the student came into that step.
        assertTrue(phone.until(() -> classroom("cls1").getAsJsonArray("entries").size() == 1));
        JsonObject entry = classroom("cls1").getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("u1", entry.get("studentId").getAsString());
        assertEquals("cls1-st1", entry.get("stepId").getAsString());
    }

    @Test
    public void aClassNotStartedAsksToWaitAndAnEndedOneSaysItIsOver() throws Exception {
        Phone phone = start();
        openMyClasses(phone);
        tapRow(phone, "iv_list", rowOf(phone, "iv_list", "iv_courses_name", "第1章 网页基础（实训）"));
        assertTrue(phone.until(() -> text(phone, "iv_msg").equals("课堂尚未开始，请耐心等待")));
        tap(phone, "iv_confirm_btn");
        // Confirming the waiting message leaves no dialog open on the phone.
        assertTrue(phone.dialog() == null);

        // 其他: the classes of other days, newest first; both have ended.
        tab(phone, 1);
        assertTrue(phone.until(() -> rowTexts(phone, "iv_list", "iv_courses_name").contains("第2章 网络进阶（课堂）")));
        // The two rows fix the order, not only the presence of the class waited for above.
        assertEquals("第2章 网络进阶（课堂）", rowTexts(phone, "iv_list", "iv_courses_name").get(0));
        assertEquals("第2章 网页进阶（实训）", rowTexts(phone, "iv_list", "iv_courses_name").get(1));
        tapRow(phone, "iv_list", 0);
        // The toast carries the refusal, and MyClassActivity still being on top shows that the
        // ended class did not open.
        assertEquals("课堂已下课", phone.lastToast());
        assertTrue(phone.top() instanceof MyClassActivity);
    }
}
