// Stand-in for UMeng analytics (served jar fails bytecode verification and reports to UMeng's servers): records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
