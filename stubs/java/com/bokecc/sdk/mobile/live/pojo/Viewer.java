package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the CC live SDK's Viewer: the logged-in viewer, handed to a successful login (the app reads nothing from it). */
public class Viewer {
}
