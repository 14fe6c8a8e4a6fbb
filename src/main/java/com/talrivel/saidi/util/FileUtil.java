/*
 * Measures and deletes file trees, and formats byte counts. getFolderSize sums file lengths over a
 * whole tree. deleteFolderFile removes a tree depth-first, children before the parent, so a
 * directory is already empty when its own delete runs. FormetFileSize picks the largest 1024-based
 * unit whose value is at least 1 and rounds it to two decimals through scale.
 */
package com.talrivel.saidi.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件/目录大小与清理
 */
public class FileUtil {

    /**
     * 目录（或文件）总大小，字节
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // A null or missing path counts as zero bytes instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // listFiles returns null when the directory can't be read, so that branch adds nothing.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的文件和子目录
     *
     * @param filePath       路径
     * @param deleteThisPath true 时连同该路径本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path does nothing.
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted along with their own path; only the top-level
                    // call honours deleteThisPath.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // With deleteThisPath false, a directory is kept but emptied, while a plain file at the
        // path is still deleted.
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
    }

    /**
     * 同上，dir 为 null（外部存储不可用时的缓存目录）时什么也不做
     */
    public static void deleteFolderFile(File dir, boolean deleteThisPath) {
        if (dir != null) {
            deleteFolderFile(dir.getAbsolutePath(), deleteThisPath);
        }
    }

    /**
     * 字节数格式化为 B/KB/MB/GB/TB
     */
    public static String FormetFileSize(long size) {
        // For example, 1536 gives kb = 1.5 and the result "1.50KB"; 500 stays below 1 KB and
        // returns "500B".
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        double tb = gb / 1024d;
        if (tb < 1) {
            return scale(gb) + "GB";
        }
        return scale(tb) + "TB";
    }

    private static String scale(double value) {
        // Double.toString is used first so BigDecimal rounds the printed decimal rather than the
        // binary double, and HALF_UP turns 2.345 into "2.35".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
