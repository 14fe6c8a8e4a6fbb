package com.bokecc.sdk.mobile.live.Exception;

/** Stand-in for the CC live SDK's DWLiveException: why a live or replay login failed. */
public class DWLiveException extends java.lang.Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
