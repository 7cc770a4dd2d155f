/*
 * Frame layout that previews a document inside a Tencent TbsReaderView. show() only hands this
 * view to the registered OnGetFilePathListener; displayFile is the call that actually opens a
 * file. displayFile creates the reader on first use, makes sure a temp folder exists under the
 * app's external files directory, and opens the file when the reader accepts its type.
 * onStopDisplay stops and removes the reader, so the next displayFile builds a fresh one.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.smtt.sdk.TbsReaderView;
import com.taltalio.zjyd_android_student.utils.ResFileTools;

import java.io.File;
import java.util.Objects;

public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private Context context;
    private static String TAG = SuperFileView.class.getSimpleName();
    /**
     * Null until the first displayFile and again after onStopDisplay. That null state is what
     * makes displayFile recreate it.
     */
    private TbsReaderView mTbsReaderView;

    private OnGetFilePathListener mOnGetFilePathListener;

    public OnGetFilePathListener getOnGetFilePathListener() {
        return mOnGetFilePathListener;
    }

    public void setOnGetFilePathListener(OnGetFilePathListener onGetFilePathListener) {
        mOnGetFilePathListener = onGetFilePathListener;
    }

    public SuperFileView(Context context) {
        this(context, null);
    }

    public SuperFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onCallBackAction(Integer o, Object o1, Object o2) {
        // Reader callback actions are only logged; nothing here reacts to them.
        Log.e(TAG, "****************************************************" + o + "o: " + o1 + "o1: " + o2);
    }

    /**
     * 展示
     */
    public void show() {
        // Without a listener, show() has no effect.
        if (mOnGetFilePathListener != null) {
            mOnGetFilePathListener.onGetFilePath(this);
        }
    }

    /**
     * 不显示的时候立即关闭文件
     */
    public void onStopDisplay() {
        if (mTbsReaderView != null) {
            // The reader is stopped before it is removed and cleared, so a later displayFile
            // starts from a new instance.
            mTbsReaderView.onStop();
            removeView(mTbsReaderView);
            mTbsReaderView = null;
        }
    }

    /**
     * 展示文件
     *
     * @param mFile 传入文件路径
     */
    public void displayFile(File mFile) {
        if (mTbsReaderView == null) {
            mTbsReaderView = new TbsReaderView(context, this);
            // -1 is MATCH_PARENT, so the reader fills this layout in both directions.
            addView(mTbsReaderView, new LinearLayout.LayoutParams(-1, -1));
        }
        // A null file or empty path is only logged, though the reader view has already been
        // created and added above.
        if (mFile != null && !TextUtils.isEmpty(mFile.toString())) {
            // requireNonNull throws NullPointerException when getExternalFilesDir returns null,
            // for example when external storage is not available.
            String bsReaderTemp = Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath();
            File bsReaderTempFile = new File(bsReaderTemp + "/TbsReaderTemp");
            if (!bsReaderTempFile.exists()) {
                Log.e(TAG, "准备创建/TbsReaderTemp！！");
                // mkdir creates only the final folder. A failure is only logged, and the same path
                // is still passed as tempPath below.
                boolean mkdir = bsReaderTempFile.mkdir();
                if (!mkdir) {
                    Log.e(TAG, "创建/TbsReaderTemp失败！！！！！");
                }
            }
            Bundle localBundle = new Bundle();
            // The reader reads the source path and its scratch folder from these two bundle keys.
            localBundle.putString("filePath", mFile.toString());
            localBundle.putString("tempPath", bsReaderTempFile.getAbsolutePath());
            // 打开预览
            if (mTbsReaderView.preOpen(ResFileTools.getResFileType(mFile.toString()), false)) {
                mTbsReaderView.openFile(localBundle);
            }
        } else {
            Log.e(TAG, "文件路径无效！");
        }
    }

    public interface OnGetFilePathListener {
        /**
         * 首先加载文件
         */
        void onGetFilePath(SuperFileView superFileView);
    }
}
