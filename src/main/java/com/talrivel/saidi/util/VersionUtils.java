/*
 * Reads the installed app's version name and packs a dotted version name into one long, so two
 * versions can be compared as plain numbers.
 */
package com.talrivel.saidi.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号工具
 */
public class VersionUtils {

    /**
     * 本地版本名（versionName），取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 版本名转成可比较的数，每段占三位，最多四段：
     * "1.2.3" 为 1002003000，"1.10" 为 1010000000。段内非数字字符忽略。
     */
    public static long getVersionNum(String versionName) {
        long num = 0;
        // A null name gives no segments and a result of 0. Missing segments count as 0.
        String[] parts = versionName == null ? new String[0] : versionName.trim().split("\\.");
        for (int i = 0; i < 4; i++) {
            long part = 0;
            if (i < parts.length) {
                String digits = parts[i].replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    // Non-digits are stripped first: "2.0.1-beta" gives segments 2, 0 and 1, so
                    // the result is 2000001000. More than three digits caps the segment at 999, so
                    // "1.1000" gives 1999000000, and parseLong never sees a long digit string.
                    part = digits.length() > 3 ? 999 : Math.min(Long.parseLong(digits), 999);
                }
            }
            // Each pass shifts the total three decimal places left. There are always four passes,
            // so "1.2" and "1.2.0" both give 1002000000, and segments past the fourth are ignored.
            num = num * 1000 + part;
        }
        return num;
    }
}
