/*
 * Steps through the class page's stages with the title bar's right button, checking the title, the
 * ViewPager page and the resources listed. Going past the last stage wraps around to the first.
 */
package com.taltalio.zjyd_android_student.classroom;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassroomPageTest extends ClassroomTestBase {

    @Test
    public void switchingStepRetitlesThePageAndShowsTheResourcesOfAClassInSession() throws Exception {
        Phone phone = inClass();
        ViewPager pages = (ViewPager) phone.view("iv_viewpager");
        // The page opens on item 0, the activities tab.
        assertEquals(0, pages.getCurrentItem());

        tap(phone, "iv_title_right_btn");
        assertEquals("课后复习", text(phone, "iv_title"));
        // A class in session (status 2) shows the resources tab.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 暂无课堂资源")));

        // After the last step comes the first one again.
        tap(phone, "iv_title_right_btn");
        assertEquals("课前预习", text(phone, "iv_title"));
        // All three preview resources are waited for before their names are read, because rowTexts
        // reads only the rows present at that moment.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 3));
        assertEquals(Arrays.asList("预习讲义", "网络拓扑图", "在线阅读"), rowTexts(phone, "iv_list", "iv_mob_res_name"));
    }
}
