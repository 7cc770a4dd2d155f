// Replacement for the allenliu BadgeView library (not served by any registry here): makes badge views.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {
    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
