package com.ixdetia.educationroom.constant;

/** Stand-in for the 3T classroom module's Constant: the classroom service address, set by the host through RoomManager.setBaseUrl. */
public class Constant {
    public static String BaseUrl;
}
