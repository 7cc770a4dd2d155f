/*
 * Drives the replay list. start sets the page title and triggers a refresh. Each request fetches
 * one page of 20 replays for the current student and the view's teacher. Before a page reaches the
 * view, every video entry is given a title and a cover from its parent replay. Failures are passed
 * on with their code and message.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplay;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;

public class LiveReplayPresenter extends BasePresenter<ILiveReplayContract.IView> implements ILiveReplayContract.IPresenter {
    private ILiveReplayContract.IModel model;

    @Override
    protected void onInitModel() {
        // requestNR calls this model, so it must be created before any request is made.
        model = new LiveReplayModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("教师直播回放");
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {
        LiveReplayRq liveReplayRq = new LiveReplayRq();
        liveReplayRq.pageNum = getView().getPage();
        liveReplayRq.pageSize = 20;
        liveReplayRq.studentId = UserManage.getInstance().getUserId();
        liveReplayRq.teacherId = getView().getTeacherId();
        model.getLiveReplayListByTeacher(getOwnActivity(), null, liveReplayRq, new OnNetWorkResponse<ListPage<LiveReplayInfo>>() {
            @Override
            public void onSuccess(ListPage<LiveReplayInfo> data) {
                for (LiveReplayInfo live : data.data) {
                    // Replays with a null video list are passed on unchanged.
                    if (live.liveVideoListVo != null) {
                        for (int i = 0; i < live.liveVideoListVo.size(); i++) {
                            LiveReplayInfo.LiveVideoListVoBean item = live.liveVideoListVo.get(i);
                            // The title is the task name plus the zero-based index with no
                            // separator; for example, task "Math" with three videos gives "Math0",
                            // "Math1" and "Math2".
                            item.title = live.taskName + i;
                            item.coverImg = live.livePic;
                        }
                    }
                }
                getView().loadSuccess(data.data, type);
            }

            @Override
            public void onError(Throwable e, int code, String str) {
                getView().loadFail(code, str, type);
            }
        });
    }
}
