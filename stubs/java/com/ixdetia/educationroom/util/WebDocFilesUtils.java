package com.ixdetia.educationroom.util;

import java.io.File;

/** Stand-in for the 3T classroom module's WebDocFilesUtils: removes the classroom's local files. */
public class WebDocFilesUtils {
    private static final WebDocFilesUtils INSTANCE = new WebDocFilesUtils();

    private WebDocFilesUtils() {
    }

    public static WebDocFilesUtils getInstance() {
        return INSTANCE;
    }

    /** Deletes the file at the path when it is a plain file; true when it was deleted. */
    public boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
