/*
 * Single-method listener that receives the name of a function called from page script.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

public interface WebViewJavaScriptFunction {
    /**
     * 前端JavaScript调用Android方法的回调,用于交互通信
     * @param functionName
     */
    void onJsFunctionCalled(String functionName);
}
