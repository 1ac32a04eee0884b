// Stand-in for the Tencent X5 WebView SDK (com.tencent.smtt), written for this project from the
// way its code calls it; not the SDK's own code. It hands on to android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

/**
 * Decides about a page load that met an SSL error.
 */
public interface SslErrorHandler {

    /** Stops the load. */
    void cancel();
}
