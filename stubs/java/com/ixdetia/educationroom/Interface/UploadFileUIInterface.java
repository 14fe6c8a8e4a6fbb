package com.ixdetia.educationroom.Interface;

/** Stand-in for the 3T classroom module's UploadFileUIInterface: told when a screenshot preview was saved. */
public interface UploadFileUIInterface {

    void saveScreenshotPreview(boolean save);
}
