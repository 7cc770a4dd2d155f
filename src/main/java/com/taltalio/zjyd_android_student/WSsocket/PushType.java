/*
 * Action names carried in socket messages. AUTH, LOGINOUT and PING label outgoing login, logout
 * and heartbeat messages, and AUTH_REPLY, RANDOMSTUINFO, CREORSTARTACT and GROUP are the incoming
 * types PushJRService.handleMessage dispatches on.
 */
package com.taltalio.zjyd_android_student.WSsocket;

/**
 * 此类是配置所谓socket的action
 */

public class PushType {
    public static final String AUTH = "Login";//注册登录
    /**
     * SocketClient matches this reply by the literal "LoginResp", so both must change together.
     */
    public static final String AUTH_REPLY = "LoginResp"; //注册登录reply
    public static final String LOGINOUT = "Logout";//注销登录
    public static final String PING = "heartbeat";//心跳

    public static final String ABORDMISSION = "interrupt";//放弃任务

    /*获取随机学生回应*/
    public static final String RANDOMSTUINFO = "choose";
    public static final String CREORSTARTACT = "begin";//创建或开始活动
    //签到静态学生
    public static final String StaticStuInSign = "sign";
    //抽签静态学生
    public static final String StaticStuInTicket = "ticket";

    public static final String StaticStuInNoStatic = "nostatic";
    public static final String StaticStuInDiscuss = "discuss";
    public static final String StaticStuInRace = "race";


    public static final String ERR = "err";
    public static final String DelAct = "delActi";
    public static final String FinishAct = "close";


    //中间过程
    public static final String GROUP = "group";

}
