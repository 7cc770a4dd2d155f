package com.taltalio.zjyd_base.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts through ToastUtils (its gravity is set once in the application); empty texts are
 * not shown.
 */
public class ToastManage {

    public static void show(String msg) {
        if (EmptyUtils.isEmpty(msg)) return;
        ToastUtils.showShort(msg);
    }
}
