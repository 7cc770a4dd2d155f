/*
 * Lets presenters reach the view's context and resources without knowing its concrete type.
 */
package com.taltalio.zjyd_base.base;

import android.content.Context;
import android.content.res.Resources;

public interface IBaseView {

    Context getOwnContext();

    Resources getOwnResources();
}
