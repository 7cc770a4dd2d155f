/*
 * Drives the screen for writing a new note or editing an existing one: a title field, a rich HTML
 * editor with bold, bullet and number toggles, image insertion through a picker plus Luban
 * compression, and an in-page classroom recording panel. The presenter holds the note passed in
 * (null means a new note), pulls title, content, media and extras back through the view getters,
 * and calls insertImg, insertAudio and updateUIByPushStatus when its work finishes. Recording
 * state in recordingStatus is shared by the click handlers, the AudioRecorder listener and
 * mHandler, which ticks volume every 100 ms and elapsed time every second. Save and close compare
 * the current title and HTML with the stored note to choose between update, push, stopping the
 * recording first, prompting, or finishing.
 */
package com.taltalio.zjyd_android_student.ui.notes.add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rex.editor.view.RichEditor;
import com.rex.editor.view.RichEditorNew;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.notes.audio.AudioRecorder;
import com.taltalio.zjyd_android_student.utils.EditTextUtils;
import com.taltalio.zjyd_android_student.views.VoiceLineViewCopy;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.utils.DateUtils;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.SoftKeyInputHidWidget;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加笔记
 */

public class AddNotesActivity extends BaseLoadDialogActivity<IAddNotesContract.IPresenter> implements IAddNotesContract.IView {
    private static final String TAG = "AddNotesActivity";
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_notes_back_left)
    ImageView ivNotesBackLeft;
    @BindView(R.id.iv_notes_back_right)
    ImageView ivNotesBackRight;
    @BindView(R.id.iv_finish_btn)
    TextView ivFinishBtn;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_notes_title)
    EditText ivNotesTitle;
    @BindView(R.id.richEditor)
    RichEditorNew richEditor;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wx_btn)
    LinearLayout ivWxBtn;
    @BindView(R.id.iv_yx)
    ImageView ivYx;
    @BindView(R.id.iv_yx_btn)
    LinearLayout ivYxBtn;
    @BindView(R.id.iv_jc)
    ImageView ivJc;
    @BindView(R.id.iv_jc_btn)
    LinearLayout ivJcBtn;
    @BindView(R.id.iv_menu_root)
    LinearLayout ivMenuRoot;
    @BindView(R.id.iv_jp)
    ImageView ivJp;
    @BindView(R.id.iv_jp_btn)
    LinearLayout ivJpBtn;
    @BindView(R.id.iv_xj)
    ImageView ivXj;
    @BindView(R.id.iv_xj_btn)
    LinearLayout ivXjBtn;
    @BindView(R.id.iv_yy)
    ImageView ivYy;
    @BindView(R.id.iv_yy_btn)
    LinearLayout ivYyBtn;

    /**
     * Request code used to recognise the image selector's result in onActivityResult.
     */
    private final int REQUEST_CODE = 732;

    /**
     * Paths returned by the image selector; cleared before each new pick, so the selector's
     * initial selection list is always empty, then replaced by the next result and handed to
     * compressImage.
     */
    private ArrayList<String> mResults;

    /**
     * Convenience overload for the common case where the note is not a classroom resource.
     */
    public static void start(Activity activity, NotesInfo notesInfo, String dirId, CourseInfo courseInfo) {
        start(activity, notesInfo, dirId, courseInfo, false);
    }

    /**
     * Packs the arguments into extras whose keys must match the reads in onInit, getDirId,
     * isClassroomRes and getCourseInfo. Passing a null notesInfo puts the screen in new-note mode,
     * which saveNotes and closeNotes branch on.
     */
    public static void start(Activity activity, NotesInfo notesInfo, String dirId, CourseInfo courseInfo, boolean isClassroomRes) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("notesInfo", notesInfo);
        bundle.putString("dirId", dirId);
        bundle.putSerializable("courseInfo", courseInfo);
        bundle.putBoolean("isClassroomRes", isClassroomRes);
        StartUtil.start(activity, AddNotesActivity.class, bundle);
        // The enter transition is applied on the calling activity right after the start request.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left2);
    }

    @Override
    protected IAddNotesContract.IPresenter createPresenter() {
        return new AddNotesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_notes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: onInit binds the views and fetches the recorder before onListener
        // dereferences them, and the presenter is started last so any view callback it triggers
        // finds the listeners already installed.
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        getPresenter().start();
    }

    private void onInit() {
        // Binding must come first; the status bar setup below uses ivTitleRoot as its title bar.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)//导航栏图标是深色，不写默认为亮色
                .navigationBarColor(R.color.colorWhite)//单独指定导航栏的颜色
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();
        SoftKeyInputHidWidget.assistActivity(this);
        // Hands the note from the extras (null for a new note) to the presenter before start()
        // runs.
        getPresenter().setNotesInfo((NotesInfo) getIntent().getSerializableExtra("notesInfo"));
        // The recorder comes from a shared instance; onDestroy releases it.
        audioRecorder = AudioRecorder.getInstance();
    }

    private void onListener() {
        ivNotesBackLeft.setOnClickListener(onClickListener);
        ivNotesBackRight.setOnClickListener(onClickListener);
        ivJpBtn.setOnClickListener(onNoDoubleClickListener);
        ivXjBtn.setOnClickListener(onNoDoubleClickListener);
        ivYyBtn.setOnClickListener(onNoDoubleClickListener);
        ivJcBtn.setOnClickListener(onNoDoubleClickListener);
        ivWxBtn.setOnClickListener(onNoDoubleClickListener);
        ivYxBtn.setOnClickListener(onNoDoubleClickListener);
        ivFinishBtn.setOnClickListener(onNoDoubleClickListener);
        ivClose.setOnClickListener(onNoDoubleClickListener);
        // The recording panel buttons go through the same id-based dispatcher as the menu buttons.
        ivRecordingStartBtn.setOnClickListener(onNoDoubleClickListener);
        ivRecordingFinishBtn.setOnClickListener(onNoDoubleClickListener);
        ivRecordingBg.setOnClickListener(onNoDoubleClickListener);
        // Tapping the panel's title reopens the full panel only when it was collapsed to its title
        // strip by onClickRecordingBg and a recording is running or paused.
        ivRecordingTitleRoot.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if ((recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) && isOnlyTitle) {
                    showRecordingDialog();
                }
            }
        });
        // A positive height means the soft keyboard is showing. The formatting menu is hidden
        // while the title has focus because its actions only apply to the editor, and the
        // recording panel is hidden while typing and brought back on keyboard hide only if a
        // recording is still in progress.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (height > 0) {
                    //软键盘弹出则隐藏菜单
                    if (ivNotesTitle.isFocused()) {
                        ivMenuRoot.setVisibility(View.GONE);
                    } else {
                        ivMenuRoot.setVisibility(View.VISIBLE);
                    }
                    if (ivRecordingRoot.getVisibility() == View.VISIBLE) {
                        ivRecordingRoot.setVisibility(View.GONE);
                    }
                    updateMenuBySoftKey(true);
                } else {
                    //软键盘隐藏则显示菜单
                    if (ivMenuRoot.getVisibility() == View.GONE) {
                        ivMenuRoot.setVisibility(View.VISIBLE);
                    }
                    if (ivRecordingRoot.getVisibility() == View.GONE && (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE)) {
                        ivRecordingRoot.setVisibility(View.VISIBLE);
                    }
                    updateMenuBySoftKey(false);
                }
            }
        });
        // Focus on the title hides the menu; the editor's focus listener below shows it again,
        // keeping the menu tied to which field is active.
        ivNotesTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && ivMenuRoot.getVisibility() == View.VISIBLE) {
                    ivMenuRoot.setVisibility(View.GONE);
                }
            }
        });
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && ivMenuRoot.getVisibility() == View.GONE) {
                    ivMenuRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        // The editor reports the formatting at the caret; these callbacks keep the three enable
        // flags and icons in step with it, so the menu clicks below toggle relative to the real
        // state.
        richEditor.setOnCurrChooseListener(new RichEditor.OnCurrChooseListener() {
            @Override
            public void currentIsBold(boolean isBold) {
                if (isBold) {
                    enableNotesMenuBold = true;
                    ivJc.setImageResource(R.drawable.ic_add_notes_jc_open);
                } else {
                    enableNotesMenuBold = false;
                    ivJc.setImageResource(R.drawable.ic_add_notes_jc_close);
                }
            }

            @Override
            public void currentIsBullets(boolean isBullets) {
                if (isBullets) {
                    enableNotesMenuBullets = true;
                    ivWx.setImageResource(R.drawable.ic_add_notes_wx_open);
                } else {
                    enableNotesMenuBullets = false;
                    ivWx.setImageResource(R.drawable.ic_add_notes_wx_close);
                }
            }

            @Override
            public void currentIsNumbers(boolean isNumbers) {
                if (isNumbers) {
                    enableNotesMenuNumbers = true;
                    ivYx.setImageResource(R.drawable.ic_add_notes_yx_open);
                } else {
                    enableNotesMenuNumbers = false;
                    ivYx.setImageResource(R.drawable.ic_add_notes_yx_close);
                }
            }
        });
        // Each change re-queries bold, bullets and numbers, which fires the callbacks above. The
        // undo and redo icons are derived from the length of the reported text, not from an edit
        // history: a new maximum enables undo and greys redo, equal to the maximum enables undo
        // unless the maximum is zero, between the initial and maximum length enables both, and
        // back at the initial length greys undo. Example: initial 10, typed to 15 gives undo on,
        // redo grey; undo to 12 gives both on; back to 10 gives undo grey, redo on.
        richEditor.setOnTextChangeListener(new RichEditorNew.OnTextChangeNewListener() {
            @Override
            public void onTextChange(String text) {
                Log.d("onTextChange", text);
                richEditor.getCurrChooseBold();
                richEditor.getCurrChooseBullets();
                richEditor.getCurrChooseNumbers();
                currentNotesContentIndex = text.length();
                if (currentNotesContentIndex > maxNotesContentIndex) {
                    maxNotesContentIndex = currentNotesContentIndex;
                    ivNotesBackLeft.setImageResource(R.drawable.ic_notes_undo_black);
                    ivNotesBackRight.setImageResource(R.drawable.ic_notes_redo_gray);
                } else if (currentNotesContentIndex == maxNotesContentIndex) {
                    if (maxNotesContentIndex == 0) {
                        ivNotesBackLeft.setImageResource(R.drawable.ic_notes_undo_gray);
                        ivNotesBackRight.setImageResource(R.drawable.ic_notes_redo_gray);
                    } else {
                        ivNotesBackLeft.setImageResource(R.drawable.ic_notes_undo_black);
                        ivNotesBackRight.setImageResource(R.drawable.ic_notes_redo_gray);
                    }
                } else if (currentNotesContentIndex != initNotesContentIndex) {
                    ivNotesBackLeft.setImageResource(R.drawable.ic_notes_undo_black);
                    ivNotesBackRight.setImageResource(R.drawable.ic_notes_redo_black);
                } else {
                    ivNotesBackLeft.setImageResource(R.drawable.ic_notes_undo_gray);
                    ivNotesBackRight.setImageResource(R.drawable.ic_notes_redo_black);
                }
            }
        });
        /**
         * 语音监听
         */
        audioRecorder.setOnAudioRecorderStateListener(new AudioRecorder.OnAudioRecorderStateListener() {
            @Override
            public void ready() {

            }

            // Fired when recording starts or resumes: marks status as recording, stamps the start
            // of this segment and starts two self-reposting loops on mHandler, volume every 100 ms
            // and elapsed time every 1000 ms.
            @Override
            public void start() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivRecordingStartBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_pause));
                    }
                });
                recordingStatus = RECODING_STATUS_ING;
                startTime = System.currentTimeMillis();
                ivVoiceLine.start();
                mHandler.sendEmptyMessageDelayed(MSG_AUDIO_VO, 100);
                mHandler.sendEmptyMessageDelayed(MSG_AUDIO_ING, 1000);
            }

            // Stops both loops and folds the current segment's timeDiff into oldTime, so a resumed
            // recording keeps counting from the total. Example: a 4000 ms segment makes oldTime
            // 4000, and 2000 ms into the next segment the clock shows 6000 ms.
            @Override
            public void pause() {
                ivRecordingStartBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_start));
                recordingStatus = RECODING_STATUS_PAUSE;
                ivVoiceLine.pause();
                mHandler.removeMessages(MSG_AUDIO_VO);
                mHandler.removeMessages(MSG_AUDIO_ING);
                timeDiff = System.currentTimeMillis() - startTime;
                oldTime += timeDiff;
                // The finish button's drawable is chosen from DateUtils.isEffectiveByTimeDiff
                // applied to the accumulated time.
                if (DateUtils.isEffectiveByTimeDiff(oldTime)) {
                    ivRecordingFinishBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_finish_click));
                } else {
                    ivRecordingFinishBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_finish_unclick));
                }
            }

            @Override
            public void noReady() {

            }

            // Stops the loops and passes the finished file to the presenter on the UI thread,
            // together with isEndAudioAndPush, which is true only when the stop came from
            // saveNotes.
            @Override
            public void stop(final File file) {
                mHandler.removeMessages(MSG_AUDIO_VO);
                mHandler.removeMessages(MSG_AUDIO_ING);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().finishAudio(file, isEndAudioAndPush);
                    }
                });
            }
        });
    }

    /**
     * 开始语音
     */
    private void onClickRecordingStart() {
        // A three-state toggle: idle creates a new audio named from the current time to the second
        // and starts it, paused resumes, recording pauses. recordingStatus itself is only changed
        // by the listener callbacks, onClickRecordingFinish and the save path.
        if (recordingStatus == RECODING_STATUS_START) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateStr = sdf.format(new Date());
            audioRecorder.createDefaultAudio(dateStr);
            audioRecorder.startRecord(null);
        } else if (recordingStatus == RECODING_STATUS_PAUSE) {
            audioRecorder.startRecord(null);
        } else if (recordingStatus == RECODING_STATUS_ING) {
            audioRecorder.pauseRecord();
        }
    }

    /**
     * Status is reset and the push flag cleared before stopping, so the stop callback delivers the
     * file to the presenter without saving the note, and the panel is hidden.
     */
    private void onClickRecordingFinish() {
        recordingStatus = RECODING_STATUS_START;
        isEndAudioAndPush = false;
        audioRecorder.stopRecord();
        dismissRecordingDailog();
    }

    private void onClickRecordingBg() {
        // Tapping the backdrop during a recording collapses the panel to its title strip;
        // otherwise the panel is simply dismissed.
        if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
            //收起弹框，只留标题
            TranslateAnimation ctrlAnimation = new TranslateAnimation(//
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,//
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.75f);
            // The animation slides the panel down by 75 percent of its own height over 500 ms and
            // holds that position until the end callback takes over.
            ctrlAnimation.setDuration(500);
            ctrlAnimation.setFillAfter(true);
            ctrlAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end the same offset is set as a real translationY before clearing the
                    // animation, so the panel stays put and its visible strip receives taps.
                    // Example: a 400 px panel gets translationY 300, leaving a 100 px strip.
                    ivRecordingRoot.setTranslationY((float) (ivRecordingRoot.getHeight() * 0.75));
                    ivRecordingRoot.clearAnimation();
                    ivRecordingRoot.invalidate();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // State and visibility changes, then the animation, run 200 ms later on the panel's
            // message queue.
            ivRecordingRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Marks the collapsed state that the title tap listener checks before
                    // reopening the panel.
                    isOnlyTitle = true;
                    ivRecordingTitle.setText("课堂录音中...");
                    ivRecordingArrowTop.setVisibility(View.VISIBLE);
                    ivRecordingBg.setVisibility(View.GONE);
                    ivRecordingRoot.setVisibility(View.VISIBLE);
                    ivMenuRoot.setVisibility(View.GONE);
                    ivRecordingRoot.startAnimation(ctrlAnimation);
                }
            }, 200);
        } else {
            dismissRecordingDailog();
        }
    }

    /**
     * Needs storage and camera permissions; only after all are granted does it focus the editor so
     * the image lands there, hide the keyboard, and open the selector for up to three images at
     * least 50000 in size, with its camera off. The result arrives in onActivityResult.
     */
    private void onClickNotesMenuCamera() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        XPermission.getInstance().with(this)
                .setDeniedNumberMax(2)
                .checkPermission(permissions,
                        new IXPermissionCallback() {
                            @Override
                            public void onAcceptedAll() {
                                richEditor.focusEditor();
                                if (KeyboardUtils.isSoftInputVisible(AddNotesActivity.this)) {
                                    KeyboardUtils.hideSoftInput(AddNotesActivity.this);
                                }
                                if (mResults != null) {
                                    mResults.clear();
                                }
                                Intent intent = new Intent(AddNotesActivity.this, ImagesSelectorActivity.class);
                                // max number of images to be selected
                                intent.putExtra("selector_max_image_number", 3);
                                // min size of image which will be shown; to filter tiny images (mainly icons)
                                intent.putExtra("selector_min_image_size", 50000);
                                // show camera or not
                                intent.putExtra("selector_show_camera", false);
                                intent.putExtra("selector_enable_compared", false);
                                // pass current selected images as the initial value
                                intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
                                // start the selector
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
    }

    /**
     * 加粗
     */
    private void onClickNotesMenuBold() {
        // Ignored unless the editor has focus and the keyboard is visible. The icon is flipped
        // here, but enableNotesMenuBold is only updated by the currentIsBold callback after the
        // editor reports its state.
        if (!richEditor.isFocused()) {
            return;
        }
        if (KeyboardUtils.isSoftInputVisible(this) == false) {
            return;
        }
        if (enableNotesMenuBold) {
            ivJc.setImageResource(R.drawable.ic_add_notes_jc_close);
        } else {
            ivJc.setImageResource(R.drawable.ic_add_notes_jc_open);
        }
        richEditor.setBold();
    }

    /**
     * 插入项目符号
     */
    private void onClickNotesMenuBullets() {
        // Same guards as bold; here the flag is flipped locally as well, and the currentIsBullets
        // callback can overwrite it on the next text change.
        if (!richEditor.isFocused()) {
            return;
        }
        if (KeyboardUtils.isSoftInputVisible(this) == false) {
            return;
        }
        if (enableNotesMenuBullets) {
            enableNotesMenuBullets = false;
            ivWx.setImageResource(R.drawable.ic_add_notes_wx_close);
        } else {
            enableNotesMenuBullets = true;
            ivWx.setImageResource(R.drawable.ic_add_notes_wx_open);
        }
        richEditor.setBullets();
    }

    /**
     * 插入序号排序
     */
    private void onClickNotesMenuNumbers() {
        // Same guards and local flip as bullets, with the currentIsNumbers callback keeping the
        // flag in line with the editor.
        if (!richEditor.isFocused()) {
            return;
        }
        if (KeyboardUtils.isSoftInputVisible(this) == false) {
            return;
        }
        if (enableNotesMenuNumbers) {
            enableNotesMenuNumbers = false;
            ivYx.setImageResource(R.drawable.ic_add_notes_yx_close);
        } else {
            enableNotesMenuNumbers = true;
            ivYx.setImageResource(R.drawable.ic_add_notes_yx_open);
        }
        richEditor.setNumbers();
    }

    /**
     * 插入音频
     */
    private void onClickNotesMenuAudio() {
        // Needs storage and microphone permissions. When no recording is running or paused, the
        // panel is reset to a fresh state first: idle status, start icon, disabled-looking finish
        // button, a zero clock, oldTime cleared, the recorder cancelled and the voice line reset.
        // A recording already in progress keeps its state and the panel is just reopened.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        XPermission.getInstance().with(this)
                .setDeniedNumberMax(2)
                .checkPermission(permissions,
                        new IXPermissionCallback() {
                            @Override
                            public void onAcceptedAll() {
                                richEditor.focusEditor();
                                if (KeyboardUtils.isSoftInputVisible(AddNotesActivity.this)) {
                                    KeyboardUtils.hideSoftInput(AddNotesActivity.this);
                                }
                                if (recordingStatus != RECODING_STATUS_ING && recordingStatus != RECODING_STATUS_PAUSE) {
                                    recordingStatus = RECODING_STATUS_START;
                                    ivRecordingStartBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_start));
                                    ivRecordingFinishBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_finish_unclick));
                                    ivRecordingTime.setText("00:00:00");
                                    oldTime = 0;
                                    audioRecorder.canel();
                                    ivVoiceLine.reset();
                                }
                                showRecordingDialog();
                            }
                        });
    }

    /**
     * 点击了完成
     */
    private void saveNotes() {
        // Cleared first so that only the recording-stop branches below ask the presenter to push
        // after the audio is finished.
        isEndAudioAndPush = false;
        // Existing note: if the title or HTML changed it is updated at once; if nothing changed
        // but a recording is active, the recording is stopped and the push happens once
        // finishAudio receives the file; if nothing changed and nothing is recording, the screen
        // just closes.
        if (getPresenter().getNotesInfo() != null) {
            if (!getNotesTitle().equals(getPresenter().getNotesInfo().noteName) || !getNotesContent().equals(getPresenter().getNotesInfo().noteContent)) {
                getPresenter().updateNotesNR();
            } else {
                if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
                    recordingStatus = RECODING_STATUS_START;
                    isEndAudioAndPush = true;
                    audioRecorder.stopRecord();
                    // The panel is hidden and its collapsed offset reset so a later
                    // showRecordingDialog starts from a clean position.
                    ivRecordingRoot.setVisibility(View.GONE);
                    ivRecordingRoot.setTranslationY(0);
                } else {
                    finish();
                }
            }
        } else {
            // New note: an active recording is stopped first so the audio can go in with the push.
            if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
                recordingStatus = RECODING_STATUS_START;
                isEndAudioAndPush = true;
                audioRecorder.stopRecord();
                ivRecordingRoot.setVisibility(View.GONE);
                ivRecordingRoot.setTranslationY(0);
            } else {
                // Otherwise the note is pushed when it has a title, or when the editor HTML is
                // neither empty nor exactly "<br>", which is what the editor holds with only a
                // line break.
                if (!EmptyUtils.isEmpty(getNotesTitle())) {
                    getPresenter().pushNotesNR();
                } else if (!EmptyUtils.isEmpty(richEditor.getHtml())) {
                    if (!richEditor.getHtml().equals("<br>")) {
                        getPresenter().pushNotesNR();
                    } else {
                        finish();
                    }
                } else {
                    //标题和编辑器都无内容时不存储，直接关闭
                    finish();
                }
            }
        }
    }

    /**
     * 点击了关闭
     */
    private void closeNotes() {
        // Mirrors saveNotes but asks before discarding. An existing note closes silently only when
        // title and HTML are unchanged and nothing is recording.
        if (getPresenter().getNotesInfo() != null) {
            if (getNotesTitle().equals(getPresenter().getNotesInfo().noteName) && getNotesContent().equals(getPresenter().getNotesInfo().noteContent)) {
                if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
                    showSaveNotesHint();
                } else {
                    finish();
                }
            } else {
                showSaveNotesHint();
            }
        } else {
            // For a new note the recording state, the title and the editor HTML decide; with no
            // title, empty HTML or a lone "<br>" closes at once, anything else prompts.
            if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
                showSaveNotesHint();
            } else if (!EmptyUtils.isEmpty(getNotesTitle())) {
                showSaveNotesHint();
            } else if (EmptyUtils.isEmpty(richEditor.getHtml())) {
                finish();
            } else {
                if (richEditor.getHtml().equals("<br>")) {
                    finish();
                } else {
                    showSaveNotesHint();
                }
            }
        }
    }

    /**
     * 隐藏录音弹框
     */
    private void dismissRecordingDailog() {
        // Slides the panel down by its full height over 500 ms, after a 200 ms delay. isOnlyTitle
        // is cleared so the title tap no longer reopens it, and the formatting menu is shown
        // again.
        TranslateAnimation ctrlAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        ctrlAnimation.setDuration(500);
        ivRecordingRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOnlyTitle = false;
                ivRecordingBg.setVisibility(View.GONE);
                ivRecordingRoot.setVisibility(View.GONE);
                ivMenuRoot.setVisibility(View.VISIBLE);
                ivRecordingRoot.startAnimation(ctrlAnimation);
            }
        }, 200);
    }

    /**
     * 显示语音
     */
    private void showRecordingDialog() {
        // When a recording is active the panel may be collapsed with a leftover translationY; the
        // animation runs from full height to a quarter of it in 300 ms, and onAnimationStart
        // clears the translationY so the two offsets don't add up.
        if (recordingStatus == RECODING_STATUS_ING || recordingStatus == RECODING_STATUS_PAUSE) {
            TranslateAnimation ctrlAnimation = new TranslateAnimation(//
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,//
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.25f);
            ctrlAnimation.setDuration(300);
            ctrlAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ivRecordingRoot.setTranslationY(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ivRecordingRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnlyTitle = false;
                    ivRecordingTitle.setText("课堂录音");
                    ivRecordingArrowTop.setVisibility(View.GONE);
                    ivRecordingBg.setVisibility(View.VISIBLE);
                    ivRecordingRoot.setVisibility(View.VISIBLE);
                    ivMenuRoot.setVisibility(View.GONE);
                    ivRecordingRoot.startAnimation(ctrlAnimation);
                }
            }, 200);
        } else {
            // For a fresh recording the panel slides up from its full height to its resting place
            // over 500 ms, after the same 200 ms delay.
            TranslateAnimation ctrlAnimation = new TranslateAnimation(//
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,//
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            ctrlAnimation.setDuration(500);
            ivRecordingRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isOnlyTitle = false;
                    ivRecordingTitle.setText("课堂录音");
                    ivRecordingArrowTop.setVisibility(View.GONE);
                    ivRecordingBg.setVisibility(View.VISIBLE);
                    ivRecordingRoot.setVisibility(View.VISIBLE);
                    ivMenuRoot.setVisibility(View.GONE);
                    ivRecordingRoot.startAnimation(ctrlAnimation);
                }
            }, 200);
        }
    }

    /**
     * 根据软键盘展示策略
     *
     * @param visible
     */
    private void updateMenuBySoftKey(boolean visible) {
        // Only swaps the keyboard button icon to match whether the keyboard is showing.
        if (visible) {
            ivJp.setImageResource(R.drawable.ic_add_notes_jp_open);
        } else {
            ivJp.setImageResource(R.drawable.ic_add_notes_jp_close);
        }
    }

    /**
     * 存储提示
     */
    private void showSaveNotesHint() {
        // Confirming finishes without saving anything; cancelling leaves the screen and any
        // recording as they are.
        DialogHint dialogHint = new DialogHint().setMsg("您的笔记还未保存,确认现在关闭返回吗?").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
            @Override
            public void onConfirm(DialogHint dialogHint) {
                finish();
            }

            @Override
            public void onCancel(DialogHint dialogHint) {

            }
        });
        dialogHint.show(getSupportFragmentManager(), "保存笔记提示");
    }

    @Override
    protected void onDestroy() {
        // Stops both loops so no queued message touches views after destroy, then releases the
        // shared recorder.
        mHandler.removeMessages(MSG_AUDIO_VO);
        mHandler.removeMessages(MSG_AUDIO_ING);
        if (audioRecorder != null) {
            audioRecorder.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioRecorder != null) {
            // Pauses only an active recording when the screen leaves the foreground; the pause
            // callback then updates the icons and adds the segment to the accumulated time.
            if (audioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                audioRecorder.pauseRecord();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only leaves through closeNotes, which may ask first.
        closeNotes();
    }

    @Override
    public void updateUIByPushStatus(boolean isUpdate, NotesInfo notesInfo) {
        // Presenter callback: records the push status and, when a note is returned, fills the
        // title (a null name turns into text via EmptyUtils) and the editor HTML before focusing
        // the title.
        getPresenter().setPushStatus(isUpdate);
        if (notesInfo != null) {
            ivNotesTitle.setText(EmptyUtils.isEmptyToString(notesInfo.noteName));
            richEditor.setHtml(notesInfo.noteContent);
        }
        ivNotesTitle.requestFocus();
    }

    @Override
    public String getNotesTitle() {
        // Read fresh from the field each time, so saveNotes and closeNotes compare the current
        // text.
        return EditTextUtils.getEditTextContent(ivNotesTitle);
    }

    @Override
    public String getNotesContent() {
        return richEditor.getHtml();
    }

    @Override
    public String getDirId() {
        // Extras are read on every call rather than cached.
        return getIntent().getStringExtra("dirId");
    }

    @Override
    public boolean isClassroomRes() {
        return getIntent().getBooleanExtra("isClassroomRes", false);
    }

    @Override
    public CourseInfo getCourseInfo() {
        return (CourseInfo) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    public void insertImg(String imgUrl) {
        // Focus goes back to the editor after the insertion so typing continues in the body.
        richEditor.insertImage(imgUrl);
        richEditor.focusEditor();
    }

    @Override
    public void insertAudio(String audioPath) {
        richEditor.insertAudio(audioPath);
        richEditor.focusEditor();
    }

    @Override
    public void showHintByNotesTitle() {
        ToastManage.show("请添加笔记标题");
    }

    @Override
    public void setInitNotesContentIndex(String content) {
        // Baseline length for the undo and redo icon logic in the text-change listener.
        initNotesContentIndex = content.length();
    }

    @Override
    public List<String> getNotesMedia() {
        // The media references found in the editor content, for the presenter to work with.
        return richEditor.getAllSrcAndHref2();
    }

    /**
     * compressImage图片-鲁班
     */
    private void compressImage(final List<String> imgs) {
        // Empty paths and GIFs are kept out of compression by the filter.
        Luban.with(this).load(imgs).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {//忽略gif压缩
                return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            // The collected files and the counter live in this listener instance, so each launch
            // starts from zero.
            List<File> files = new ArrayList<>();
            int index = 0;

            @Override
            public void onStart() {
                getLoadingDialog().show();
            }

            @Override
            public void onSuccess(File file) {
                files.add(file);
                index++;
                // Uploads once the number of successes equals the number of selected paths; an
                // error dismisses the loading dialog and the files gathered so far are not
                // uploaded.
                if (imgs.size() == index) {
                    getPresenter().uploadFiles(files);
                }
            }

            @Override
            public void onError(Throwable e) {
                getLoadingDialog().dismiss();
            }
        }).launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the selector is handled; a cancelled pick leaves mResults
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mResults = data.getStringArrayListExtra("selector_results");
            compressImage(mResults);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recording states: 0 idle or finished, 1 paused, 2 recording.
     */
    private int RECODING_STATUS_START = 0;
    private int RECODING_STATUS_ING = 2;
    private int RECODING_STATUS_PAUSE = 1;
    /**
     * Message ids for the volume loop and the elapsed-time loop on mHandler.
     */
    private static final int MSG_AUDIO_VO = 0x112;
    private static final int MSG_AUDIO_ING = 0x113;

    /**
     * True while the recording panel is collapsed to its title strip.
     */
    private boolean isOnlyTitle = false;
    private int recordingStatus = RECODING_STATUS_START;
    private AudioRecorder audioRecorder;
    private String pathName = MyApp.getApp().getExternalCacheDir() + "/notes/";
    private long startTime;
    private long currentTime;
    /**
     * timeDiff is the current segment's running time in ms, and oldTime the sum of the segments
     * finished before it.
     */
    private long timeDiff = 0;
    private long oldTime = 0;
    /**
     * Passed to finishAudio to say whether the note should be pushed once the audio file is ready.
     */
    private boolean isEndAudioAndPush = false;
    /**
     * Lengths of the initial, current and largest-seen editor text, used only to choose the undo
     * and redo icons.
     */
    private int initNotesContentIndex;
    private int currentNotesContentIndex;
    private int maxNotesContentIndex;

    @BindView(R.id.iv_recording_root)
    LinearLayout ivRecordingRoot;
    @BindView(R.id.iv_recording_arrow_top)
    ImageView ivRecordingArrowTop;
    @BindView(R.id.iv_recording_bg)
    View ivRecordingBg;
    @BindView(R.id.iv_recording_title)
    TextView ivRecordingTitle;
    @BindView(R.id.iv_recording_time)
    TextView ivRecordingTime;
    @BindView(R.id.iv_recording_title_root)
    RelativeLayout ivRecordingTitleRoot;
    @BindView(R.id.iv_voice_line)
    VoiceLineViewCopy ivVoiceLine;
    @BindView(R.id.iv_recording_start_btn)
    View ivRecordingStartBtn;
    @BindView(R.id.iv_recording_finish_btn)
    View ivRecordingFinishBtn;
    @BindView(R.id.iv_p1)
    View ivP1;

    /**
     * Created with the no-argument Handler constructor on the thread building the activity; each
     * case reposts itself until removeMessages is called in pause, stop or onDestroy.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_AUDIO_VO:
                    double volume = audioRecorder.getVolume();
                    Log.d("音量大小", volume + "");
                    // The recorder's volume is truncated to an int for the voice line view.
                    ivVoiceLine.setVolume((int) volume);
                    mHandler.sendEmptyMessageDelayed(MSG_AUDIO_VO, 100);
                    break;
                case MSG_AUDIO_ING:
                    currentTime = System.currentTimeMillis();
                    timeDiff = currentTime - startTime;
                    // Shows the total time, this segment plus the earlier ones, formatted by
                    // DateUtils.
                    ivRecordingTime.setText(DateUtils.getTimeByTimeDiff(timeDiff + oldTime));
                    mHandler.sendEmptyMessageDelayed(MSG_AUDIO_ING, 1000);
                    break;
            }
        }
    };

    /**
     * Undo and redo use a plain click listener, so every tap reaches the editor.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_notes_back_left:
                    richEditor.undo();
                    break;
                case R.id.iv_notes_back_right:
                    richEditor.redo();
                    break;
            }
        }
    };

    /**
     * Mirror the editor's formatting at the caret and decide which icon the menu toggles show.
     */
    private boolean enableNotesMenuBold = false;
    private boolean enableNotesMenuBullets = false;
    private boolean enableNotesMenuNumbers = false;

    /**
     * One dispatcher keyed by view id handles the close, finish, menu and recording buttons
     * through OnNoDoubleClickListener.
     */
    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    closeNotes();
                    break;
                case R.id.iv_finish_btn:
                    Log.d(TAG, "笔记内容：" + richEditor.getHtml());
                    saveNotes();
                    break;
                case R.id.iv_recording_bg:
                    onClickRecordingBg();
                    break;
                case R.id.iv_jp_btn:
                    // The keyboard button toggles the soft input; the keyboard listener then
                    // updates the menu and the icon.
                    if (KeyboardUtils.isSoftInputVisible(AddNotesActivity.this)) {
                        KeyboardUtils.hideSoftInput(AddNotesActivity.this);
                    } else {
                        KeyboardUtils.showSoftInput(AddNotesActivity.this);
                    }
                    break;
                case R.id.iv_xj_btn:
                    onClickNotesMenuCamera();
                    break;
                case R.id.iv_yx_btn:
                    onClickNotesMenuNumbers();
                    break;
                case R.id.iv_wx_btn:
                    onClickNotesMenuBullets();
                    break;
                case R.id.iv_jc_btn:
                    onClickNotesMenuBold();
                    break;
                case R.id.iv_yy_btn:
                    onClickNotesMenuAudio();
                    break;
                case R.id.iv_recording_start_btn:
                    onClickRecordingStart();
                    break;
                case R.id.iv_recording_finish_btn:
                    onClickRecordingFinish();
                    break;
            }
        }
    };
}
