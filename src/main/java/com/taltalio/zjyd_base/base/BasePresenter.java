/*
 * Presenter base that hands subclasses a dynamic proxy instead of the real view. The proxy
 * forwards each call only while the view is attached and still reachable, and otherwise returns
 * null, so callbacks that arrive after detachView do nothing. The view itself is held only through
 * weak references.
 */
package com.taltalio.zjyd_base.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V mProxyView;
    private WeakReference<V> weakReference;

    public BasePresenter(){
        // Runs inside the superclass constructor, before any subclass field initializers have run.
        onInitModel();
    }


    @Override
    public void attachView(V view) {
        this.weakReference = new WeakReference<V>(view);
        // The proxy implements only the interfaces declared directly by the view's concrete class.
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new MVPViewHandler(weakReference.get()));
    }

    @Override
    public void detachView() {
        if (isViewAttached()) {
            weakReference.clear();
            weakReference = null;
        }
    }

    protected V getView() {
        return mProxyView;
    }

    /**
     * 初始化Model
     */
    protected void onInitModel(){

    }

    protected Context getOwnContext() {
        return getView().getOwnContext();
    }

    protected AppCompatActivity getOwnActivity(){
        // Assumes the view's context is an AppCompatActivity; any other context makes the cast
        // throw.
        return  (AppCompatActivity)getView().getOwnContext();
    }

    protected boolean isViewAttached() {
        return weakReference != null &&  weakReference.get() != null;
    }

    private class MVPViewHandler implements InvocationHandler {
        /**
         * Holds only a weak reference to the view, so the proxy does not keep the view alive.
         */
        private WeakReference<IBaseView> mvpView;
        MVPViewHandler(IBaseView view) {
            this.mvpView = new WeakReference<IBaseView>(view);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            IBaseView view = mvpView.get();
            // Both checks are needed: the presenter may be detached while the view still lives, or
            // the view may be collected without being detached.
            if (isViewAttached() && view != null) {
                return method.invoke(view, args);
            }
            return null;
        }
    }
}
