package com.ixdetia.educationroom.bean;

/** Stand-in for the 3T classroom module's CourseInfo: the course answer's server time and heartbeat settings. */
public class CourseInfo {
    private long nCurrentTime;
    private Config config;

    public long getNCurrentTime() {
        return nCurrentTime;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private int imHeartbeatInterval;
        private int heartbeatInterval;

        public int getImHeartbeatInterval() {
            return imHeartbeatInterval;
        }

        public int getHeartbeatInterval() {
            return heartbeatInterval;
        }
    }
}
