// Stand-in for the JPush client SDK (not served): keeps the alias that the app sets, pushes nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias = "";

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }
}
