// Replacement for SmartRefreshLayout 1.x (not served by any registry here): a view the refresh layout shows while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
