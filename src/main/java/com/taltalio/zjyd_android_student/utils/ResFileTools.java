/*
 * Stores downloaded resource files in a res folder under the app's external cache directory and
 * splits resource file names into id and extension at the last dot. writeResponseBodyToDisk
 * streams an OkHttp response body into that folder in 4 KB chunks, creating the folder first, and
 * reports the outcome as a boolean instead of throwing.
 */
package com.taltalio.zjyd_android_student.utils;

import android.text.TextUtils;

import com.taltalio.zjyd_android_student.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class ResFileTools {
    /**
     * Built once when the class loads, so MyApp must be available by then; the trailing slash lets
     * a file name be appended directly.
     */
    public static String pathName = MyApp.getApp().getExternalCacheDir() + "/res/";

    public static File getCacheDir() {
        return new File(pathName);
    }

    public static File getCacheFile(String resFileToFileName) {
        return new File(pathName + resFileToFileName);
    }

    /**
     * For example "a.b.png" gives "png"; an empty name, a name without a dot, or "abc." gives "".
     */
    public static String getResFileType(String resFileToFileName) {
        String type = "";
        if (TextUtils.isEmpty(resFileToFileName)) {
            return type;
        }
        int lastIndexOf = resFileToFileName.lastIndexOf('.');
        if (lastIndexOf <= -1) {
            return type;
        }
        return resFileToFileName.substring(lastIndexOf + 1);
    }

    /**
     * For example "a.b.png" gives "a.b"; a name without a dot gives "", not the whole name.
     */
    public static String getResFileId(String resFileToFileName) {
        String type = "";
        if (TextUtils.isEmpty(resFileToFileName)) {
            return type;
        }
        int lastIndexOf = resFileToFileName.lastIndexOf('.');
        if (lastIndexOf <= -1) {
            return type;
        }
        return resFileToFileName.substring(0, lastIndexOf);
    }

    /**
     * A file with the same name is overwritten, since FileOutputStream truncates it; any
     * IOException, including one from closing, yields false.
     */
    public static boolean writeResponseBodyToDisk(String resFileToFileName, ResponseBody body) {
        try {
            File resFileToFile = getCacheDir();
            if (!resFileToFile.exists()) {
                resFileToFile.mkdirs();
            }
            resFileToFile = getCacheFile(resFileToFileName);

            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                is = body.byteStream();
                os = new FileOutputStream(resFileToFile);

                while (true) {
                    int read = is.read(fileReader);

                    // read returns -1 only at end of stream, and only the first read bytes are
                    // written because the last chunk may not fill the buffer.
                    if (read == -1) {
                        break;
                    }

                    os.write(fileReader, 0, read);
                }

                os.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // An exception thrown while closing replaces the pending return true and reaches
                // the outer catch, so the result is false.
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
