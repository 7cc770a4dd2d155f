/*
 * Contract for the random-pick screen; neither interface adds members beyond its base view, title
 * or presenter types.
 */
package com.taltalio.zjyd_android_student.ui.act.selectPeople;

import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IActSelectPeoContract {

    interface IView extends IBaseView, ITitleView {
    }

    interface IPresenter extends IBasePresenter<IView> {
    }
}
