/*
 * Declares no endpoints, yet ApiManage still builds and caches a proxy for it.
 */
package com.taltalio.zjyd_android_student.api;

public interface JrApi {}
