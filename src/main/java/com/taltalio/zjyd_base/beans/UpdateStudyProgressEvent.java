/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.taltalio.zjyd_base.beans;

public class UpdateStudyProgressEvent {
}
