package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the CC live SDK's PublishInfo: the room's publishing state, handed to a successful login (the app reads nothing from it). */
public class PublishInfo {
}
