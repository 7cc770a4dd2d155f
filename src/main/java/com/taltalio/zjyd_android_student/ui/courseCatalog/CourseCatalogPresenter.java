/*
 * Builds the course catalog rows and passes the screen's other actions to the network layer.
 * requestNR fetches the catalog for the course id held in IdsManage and uses only the first root
 * node. parsingDataByCourseCatalogListRps turns that node into level-1 LvItem rows, and
 * buildSubItems nests the deeper rows recursively. Both choose between resources and classrooms by
 * the course category, also read from IdsManage. The other requests read classroom and user ids
 * from the same singletons, and the model must be created in onInitModel before any request runs.
 */
package com.taltalio.zjyd_android_student.ui.courseCatalog;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseCatalogListRp;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogPresenter extends BasePresenter<ICourseCatalogContract.IView> implements ICourseCatalogContract.IPresenter {
    /**
     * This is null until onInitModel assigns it, so every request method depends on that call
     * having been made.
     */
    private ICourseCatalogContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new CourseCatalogModel();
    }

    @Override
    public void start() {
        // The title is set, then the refresh view is asked to refresh; the catalog fetch itself
        // happens in requestNR, not here.
        getView().setPageTitle("课程目录");
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int loadMoreOrRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", IdsManage.getInstance().getCourseId());
        model.courseCatalogListNR(getOwnActivity(), null, map, new OnNetWorkResponse<List<CourseCatalogListRp>>() {
            @Override
            public void onSuccess(List<CourseCatalogListRp> courseCatalogListRps) {
                // Only element 0 is read: its catalogName becomes the course title and parsing
                // starts from it. An empty list still calls loadSuccess, with an empty list.
                if(courseCatalogListRps.size()>0){
                    getView().setCourseTitle(courseCatalogListRps.get(0).catalogName);
                    getView().loadSuccess(parsingDataByCourseCatalogListRps(courseCatalogListRps), loadMoreOrRefresh);
                }else {
                    getView().loadSuccess(new ArrayList<>(), loadMoreOrRefresh);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                getView().loadFail(errorCode, errorMessage, loadMoreOrRefresh);
            }
        });
    }

    /**
     * Returns level-1 rows for the first root only, and any further roots are ignored. The root's
     * direct entries come first, each jumpable, followed by one non-jumpable folder row per child,
     * and each folder is filled by buildSubItems before it is added.
     */
    private List<LvItem> parsingDataByCourseCatalogListRps(List<CourseCatalogListRp> courseCatalogListRps) {
        List<LvItem> lvItems = new ArrayList<>();
        if (courseCatalogListRps.size() <= 0)
            return lvItems;
        // Category 1 reads resourceList and any other value reads classroomList. Level-1 rows
        // never receive first/last flags or currentSize.
        if(IdsManage.getInstance().getCourseCategory()==1){    // 课程类别1 在线课程，2直播课程
            //添加第一阶目录下 资源数据（在线课程）
            if (courseCatalogListRps.get(0).resourceList != null) {
                for (ClassResInfo classResInfo : courseCatalogListRps.get(0).resourceList) {
                    LvItem lvItem = new LvItem(1);
                    lvItem.resInfo = classResInfo;
                    lvItem.name = classResInfo.title;
                    lvItem.isJump = true;
                    lvItems.add(lvItem);
                }
            }
        }else {
            //添加第一阶目录下 课堂数据（直播课程）
            if (courseCatalogListRps.get(0).classroomList != null) {
                // Classroom rows carry id, catalogId and classStatus but no resInfo, whereas
                // resource rows carry only resInfo and the title.
                for (CourseCatalogListRp.AppStudentCatalogResourceVoListRp classroomInfo: courseCatalogListRps.get(0).classroomList) {
                    LvItem lvItem = new LvItem(1);
                    lvItem.id = classroomInfo.id;
                    lvItem.catalogId = classroomInfo.catalogId;
                    lvItem.name = classroomInfo.className;
                    lvItem.isJump = true;
                    lvItem.classStatus = classroomInfo.classStatus;
                    lvItems.add(lvItem);
                }
            }
        }

        if (courseCatalogListRps.get(0).children != null) {
            for (CourseCatalogListRp child : courseCatalogListRps.get(0).children) {
                LvItem lvItem = new LvItem(1);
                lvItem.id = child.id;
                lvItem.name = child.catalogName;
                lvItem.isJump = false;
                buildSubItems(lvItem, child);
                lvItems.add(lvItem);
            }
        }
        return lvItems;
    }

    /**
     * Adds data's contents to parent as rows one level deeper and recurses into each child
     * catalog, so a level-1 folder yields rows at levels 2, 3 and so on. Direct entries are added
     * before child folders. Position fields (isFirstItem, isLastItem, xxL1Vis, xxL2Vis,
     * currentSize) are set only on level-2 rows, and deeper rows keep what LvItem gives them.
     */
    private void buildSubItems(LvItem parent, CourseCatalogListRp data) {
        if(IdsManage.getInstance().getCourseCategory()==1){    // 课程类别1 在线课程，2直播课程
            //添加子目录下资源数据(在线课程)
            if (data.resourceList != null) {
                for (ClassResInfo classResInfo : data.resourceList) {
                    LvItem subItem = new LvItem(parent.getLevel() + 1);
                    subItem.resInfo = classResInfo;
                    subItem.name = classResInfo.title;
                    subItem.isJump = true;

                    // Example with three resources at level 2: the first gets isFirstItem, xxL1Vis
                    // false and xxL2Vis true; the middle one gets no flags; the last gets
                    // isLastItem, xxL1Vis true and xxL2Vis false; all three get currentSize 3.
                    // Position is found by reference comparison with ==, not equals.
                    if(parent.getLevel()+1==2){
                        if (data.resourceList.size() > 1) {
                            if (classResInfo == data.resourceList.get(0)) {
                                subItem.isFirstItem = true;
                                subItem.xxL1Vis = false;
                                subItem.xxL2Vis = true;
                            }
                            if (classResInfo == data.resourceList.get(data.resourceList.size() - 1)) {
                                subItem.isLastItem = true;
                                subItem.xxL1Vis = true;
                                subItem.xxL2Vis = false;
                            }
                        }else if(data.resourceList.size() == 1) {
                            subItem.isFirstItem = true;
                            subItem.isLastItem = true;
                            subItem.xxL1Vis = false;
                            subItem.xxL2Vis = false;
                        }
                        subItem.currentSize = data.resourceList.size();
                    }
                    parent.addSubItem(subItem);
                }
            }
        }else {
            //添加子目录下课堂数据(直播课程)
            if (data.classroomList != null) {
                for (CourseCatalogListRp.AppStudentCatalogResourceVoListRp classroom: data.classroomList) {
                    LvItem subItem = new LvItem(parent.getLevel() + 1);
                    subItem.id = classroom.id;
                    subItem.catalogId = classroom.catalogId;
                    subItem.name = classroom.className;
                    subItem.isJump = true;
                    subItem.classStatus = classroom.classStatus;

                    // Classrooms follow the same position rules as resources above.
                    if(parent.getLevel()+1==2){
                        if (data.classroomList.size() > 1) {
                            if (classroom == data.classroomList.get(0)) {
                                subItem.isFirstItem = true;
                                subItem.xxL1Vis = false;
                                subItem.xxL2Vis = true;
                            }
                            if (classroom == data.classroomList.get(data.classroomList.size() - 1)) {
                                subItem.isLastItem = true;
                                subItem.xxL1Vis = true;
                                subItem.xxL2Vis = false;
                            }
                        }else if(data.classroomList.size() == 1) {
                            subItem.isFirstItem = true;
                            subItem.isLastItem = true;
                            subItem.xxL1Vis = false;
                            subItem.xxL2Vis = false;
                        }
                        subItem.currentSize = data.classroomList.size();
                    }

                    parent.addSubItem(subItem);
                }
            }
        }

        // This is true when level-2 rows are being built and resources or classrooms were just
        // added to parent, so the first child folder gets xxL1Vis true instead of false. It must
        // be computed before the loop below adds folder rows, because those rows would also count
        // as sub items.
        boolean hasResourceData=false;

        if (parent.getLevel() + 1 == 2&&parent.hasSubItem())
            hasResourceData=true;

        if (data.children != null) {
            for (CourseCatalogListRp child : data.children) {
                LvItem subItem = new LvItem(parent.getLevel() + 1);
                subItem.id = child.id;
                subItem.name = child.catalogName;
                subItem.isJump = false;

                if(parent.getLevel()+1==2){
                    // With several folders, the first folder's xxL1Vis follows hasResourceData and
                    // its xxL2Vis is always true, while the last folder is flagged like a last
                    // resource row.
                    if (data.children.size() > 1) {
                        if (child == data.children.get(0)) {
                            subItem.isFirstItem = true;

                            if (hasResourceData)
                                subItem.xxL1Vis = true;
                            else
                                subItem.xxL1Vis = false;
                            subItem.xxL2Vis = true;
                        }
                        if (child == data.children.get(data.children.size() - 1)) {
                            subItem.isLastItem = true;
                            subItem.xxL1Vis = true;
                            subItem.xxL2Vis = false;
                        }
                    }else if(data.children.size() == 1) {
                        // With a single folder, xxL2Vis is true only if one of the child's lists
                        // is non-empty, checked in the order resourceList, classroomList,
                        // children, and hasData stops a later list from overriding an earlier
                        // non-empty one. Example: an empty resourceList sets false, then a
                        // classroomList of 2 sets true and the children check is skipped.
                        // resourceList is checked whatever the course category.
                        boolean hasData=false;  //是否有子级数据
                        if (hasResourceData)
                            subItem.xxL1Vis = true;
                        else
                            subItem.xxL1Vis = false;
                        if(child.resourceList == null && child.classroomList == null && child.children == null){
                            //没有子级数据
                            subItem.xxL2Vis = false;
                        }else {
                            if(child.resourceList != null){
                                if(child.resourceList.size() == 0){
                                    subItem.xxL2Vis = false;
                                }else {
                                    hasData = true;
                                    subItem.xxL2Vis = true;
                                }
                            }

                            if(child.classroomList != null){
                                if(!hasData){
                                    if(child.classroomList.size() == 0){
                                        subItem.xxL2Vis = false;
                                    }else {
                                        hasData = true;
                                        subItem.xxL2Vis = true;
                                    }
                                }
                            }

                            if(child.children != null){
                                if(!hasData){
                                    if(child.children.size() == 0){
                                        subItem.xxL2Vis = false;
                                    }else {
                                        subItem.xxL2Vis = true;
                                    }
                                }
                            }
                        }
                        // Set after the xxL2Vis checks, these apply to the single folder in every
                        // case.
                        subItem.isFirstItem = true;
                        subItem.isLastItem = true;
                    }
                    subItem.currentSize = data.children.size();
                }
                // Recursion fills the folder's own rows before the folder is attached to parent,
                // so the tree is built depth first.
                buildSubItems(subItem, child);
                // The arrow shows only for a non-empty children or classroomList, so a folder
                // holding only resources gets no arrow.
                if(child.children != null && child.children.size()>0){
                    subItem.isShowArrow=true;
                }else if(child.classroomList != null && child.classroomList.size()>0){
                    subItem.isShowArrow=true;
                }else{
                    subItem.isShowArrow=false;
                }
                parent.addSubItem(subItem);
            }
        }
    }

    @Override
    public void classLinkListNR() {
        Map<String, Object> map = new HashMap<>();
        map.put("classroomId", IdsManage.getInstance().getClassroomId());
        model.classLinkListNR(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<List<ClassroomSessionInfo>>() {
            @Override
            public void onSuccess(List<ClassroomSessionInfo> classroomSessionInfos) {
                IdsManage.getInstance().setClassroomSessions(classroomSessionInfos);
                getView().showHint();
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
                ToastManage.show(errorMessage);
            }
        });
    }

    @Override
    public void recordLearningRateNR(String resourceId, int duration, int studyProgressSecond, int mediaType) {
        StudyProgressRq studyProgressRq = new StudyProgressRq();
        studyProgressRq.resourceId = resourceId;
        studyProgressRq.classroomId = IdsManage.getInstance().getClassroomId();
        studyProgressRq.studentId = UserManage.getInstance().getUserId();
        studyProgressRq.duration = duration;
        studyProgressRq.studyProgressSecond = studyProgressSecond;
        studyProgressRq.studySumSecond = 0L;
        studyProgressRq.mediaType = mediaType;
        studyProgressRq.resourceFrom = 2;   //  目录上播放
        model.recordLearningRateNR(getOwnActivity(), null, studyProgressRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void updateBrowseNumNR(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        model.updateBrowseNumNR(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMessage) {
            }
        });
    }
}
