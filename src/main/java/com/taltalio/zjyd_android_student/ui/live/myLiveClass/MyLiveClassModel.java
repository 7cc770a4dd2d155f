package com.taltalio.zjyd_android_student.ui.live.myLiveClass;

/**
 * @description 我的直播课数据层
 */

public class MyLiveClassModel implements IMyLiveClassContract.IModel{
}
