/*
 * Measures storage: the recursive size of a file tree, the usable space on primary external
 * storage, and a human-readable size string with one decimal.
 */
package com.talrivel.saidi.util;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 存储空间
 */
public class StorageUtils {

    /**
     * 目录（或文件）总大小，字节；不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // An unreadable directory lists as null and counts as zero.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 外部存储可用空间，字节
     */
    public static long checkStorage() {
        File dir = Environment.getExternalStorageDirectory();
        // getUsableSpace counts only space this app can use, which may be less than the free
        // space.
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /**
     * 字节数格式化，例如 1536 为 "1.5KB"
     */
    public static String convertFileSize(long size) {
        // Thresholds are 1024-based and checked from largest to smallest, so exactly 1048576 shows
        // as "1.0MB"; below 1024 the raw count is printed with no decimals.
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // DecimalFormat rounds half-even by default, so 1075 bytes (about 1.0498 KB) shows as
        // "1.0KB".
        DecimalFormat format = new DecimalFormat("0.0");
        if (size >= gb) {
            return format.format((double) size / gb) + "GB";
        } else if (size >= mb) {
            return format.format((double) size / mb) + "MB";
        } else if (size >= kb) {
            return format.format((double) size / kb) + "KB";
        } else {
            return size + "B";
        }
    }
}
