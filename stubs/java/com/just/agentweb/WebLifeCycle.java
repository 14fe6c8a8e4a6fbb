package com.just.agentweb;

/* Stand-in for AgentWeb's WebLifeCycle. */

/** 把页面的生命周期转给 WebView。 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
