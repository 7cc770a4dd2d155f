// Replacement for BannerViewPager 2.x (not served by any registry here): makes one banner page from a layout and an item.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
