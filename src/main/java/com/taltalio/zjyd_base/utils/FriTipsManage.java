package com.taltalio.zjyd_base.utils;

/**
 * Holds fixed Chinese user-facing messages as constants. They cover network errors, failed data
 * loading, failed school lookups, empty search results, failed identity checks, expired questions
 * or chapters, a missing subject and a failed class deletion. The trailing comment on each line
 * gives the situation it is for.
 */
public class FriTipsManage {

    public static final String MESSAGE_NO_NET_WORK = "网络状况异常，轻点屏幕刷新";//没有网络
    public static final String MESSAGE_COMMON_FAIL = "哎呀，有意外了，攻城狮正火速来援";//数据获取失败
    /**
     * Same text as MESSAGE_COMMON_FAIL.
     */
    public static final String MESSAGE_1 = "哎呀，有意外了，攻城狮正火速来援";//数据获取失败
    public static final String MESSAGE_2 = "网络异常，请查看网络设置";////request異常
    public static final String MESSAGE_3 = "哎呀哎呀，有意外了有意外了，攻城狮正火速来援攻城狮正火速来援";////加强版errorrequest异常
    public static final String MESSAGE_4 = "院校信息获取失败，请稍后重新试一下";////院校查询失败
    public static final String MESSAGE_5 = "查询没有结果";////查询没有结果
    public static final String MESSAGE_6 = "学生身份验证失败，您可以重新登录试一下";////学生身份验证失败
    public static final String MESSAGE_7 = "试题已失效，请重新刷新再试一下";////试题已失效
    public static final String MESSAGE_8 = "章节已失效，请重新刷新再试一下";////章节已失效
    public static final String MESSAGE_9 = "未找到该学科，请重新刷新再试一下";////没有找到学科
    public static final String MESSAGE_10 = "删除班级失败，请稍后重试";////删除班级失败
    public static final String MESSAGE_11 = "身份验证失败！";////身份验证失败


}
