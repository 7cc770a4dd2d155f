package com.taltalio.zjyd_android_student.beans.responseVo;

import java.util.List;

public class CourseDirRp {
    /**
     * catalogId : 8fc7d6e01fdd467fba53ccf37c4600de
     * catalogName : 语文
     * children : [{"catalogId":"d0a1190a90c94805a2410cbce6db9eac","catalogName":"和声人机同步测试","children":[],"courseId":"17aa279a4c4547ccb0f5814cbfc89a69","createTime":"2016-12-01 20:02:05","hierarchy":4,"leaf":false,"parentId":"27b2bd1536234c8c988c5750a3883cab","seniorId":"8fc7d6e01fdd467fba53ccf37c4600de","sort":0}]
     * classStatus : 1 1 未上课 2 上课中 3 已下课
     * courseId : 17aa279a4c4547ccb0f5814cbfc89a69
     * courseName : 微信端开发课程
     * createTime : 2016-07-01 17:17:05
     * create_time : 2016-07-01 17:17:05
     * hierarchy : 2
     * id : 8fc7d6e01fdd467fba53ccf37c4600de
     * leaf : false
     * name : 语文
     * parentId : 0
     * seniorId : 0
     * sort : 0
     */

    public String catalogId;
    public String catalogName;
    /**
     * 1 not started, 2 in class, 3 finished.
     */
    public int classStatus;
    public String courseId;
    public String courseName;
    public String createTime;
    /**
     * Duplicate of createTime in snake case, both present in the sample response.
     */
    public String create_time;
    /**
     * Depth in the tree, e.g. 2 for a subject and 4 for a child catalog in the sample.
     */
    public int hierarchy;
    public String id;
    public boolean leaf;
    public String name;
    public String parentId;
    public int progress;
    public String seniorId;
    public int sort;
    public boolean ifEmpty;
    /**
     * Recursive like children, so walking the tree must handle empty lists at leaves.
     */
    public List<CourseDirRp> children;
    /**
     * Classrooms under this catalog, reusing the same type as catalog nodes.
     */
    public List<CourseDirRp> appClassroomByCatalogVos;
}
