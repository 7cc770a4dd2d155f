/*
 * Recursive catalog tree node, where children holds sub-catalogs of the same type, leaf marks the
 * end of a branch, and each node lists its classrooms and resources.
 */
package com.taltalio.zjyd_android_student.beans.responseVo;

import com.taltalio.zjyd_android_student.beans.ClassResInfo;

import java.util.List;

public class CourseCatalogListRp {
    public String catalogName;
    public String id;
    public String seniorId;
    public boolean leaf;
    public List<AppStudentCatalogResourceVoListRp> classroomList;
    public List<CourseCatalogListRp> children;
    public List<ClassResInfo> resourceList;

    /**
     * Classroom entry under a catalog, with a status code.
     */
    public static class AppStudentCatalogResourceVoListRp {
        public String catalogId;
        public int classStatus;
        public String id;
        public String className;
    }
}
