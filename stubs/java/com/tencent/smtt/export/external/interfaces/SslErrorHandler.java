// Stand-in for X5's SslErrorHandler: the answer to a certificate error, handed on to android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
