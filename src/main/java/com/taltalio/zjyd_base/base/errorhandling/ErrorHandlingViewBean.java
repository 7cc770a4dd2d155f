/*
 * Holds one global pairing of a layout type with its layout resource id.
 */
package com.taltalio.zjyd_base.base.errorhandling;

public class ErrorHandlingViewBean {
    public int layoutType;
    public int layoutId;
}
