/*
 * Lets a component expose its error handling manager, typed by T.
 */
package com.taltalio.zjyd_android_student.base;

import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;

public interface IErrorHandling<T> {

    ErrorHandlingManage<T> getErrorHandlingManage();
}
