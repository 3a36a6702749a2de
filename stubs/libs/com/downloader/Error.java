// Stand-in for com.downloader.Error from PRDownloader (not served by Maven Central).
package com.downloader;

public class Error {
    private boolean isServerError;
    private boolean isConnectionError;

    /** The server answered with an HTTP error status. */
    public boolean isServerError() {
        return isServerError;
    }

    void setServerError(boolean serverError) {
        isServerError = serverError;
    }

    /** The connection, the transfer or writing the file failed. */
    public boolean isConnectionError() {
        return isConnectionError;
    }

    void setConnectionError(boolean connectionError) {
        isConnectionError = connectionError;
    }
}
