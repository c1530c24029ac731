// Stand-in for AgentWeb's com.just.agentweb.WebChromeClient: the platform WebChromeClient, which the
// AgentWeb stand-in chains behind its progress indicator.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
