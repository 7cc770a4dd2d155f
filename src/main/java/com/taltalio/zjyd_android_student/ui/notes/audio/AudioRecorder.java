/*
 * Records microphone audio for notes as raw 16-bit mono PCM at 16000 Hz and, on stop, packs it
 * into a single WAV file. Calls must go createDefaultAudio, then startRecord, then any number of
 * pauseRecord/startRecord pairs, and end with stopRecord or canel; startRecord before a successful
 * createDefaultAudio throws. Each start spawns a thread that fills its own segment file while the
 * volatile status stays STATUS_START, so pause, stop and cancel end a segment just by changing
 * status. stopRecord hands the segment list to a merge thread, which writes the WAV header,
 * appends the segments in order, deletes them and releases the AudioRecord.
 */
package com.taltalio.zjyd_android_student.ui.notes.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.Log;

import com.taltalio.zjyd_android_student.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记录音（单例）:
 * 1.用 AudioRecord 在子线程录制 PCM，每次开始/继续录音生成一段 PCM 文件
 * 2.暂停、继续、取消
 * 3.实时音量（分贝）
 * 4.停止时把所有 PCM 段合并成一个 WAV 文件，通过 stop(File) 回调（在子线程）
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";

    //音频输入-麦克风
    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    //采样率 16000Hz，单声道，16位
    private static final int AUDIO_SAMPLE_RATE = 16000;
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;

    /**
     * There is one recorder, created lazily by getInstance with double-checked locking; volatile
     * keeps other threads from seeing a half-built instance.
     */
    private static volatile AudioRecorder audioRecorder;

    /**
     * 录音状态
     */
    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止（正在合并文件）
        STATUS_STOP
    }

    /**
     * 录音状态回调；start 和 stop 在子线程回调
     */
    public interface OnAudioRecorderStateListener {
        void ready();

        void start();

        void pause();

        void noReady();

        void stop(File file);
    }

    private AudioRecord audioRecord;
    private int bufferSizeInBytes = 0;
    /**
     * The public methods write the status under the lock, and the recording loop reads it without
     * the lock, hence volatile. Any value other than STATUS_START ends the current segment after
     * its pending read.
     */
    private volatile Status status = Status.STATUS_NO_READY;
    /**
     * Base name of the segment and WAV files. canel sets it to null, which makes startRecord throw
     * until createDefaultAudio sets it again.
     */
    private String fileName;
    //每次开始/继续录音的 PCM 文件
    private final List<String> filesName = new ArrayList<>();
    /**
     * The thread writing the current segment; null when none is running or once it has been handed
     * over to a join.
     */
    private Thread recordThread;
    private volatile double volume = 0;
    private OnAudioRecorderStateListener onAudioRecorderStateListener;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        if (audioRecorder == null) {
            synchronized (AudioRecorder.class) {
                if (audioRecorder == null) {
                    audioRecorder = new AudioRecorder();
                }
            }
        }
        return audioRecorder;
    }

    public void setOnAudioRecorderStateListener(OnAudioRecorderStateListener onAudioRecorderStateListener) {
        this.onAudioRecorderStateListener = onAudioRecorderStateListener;
    }

    /**
     * 创建录音对象
     *
     * @param fileName 合并后的文件名（不含后缀）
     */
    public synchronized void createDefaultAudio(String fileName) {
        // Preparing again during a recording first cancels it, which deletes its segments and
        // clears fileName before the new name is set below.
        if (status == Status.STATUS_START || status == Status.STATUS_PAUSE) {
            Log.w(TAG, "createDefaultAudio: 正在录音，先取消上一次录音");
            canel();
        }
        this.fileName = fileName;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING);
        // getMinBufferSize returns a negative error code when the parameters are unsupported; the
        // fallback is 16000 * 1 * 16 / 8 / 10 = 3200 bytes.
        if (bufferSizeInBytes <= 0) {
            // 约 0.1 秒的数据
            bufferSizeInBytes = AUDIO_SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8 / 10;
        }
        // Frees an AudioRecord left from an earlier prepare that was never started, before a new
        // one is made.
        releaseAudioRecord();
        try {
            audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        } catch (Exception e) {
            Log.e(TAG, "createDefaultAudio: ", e);
            audioRecord = null;
        }
        // The constructor can return an object that is not initialized, so the state is checked as
        // well as null. In either case the listener gets noReady, and startRecord will then throw.
        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            // 多半是没有录音权限
            releaseAudioRecord();
            status = Status.STATUS_NO_READY;
            if (onAudioRecorderStateListener != null) {
                onAudioRecorderStateListener.noReady();
            }
            return;
        }
        status = Status.STATUS_READY;
        if (onAudioRecorderStateListener != null) {
            onAudioRecorderStateListener.ready();
        }
    }

    /**
     * 开始录音或继续录音
     *
     * @param listener 音频流的监听，可为 null
     */
    public synchronized void startRecord(final RecordStreamListener listener) {
        // Recording can start only in READY or PAUSE, with a live AudioRecord and a file name.
        // STOP counts as unusable because the merge thread still owns that AudioRecord.
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_STOP || audioRecord == null || TextUtils.isEmpty(fileName)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        // A second start while recording is ignored, so no second thread opens another segment.
        if (status == Status.STATUS_START) {
            Log.w(TAG, "startRecord: 正在录音");
            return;
        }
        // Waits up to 2 s for the previous segment's thread before a new thread starts reading
        // from the same AudioRecord.
        joinRecordThread();
        // 每次开始/继续录音写一个新的 PCM 文件
        final File pcmFile = new File(getPcmDir(), fileName + "_" + filesName.size() + ".pcm");
        filesName.add(pcmFile.getAbsolutePath());
        // The status is set before the thread starts, because its loop runs only while the status
        // is STATUS_START.
        status = Status.STATUS_START;
        // The thread works on this instance rather than on the field, which canel or another
        // prepare may set to null in the meantime.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeDataToFile(record, pcmFile, listener);
            }
        }, TAG);
        recordThread.start();
    }

    /**
     * 在子线程把录到的数据写入 PCM 文件，直到暂停/停止/取消或读出错
     */
    private void writeDataToFile(AudioRecord record, File pcmFile, RecordStreamListener listener) {
        FileOutputStream fos = null;
        try {
            // If recording cannot start, the thread ends without the start callback and without
            // creating the segment file. Its path stays in filesName, and the merge skips it as
            // missing.
            record.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "startRecording: ", e);
            return;
        }
        if (onAudioRecorderStateListener != null) {
            onAudioRecorderStateListener.start();
        }
        try {
            fos = new FileOutputStream(pcmFile);
            byte[] audiodata = new byte[bufferSizeInBytes];
            // Pause, stop and cancel end the loop only at this check, so a segment can run on for
            // one more buffer read after the status changes.
            while (status == Status.STATUS_START) {
                int readsize = record.read(audiodata, 0, bufferSizeInBytes);
                if (readsize <= 0) {
                    // 0 或错误码（如 ERROR_INVALID_OPERATION）：结束本段录音
                    Log.w(TAG, "read: " + readsize);
                    break;
                }
                fos.write(audiodata, 0, readsize);
                volume = calculateVolume(audiodata, readsize);
                if (listener != null) {
                    // The listener gets the shared buffer, which the next read overwrites, so it
                    // must copy any bytes it wants to keep.
                    listener.recordOfByte(audiodata, readsize, readsize);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "writeDataToFile: ", e);
        } finally {
            // However the loop ends, the volume goes back to 0 and the recorder is stopped, so a
            // later segment can call startRecording again.
            volume = 0;
            try {
                record.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "stop: ", e);
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "close: ", e);
                }
            }
        }
    }

    /**
     * 16位小端 PCM 的分贝：10 * log10(平方平均)
     */
    private double calculateVolume(byte[] buffer, int size) {
        long sum = 0;
        int samples = size / 2;
        if (samples == 0) {
            return 0;
        }
        for (int i = 0; i + 1 < size; i += 2) {
            // Bytes are little-endian: the low byte is masked to 0..255, the high byte keeps its
            // sign, and the cast to short gives -32768..32767. The largest square, 2^30, still
            // fits in an int before it is added to the long sum.
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += sample * sample;
        }
        double mean = sum / (double) samples;
        // Silence would give a logarithm of 0 or less, so any mean up to 1 is reported as 0. A
        // steady amplitude of 1000 gives a mean of 1,000,000 and 10 * 6 = 60 dB.
        if (mean <= 1) {
            return 0;
        }
        return 10 * Math.log10(mean);
    }

    /**
     * 暂停录音
     */
    public synchronized void pauseRecord() {
        if (status != Status.STATUS_START) {
            Log.w(TAG, "pauseRecord: 没有在录音");
            return;
        }
        // The status changes before the join so that the loop sees it and exits. The pause
        // callback comes once the segment thread has ended or 2 s have passed.
        status = Status.STATUS_PAUSE;
        joinRecordThread();
        if (onAudioRecorderStateListener != null) {
            onAudioRecorderStateListener.pause();
        }
    }

    /**
     * 停止录音，在子线程合并成 WAV 后回调 stop(File)
     */
    public synchronized void stopRecord() {
        if (status != Status.STATUS_START && status != Status.STATUS_PAUSE) {
            Log.w(TAG, "stopRecord: 录音尚未开始");
            return;
        }
        // From here on, startRecord throws, and a cancel leaves the AudioRecord to the merge
        // thread.
        status = Status.STATUS_STOP;
        final Thread lastThread = recordThread;
        recordThread = null;
        // The merge works on a copy, so a recording prepared right after stop starts with an empty
        // list and cannot delete or add to these segments.
        final List<String> pcmFiles = new ArrayList<>(filesName);
        filesName.clear();
        final File wavFile = new File(getNotesDir(), fileName + ".wav");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The last segment must be fully written and closed before its length is read for
                // the header, so this join has no time limit.
                if (lastThread != null) {
                    try {
                        lastThread.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                boolean merged = mergePcmFilesToWavFile(pcmFiles, wavFile);
                deleteFiles(pcmFiles);
                synchronized (AudioRecorder.this) {
                    // Releases only if nothing was prepared since the stop; otherwise the status
                    // is READY again and the AudioRecord belongs to the new recording.
                    if (status == Status.STATUS_STOP) {
                        releaseAudioRecord();
                        status = Status.STATUS_NO_READY;
                    }
                }
                // A failed merge gives no stop callback, and the segments are deleted either way.
                if (merged && onAudioRecorderStateListener != null) {
                    onAudioRecorderStateListener.stop(wavFile);
                }
            }
        }, TAG + "-merge").start();
    }

    /**
     * 取消录音，删除已录的文件
     */
    public synchronized void canel() {
        // Ends the recording loop and waits for it, so the segment file is closed before it is
        // deleted.
        if (status == Status.STATUS_START || status == Status.STATUS_PAUSE) {
            status = Status.STATUS_NO_READY;
            joinRecordThread();
        }
        // After stopRecord this list is already empty, so the segments being merged are left
        // alone.
        deleteFiles(filesName);
        filesName.clear();
        fileName = null;
        // 正在合并的录音由合并线程收尾
        if (status != Status.STATUS_STOP) {
            releaseAudioRecord();
            status = Status.STATUS_NO_READY;
        }
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        // Also drops the listener, so a merge that is still running finishes without a stop
        // callback.
        canel();
        onAudioRecorderStateListener = null;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 当前音量（分贝），未录音时为 0
     */
    public double getVolume() {
        return volume;
    }

    private void joinRecordThread() {
        Thread thread = recordThread;
        recordThread = null;
        // The wait is skipped on the recording thread itself, where a join would never return, and
        // is capped at 2000 ms.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void releaseAudioRecord() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    private File getNotesDir() {
        Context context = MyApp.getApp();
        File base = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "notes");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getPcmDir() {
        File dir = new File(getNotesDir(), "pcm");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void deleteFiles(List<String> files) {
        for (String path : files) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 把多段 PCM 依次写进一个 WAV 文件（44 字节文件头 + 数据）
     */
    private static boolean mergePcmFilesToWavFile(List<String> pcmFiles, File wavFile) {
        // The header length comes from the sizes on disk. A missing segment counts as 0 here and
        // is skipped below, so the header and the data agree.
        long dataLength = 0;
        for (String path : pcmFiles) {
            dataLength += new File(path).length();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(wavFile);
            out.write(getWaveFileHeader(dataLength, AUDIO_SAMPLE_RATE, CHANNELS, BITS_PER_SAMPLE));
            byte[] buffer = new byte[4096];
            for (String path : pcmFiles) {
                File pcm = new File(path);
                if (!pcm.exists()) {
                    continue;
                }
                FileInputStream in = new FileInputStream(pcm);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "mergePcmFilesToWavFile: ", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "close: ", e);
                }
            }
        }
    }

    /**
     * WAV 文件头（PCM，小端）
     */
    private static byte[] getWaveFileHeader(long dataLength, long sampleRate, int channels, int bitsPerSample) {
        // For 16000 Hz mono 16-bit audio, the byteRate is 16000 * 1 * 16 / 8 = 32000 and the
        // blockAlign is 2.
        long byteRate = sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        // The RIFF size covers everything after its own 8 bytes: the remaining 36 header bytes
        // plus the data.
        long riffLength = dataLength + 36;
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        writeInt(header, 4, riffLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        //fmt 块长度 16
        writeInt(header, 16, 16);
        //格式 1 = PCM
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, sampleRate);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, blockAlign);
        writeShort(header, 34, bitsPerSample);
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        writeInt(header, 40, dataLength);
        return header;
    }

    /**
     * Writes the low 32 bits little-endian; for example, 32000 (0x7D00) becomes 00 7D 00 00.
     */
    private static void writeInt(byte[] b, int offset, long value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
        b[offset + 2] = (byte) ((value >> 16) & 0xff);
        b[offset + 3] = (byte) ((value >> 24) & 0xff);
    }

    /**
     * Uses the same byte order for two bytes; any higher bits of value are dropped.
     */
    private static void writeShort(byte[] b, int offset, int value) {
        b[offset] = (byte) (value & 0xff);
        b[offset + 1] = (byte) ((value >> 8) & 0xff);
    }
}
