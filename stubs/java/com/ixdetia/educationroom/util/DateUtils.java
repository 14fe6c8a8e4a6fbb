package com.ixdetia.educationroom.util;

/** Stand-in for the 3T classroom module's DateUtils: the local clock. */
public class DateUtils {

    public static long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
