package com.taltalio.zjyd_base.retrofit;

import android.app.Dialog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: the work runs on the io scheduler and the result arrives on the
 * main thread. The optional loading dialog is shown on subscribe; BaseSingleObserver dismisses it.
 */
public class Transformer {

    public static <T> SingleTransformer<T, T> switchSchedulersSingle(final Dialog dialog) {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                // Runs on the main thread because of the subscribeOn below it.
                                if (dialog != null && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
