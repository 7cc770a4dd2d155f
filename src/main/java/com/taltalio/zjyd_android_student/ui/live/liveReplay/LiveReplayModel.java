/*
 * Empty model whose behaviour, including the list request, all comes from ILiveModel.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplay;

public class LiveReplayModel implements ILiveReplayContract.IModel {
}
