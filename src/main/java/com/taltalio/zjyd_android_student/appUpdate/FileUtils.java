/*
 * Writes a downloaded stream to a file and builds the URI used to open that file.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CloseUtils;
import com.taltalio.zjyd_android_student.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
    /**
     * Creates the directory if needed, deletes any existing file of the same name, and copies the
     * stream in 1024-byte chunks until read returns -1, then closes both streams. On any exception
     * it closes both streams quietly, deletes the partial file and rethrows the exception as a
     * RuntimeException, so the caller gets either a complete file or an exception.
     */
    public static File writeFile(InputStream inputStream, String path, String fileName) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        File apkFile = new File(path, fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }
        FileOutputStream fos = null;
        try {
            //保存文件
            fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            //关闭输入流
            inputStream.close();
            //关闭输出流
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception: ", String.valueOf(e.getMessage()));
            CloseUtils.closeIOQuietly(inputStream, fos);
            apkFile.delete();
            throw new RuntimeException(e);
        }
        return apkFile;
    }

    /**
     * android 7.0 以上安装apk适配
     */
    public static Uri getUri(File apkFile) {
        Uri uri;
        // Like showFinishNotification, this uses a content URI from the package-name FileProvider
        // on N and later, and a file URI before N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = MyApp.getApp().getPackageName() + ".FileProvider";
            uri = FileProvider.getUriForFile(MyApp.getApp(), authority, apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        return uri;
    }
}
