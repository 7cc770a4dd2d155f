/*
 * Document viewer model with no members of its own; its downloads come from inherited interface
 * defaults.
 */
package com.taltalio.zjyd_android_student.ui.classRes.wps;

public class OpenWPSModel implements IOpenWPSContract.IModel {
}
