package com.bokecc.sdk.mobile.live.pojo;

/** Stand-in for the CC live SDK's RoomInfo: the live room, handed to a successful login (the app reads nothing from it). */
public class RoomInfo {
}
