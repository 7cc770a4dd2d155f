package com.taltalio.zjyd_android_student.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Tree node for an expandable list with three levels; level sets the item type.
 */
public class LvItem extends AbstractExpandableItem<LvItem> implements MultiItemEntity, Serializable {


    /**
     * 分级实体的主要信息 都在 resInfo 信息 ，通过判断 itemType进行配置
     */

    //xxx 树形 一级 title 目录（类型：必须，不是文件，展开收起）
    //xxx 树形 二级 title 微课（类型：不是文件，但是可以进行下载，点击项 高亮，展开收起）
    //xxx 树形 三级item  文件 （类型：文件，展开收起，高亮，点击可下载文件）
    public LvItem() {
        // The no-argument constructor makes a level 1 node.
        this.level = 1;
    }

    /*** ----------------------分级实体的数据 start----------------------*/
    public String create_time;
    public String id;
    public String name;
    public String parentId;
    public int sort;
    public boolean ifEmpty;

    public ClassResInfo resInfo;

    public int progress;

    //xxx 在此处也是 课程（grpId）
    public String courseId;
    public String courseName;
    /****
     * -1 代表 默认的 或 未知的
     */
    public int classStatus = -1;
    /**
     * Set by the two-argument constructor but never returned; getItemType works only from level.
     */
    private int itemType;
    /**
     * 在L3 当前文件的大小
     */
    public int currentSize = 0;
    public String officeUrl;
    public String videoUrl;
    public boolean isJump;
    public String catalogId;
    public int hierarchy;
    /**
     * 用于recyclerview 中 item 的分割线
     * 注意 若要显示 object 中的 箭头 ，必须将 isShowArrow 设置 true
     */

    public boolean isShowArrow = false;
    public boolean isLastItem = false;
    public boolean isFirstItem = false;
    public boolean xxL1Vis = true;
    public boolean xxL2Vis = true;
    public boolean leaf;
    /**
     * l1 当前的 目录 是否是 第一个目录
     */
    public boolean isFirstZJ=false;
    /**
     * Decides both getLevel and getItemType.
     */
    private int level;

    public LvItem(int level) {
        this.level = level;
    }

    public LvItem(int level, int itemType) {
        this.level = level;
        this.itemType = itemType;
    }

    /*** ----------------------分级实体 API 数据 end----------------------*/


    @Override
    public int getItemType() {
        // Level 1 gives type 1 and level 2 gives type 2; any other level, such as 0 or 5, gives
        // type 3.
        if (level == 1) {
            return 1;
        } else if (level == 2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public int getLevel() {
        return level;
    }
}
