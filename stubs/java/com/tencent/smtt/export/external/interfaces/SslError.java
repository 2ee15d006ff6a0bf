// Stand-in for X5's SslError: a certificate error, read from android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
