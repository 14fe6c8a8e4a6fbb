package com.bokecc.livemodule.utils;

/** Stand-in for the CC live module's ReplayEvent: the replay player's state, posted on EventBus (1 start, 2 resume, 3 pause, 4 end). */
public class ReplayEvent {
    private final int status;

    public ReplayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
