// Stand-in for com.appnext.base.Appnext (Appnext SDK base, not served): init does nothing here.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
