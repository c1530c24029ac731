// Stand-in for AgentWeb's resource class com.just.agentweb.R: only the colour the app reads, pointed
// at the framework's white.
package com.just.agentweb;

public final class R {
    public static final class color {
        public static final int white = android.R.color.white;
    }
}
