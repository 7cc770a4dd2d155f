// Replacement for BannerViewPager 2.x (not served by any registry here): gives a new page holder for each banner page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
