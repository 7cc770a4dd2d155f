/*
 * Response after joining by class code, holding the subject as a CourseInfo and a list of classes,
 * each pairing class info with its steps. Per the sample, each step carries grade, step and
 * subclass names and a weight.
 */
package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;

import java.util.List;

public class JoinClassByCodeRp {

    /**
     * subject : {"id":"860e7021860346e28b5328100bd22b13","subjectName":"数学","updateTime":"2017-01-20 16:10:45"}
     * classList : [{"classInfo":{"className":"3684","id":"3cdac784f4ed41e388ae83ac2eca8881"},"steps":[{"gradeName":"2016级","stepName":"高三","subclassName":"501","weight":50},{"gradeName":"2016级","stepName":"高二","subclassName":"502","weight":60}]}]
     */

    public CourseInfo subject;
    public List<ClassListBean> classList;

    /**
     * One class in the result, and per the sample classInfo holds a class name and id.
     */
    public static class ClassListBean {
        /**
         * classInfo : {"className":"3684","id":"3cdac784f4ed41e388ae83ac2eca8881"}
         * steps : [{"gradeName":"2016级","stepName":"高三","subclassName":"501","weight":50},{"gradeName":"2016级","stepName":"高二","subclassName":"502","weight":60}]
         */

        public LvItem classInfo;
        public List<ClassroomSessionInfo> steps;
    }
}
