/*
 * Response grouping one catalog's id and name with its list of resource entries.
 */
package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.ClassResInfo;

import java.util.List;

public class ClassResRp {
    public String catalogId;
    public String catalogName;
    public List<ClassResInfo> appResourceDetailVos;
}
