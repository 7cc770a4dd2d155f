/*
 * Downloads an APK over a freshly built OkHttp and Retrofit stack and reports start, progress,
 * completion and failure to an OnDownLoadListener. The request runs on an RxJava io thread, and
 * its result is delivered on the main thread. The body is then streamed to disk by
 * FileUtils.writeFile on a separate single-thread executor, so onFinish and write failures reach
 * the listener from that worker thread. Progress comes from DownloadInterceptor, which wraps the
 * response body.
 */
package com.taltalio.zjyd_android_student.appUpdate;

import android.util.Log;

import com.taltalio.zjyd_android_student.api.ApiDownLoadService;
import com.taltalio.zjyd_android_student.api.OnDownLoadListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppUpdateNetWorkUtil {
    public static void downloadApk(String url, final String filePath, final String fileName, final OnDownLoadListener onDownLoadListener) {
        // Without a listener nothing is requested, since every outcome is reported only through
        // it.
        if (onDownLoadListener == null) {
            return;
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //网络请求超时时间
        int timeout = 15;
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);
        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HTTP更新报文", message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logging);

        //下载进度监听
        builder.addNetworkInterceptor(new DownloadInterceptor(onDownLoadListener));
        builder.retryOnConnectionFailure(true);

        // Retrofit requires a base URL to build; the download address itself is passed to download
        // as its first argument.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://www.baidu.com/")
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        ApiDownLoadService service = retrofitBuilder.build().create(ApiDownLoadService.class);

        // Of the two subscribeOn calls, the one nearest the source, io, decides where the request
        // runs, and observeOn moves onSuccess and onError to the main thread.
        service.download(url, "upgrade") //添加标签，在拦截器中可以过滤
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread as soon as subscribe is
                        // called, and this is what triggers the start notification.
                        onDownLoadListener.onStart();
                    }

                    @Override
                    public void onSuccess(final ResponseBody responseBody) {
                        //创建新的子线程写入文件
                        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                        // The body is read off the main thread; calling shutdown right after
                        // execute still lets this queued task run, and the executor's thread ends
                        // once the task finishes.
                        singleThreadExecutor.execute(() -> {
                            File apkFile;
                            try {
                                // writeFile deletes the partial file and wraps any failure in a
                                // RuntimeException, which is turned into onError here.
                                apkFile = FileUtils.writeFile(responseBody.byteStream(), filePath, fileName);
                            } catch (RuntimeException e) {
                                onDownLoadListener.onError();
                                return;
                            }
                            onDownLoadListener.onFinish(apkFile);
                        });
                        //关闭线程池
                        singleThreadExecutor.shutdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures arrive here on the main thread.
                        onDownLoadListener.onError();
                    }
                });
    }
}
