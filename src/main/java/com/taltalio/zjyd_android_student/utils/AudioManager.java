/*
 * Records microphone audio in segments, as AMR files in one directory, and joins them into a
 * single file. Each prepareAudio call starts a new segment with a fresh UUID name and appends its
 * path to recordingList. pauseAudio or release stops the current segment, and finish concatenates
 * the listed segments, drops the first six header bytes of each later one, and passes the joined
 * file to the listener. cancel, or a successful merge, deletes the segments and clears the list.
 * Amplitude is read through getVoiceLevel only while isPrepared is true.
 */
package com.taltalio.zjyd_android_student.utils;

import android.media.MediaRecorder;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 音频录制核心类:
 * 1.音频录制
 * 2.音频取消
 * 3.音频图片更新
 * 4.合并音频
 */

public class AudioManager {
    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private File lastFile;
    /**
     * Shared instance from getInstance; the public constructor still allows separate instances,
     * each with its own list.
     */
    private static AudioManager mInstance;
    /**
     * True only between a successful start and the next release; it guards stop and amplitude
     * reads.
     */
    private boolean isPrepared;
    /**
     * Absolute segment paths in recording order; the merge follows this order.
     */
    private ArrayList<String> recordingList = new ArrayList<>();

    public AudioManager(String dir){
        mDir = dir;
    }
    /**
     * 回调准备完毕
     */
    public interface AudioStateListener{
        void wellPrepared();
        void finish(File finishFile);
        void pause();
    }
    public AudioStateListener mListener;
    /**
     * 设置回调
     */
    public void setOnAudioStateListener(AudioStateListener listener){
        mListener = listener;
    }

    /**
     * 获取实例对象
     */
    public static AudioManager getInstance(String dir){
        // Double-checked creation; dir is used only on the first call, and later calls return the
        // existing instance whatever dir they pass.
        if (mInstance == null){
            synchronized (AudioManager.class){
                if (mInstance == null){
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    /**
     * 暂停
     */
    public void pauseAudio(){
        // Stops the segment but keeps recordingList, so the next prepareAudio adds another segment
        // and finish joins them all.
        release();
        if (mListener != null){
            mListener.pause();
        }
    }
    public void reset() {
        release();
        // Forgets the segment paths without deleting their files.
        recordingList.clear();
    }

    /**
     * 录制音频
     */
    public void prepareAudio(){
        try {
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()){
                dir.mkdir();
            }
            String fileName = generateFileName();
            File file = new File(dir,fileName);
            // Added before the recorder starts so the catch below can remove and delete this exact
            // path if starting fails.
            recordingList.add(file.getAbsolutePath());
            if (null == mMediaRecorder){
                mMediaRecorder = new MediaRecorder();
            }
            // reset clears the earlier configuration so a reused recorder can be set up again.
            mMediaRecorder.reset();
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // AMR narrowband for both container and codec, matching the .amr file name.
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            //准备结束
            isPrepared = true;
            if (mListener != null){
                mListener.wellPrepared();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // The last path is the one added above for this attempt; removing it and deleting its
            // file leaves no entry for the failed segment.
            new File(recordingList.remove(recordingList.size() - 1)).delete();
        }
    }


    /**
     * 生成文件名称
     * */
    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 获取声音等级
     */
    public int getVoiceLevel(int maxLevel){
        if (isPrepared){
            try {
                // getMaxAmplitude gives the peak since the last call, at most 32767, so the result
                // runs from 1 to maxLevel; for example, maxLevel 7 and peak 16384 give
                // 7*16384/32768+1 = 3+1 = 4.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }
    public double getVoiceLevel(){
        if (isPrepared){
            try {
                // Raw peak divided by 100, so a peak of 5000 gives 50.0; 1 is returned when not
                // recording or on error.
                return (double) mMediaRecorder.getMaxAmplitude()/100;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }
    /**
     * 释放
     */
    public void release(){
        if (mMediaRecorder != null){
            if (isPrepared) {
                // stop is called only after a start; when isPrepared is false the recorder never
                // started or has already stopped.
                mMediaRecorder.stop();
            }
            isPrepared = false;
            mMediaRecorder.release();
            // Set to null so the next prepareAudio creates a new recorder.
            mMediaRecorder = null;
        }

    }

    /**
     * 取消，释放录制
     * */
    public void cancel() {
        release();
        deleteListRecord();
    }

    public void finish() {
        release();
        //合并文件名
        String combineFileName = generateFileName();
        getInputCollection(recordingList, combineFileName);
    }

    /**
     * Writes each path in list into lastFile in order: the first file whole, and later files
     * without their first 6 bytes, so only one header remains. Any read or write error stops the
     * loop, skips the listener and keeps the segments.
     */
    public void getInputCollection(List list, String combineFileName) {
        //合并入参list中的音频文件
        File file = new File(mDir);
        if (!file.exists()) {
            file.mkdir();
        }
        //合并的文件名
        lastFile = new File(file, combineFileName);
        if (!lastFile.exists()) {
            try {
                lastFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileInputStream temp = null;
        boolean merged = true;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(lastFile);//用于存放合并文件的目录和名字
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < list.size(); i++) {
            File file111 = new File((String) list.get(i));
            Log.d("list的长度",""+list.size());
            try {
                temp = new FileInputStream(file111);
                // The buffer is sized to available(), so a segment is read in roughly one pass.
                byte[] buffer = new byte[temp.available()];
                int length = buffer.length;
                //对于第一个音频文件和之后的音频文件的合并时：非第一次合并，即大于0 的合并需要去除前6个字节（即文件头）
                if (i == 0) {
                    while ((temp.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);

                    }
                } else if (length > 6) {
                    while ((temp.read(buffer)) > 0) {
                        // Writes from offset 6, dropping this segment's header.
                        fos.write(buffer, 6, length - 6);
                    }
                }
                fos.flush();
                temp.close();
                System.out.println("合成文件长度：" + lastFile.length());
            } catch (Exception e) {
                e.printStackTrace();
                // Marks the failure so the listener is not called and the segment files are kept.
                merged = false;
                break;
            } finally {
                // Closes again quietly, so closing a stream that is already closed does not throw.
                CloseUtils.closeIOQuietly(temp);
            }
        }

        try {
            fos.close();
            // The listener is called only after the output is closed and every segment has been
            // merged.
            if (merged && mListener != null) {//合成结束，文件准备好
                mListener.finish(lastFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Segments are deleted only after a full merge.
        if (merged) {
            deleteListRecord();
        }
    }
    /**
     * 删除合并前的录音文件
     */
    private void deleteListRecord() {
        // Deletes each listed file that still exists, then empties the list.
        for (int i = 0; i < recordingList.size(); i++) {
            File file = new File(recordingList.get(i));

            if (file.exists()) {
                file.delete();
            }
        }
        recordingList.clear();
    }
}
