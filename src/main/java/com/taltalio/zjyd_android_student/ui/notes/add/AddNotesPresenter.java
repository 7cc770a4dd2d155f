/*
 * Drives the add-or-edit note screen. It reads title, content, folder id and course from the view,
 * builds a NotesRq and sends it through the model, and it uploads images and recordings so the
 * view can embed them by URL. Whether a note is created or edited depends on notesInfo, which
 * setNotesInfo must set before start runs; start then seeds the editor and the list of recordings.
 * Each recording uploaded through finishAudio is kept in audioLocalInfos with its file id and
 * duration. On save, only recordings whose media URL still appears in the editor are sent, and a
 * successful save posts NotesListRefreshEvent and leaves the screen.
 */
package com.taltalio.zjyd_android_student.ui.notes.add;

import android.media.MediaPlayer;
import android.util.Log;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.AudioLocalInfo;
import com.taltalio.zjyd_android_student.beans.ComFileInfo;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.NotesListRefreshEvent;
import com.taltalio.zjyd_android_student.beans.requestVo.NotesRq;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNotesPresenter extends BasePresenter<IAddNotesContract.IView> implements IAddNotesContract.IPresenter {

    private IAddNotesContract.IModel model;
    private NotesInfo notesInfo;//笔记信息
    /**
     * Only stored and returned here; the view decides what the flag means.
     */
    private boolean pushStatus = false;
    /**
     * Recordings known to this screen: the edited note's voiceList plus each recording uploaded
     * through finishAudio; getNotesAudios filters it against the editor's media.
     */
    private List<AudioLocalInfo> audioLocalInfos;

    @Override
    protected void onInitModel() {
        model = new AddNotesModel();
    }

    @Override
    public void start() {
        // Reset on each start so that a new note begins with no recordings; when editing, it is
        // replaced below by the note's own list, which finishAudio then appends to.
        audioLocalInfos = new ArrayList<>();
        // A non-null notesInfo means an existing note is being edited, so the view shows its
        // pushed state and the editor is filled with the saved content; otherwise the editor
        // starts empty.
        if (getNotesInfo()!=null){
            getView().setInitNotesContentIndex(getNotesInfo().noteContent);
            getView().updateUIByPushStatus(true,getNotesInfo());
            audioLocalInfos = getNotesInfo().noteContentDetail.voiceList;
        }else {
            getView().setInitNotesContentIndex("");
            getView().updateUIByPushStatus(false,null);
        }
    }

    @Override
    public NotesInfo getNotesInfo() {
        return notesInfo;
    }

    @Override
    public void setNotesInfo(NotesInfo notesInfo) {
        this.notesInfo = notesInfo;
    }

    @Override
    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    @Override
    public boolean isPushStatus() {
        return pushStatus;
    }

    @Override
    public void pushNotesNR() {
        // Builds a create request; unlike updateNotesNR, it sends userId and subjectName and
        // leaves id unset.
        NotesRq notesRq = new NotesRq();
        notesRq.noteName = getView().getNotesTitle();
        // noteType is fixed at 1 for both create and update.
        notesRq.noteType = 1;
        notesRq.noteContent = getView().getNotesContent();
        notesRq.pid = getView().getDirId();
        notesRq.userId = UserManage.getInstance().getUserId();
        notesRq.noteAudioList = getNotesAudios();


        // Without a course, subjectName and courseId are both sent as empty strings rather than
        // left null.
        if (getView().getCourseInfo()!=null){
            notesRq.subjectName = EmptyUtils.isEmptyToString(getView().getCourseInfo().subjectName);
            notesRq.courseId = getView().getCourseInfo().courseId;
        }else {
            notesRq.subjectName = "";
            notesRq.courseId = "";
        }

        model.pushNotesNR(getOwnActivity(), getView().getLoadingDialog(), notesRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The refresh event is posted before leaving, so any notes list subscribed on
                // EventBus reloads.
                EventBus.getDefault().post(new NotesListRefreshEvent());
                // When isClassroomRes is true, a successful create opens NotesListActivity through
                // StartUtil; otherwise the screen simply finishes.
                if (getView().isClassroomRes()){
                    StartUtil.start(getOwnActivity(), NotesListActivity.class,true);
                }else {
                    getOwnActivity().finish();
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void updateNotesNR() {
        NotesRq notesRq = new NotesRq();
        notesRq.noteName = getView().getNotesTitle();
        notesRq.noteType = 1;
        notesRq.noteContent = getView().getNotesContent();
        notesRq.pid = getView().getDirId();
        // Requires getNotesInfo() to be non-null; finishAudio only routes here when it is.
        notesRq.id = getNotesInfo().id;
        notesRq.noteAudioList = getNotesAudios();

        if (getView().getCourseInfo()!=null){
            notesRq.courseId = getView().getCourseInfo().courseId;
        }else {
            notesRq.courseId = "";
        }

        model.updateNotesNR(getOwnActivity(), getView().getLoadingDialog(), notesRq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastManage.show("同步成功");
                EventBus.getDefault().post(new NotesListRefreshEvent());
                getOwnActivity().finish();
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void finishAudio(File file, boolean isPush) {
        List<File> files = new ArrayList<>();
        files.add(file);

        // Measured from the local file before the upload starts, in milliseconds as MediaPlayer
        // reports it, and 0 if the file cannot be read.
        long finalDuration = getAudioFileDuration(file);
        model.uploadFiles(getOwnActivity(), getView().getLoadingDialog(), HttpRequestUtil.multiFile(files), new OnNetWorkResponse<List<ComFileInfo>>() {
            @Override
            public void onSuccess(List<ComFileInfo> comFileInfos) {
                AudioLocalInfo audioLocalInfo = new AudioLocalInfo();
                audioLocalInfo.duration = finalDuration;
                // Only the first returned file info is used, since the request sends exactly one
                // file.
                audioLocalInfo.fileId = comFileInfos.get(0).id;
                // The stored URL and the URL inserted into the editor are both the media base
                // address plus the file id, which lets getNotesAudios match them later.
                audioLocalInfo.url = "https://media.school.example/api/media/api/v1/media/getMedia/"+comFileInfos.get(0).id;
                audioLocalInfos.add(audioLocalInfo);

                String url = "https://media.school.example/api/media/api/v1/media/getMedia/"+comFileInfos.get(0).id;
                getView().insertAudio(url);

                // Saving runs after the insert, so the request's content and audio list already
                // include the new recording.
                if (isPush){
                    if (getNotesInfo()!=null){
                        //同步
                        updateNotesNR();
                    }else {
                        //创建
                        pushNotesNR();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }


    @Override
    public void uploadFiles(List<File> files) {
        // Each returned file id becomes a media URL inserted into the editor as an image, in the
        // order the response lists them.
        model.uploadFiles(getOwnActivity(), getView().getLoadingDialog(), HttpRequestUtil.multiFile(files), new OnNetWorkResponse<List<ComFileInfo>>() {
            @Override
            public void onSuccess(List<ComFileInfo> comFileInfos) {
                for (ComFileInfo fileInfo : comFileInfos){
                    String url = "https://media.school.example/api/media/api/v1/media/getMedia/"+fileInfo.id;
                    getView().insertImg(url);
                }
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }



    @Override
    public void uploadFile(File file) {
        // Inserts the recording into the editor but, unlike finishAudio, does not add it to
        // audioLocalInfos, so getNotesAudios will not send it with the note.
        model.uploadFile(getOwnActivity(), getView().getLoadingDialog(), HttpRequestUtil.singleFile(file), new OnNetWorkResponse<ComFileInfo>() {
            @Override
            public void onSuccess(ComFileInfo comFileInfo) {
                Log.d("语音信息",comFileInfo.toString());
                String url = "https://media.school.example/api/media/api/v1/media/getMedia/"+comFileInfo.id;
                getView().insertAudio(url);
            }

            @Override
            public void onError(Throwable e, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    /**
     * 获取音频文件时长
     */
    private long getAudioFileDuration(File file){
        // A short-lived player is prepared on the file only to read its length; release in finally
        // frees it whether or not prepare fails.
        MediaPlayer mediaPlayer = new MediaPlayer();
        long duration = 0;
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }


    /**
     * 获取笔记中的音频列表
     */
    private List<AudioLocalInfo> getNotesAudios(){
        // Picks the recordings to save: the base address is stripped from each media URL the view
        // reports to get a file id, and the first recording in audioLocalInfos with that id is
        // kept. For example, if the editor holds URLs for ids a and c and audioLocalInfos has a, b
        // and c, the result is [a, c]. A URL with no matching recording is dropped, and a null or
        // empty media list yields an empty list.
        List<AudioLocalInfo> localInfos = new ArrayList<>();
        if (getView().getNotesMedia()==null){
            return localInfos;
        }

        if (getView().getNotesMedia().size()>0){
            //得到音频id
            List<String> mediaIds = new ArrayList<>();
            for (String url : getView().getNotesMedia()){
                // replace removes the base wherever it occurs; a URL without it stays whole and
                // then matches no file id.
                String ids = url.replace("https://media.school.example/api/media/api/v1/media/getMedia/","");
                mediaIds.add(ids);
            }

            //遍历录音列表，判断是否是笔记中包含的，包含的就在笔记中
            for (String fileId : mediaIds){
                for (AudioLocalInfo audioLocalInfo : audioLocalInfos){
                    if (fileId.equals(audioLocalInfo.fileId)){
                        localInfos.add(audioLocalInfo);
                        // break keeps at most one entry per URL, even if the same file id was
                        // recorded twice.
                        break;
                    }
                }
            }
            return localInfos;
        }
        return localInfos;
    }
}
