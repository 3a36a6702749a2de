// Stand-in for com.downloader.Progress from PRDownloader (not served by Maven Central).
package com.downloader;

public class Progress {
    /** Bytes written so far. */
    public long currentBytes;
    /** Size announced by the server (Content-Length), or -1 when it sent none. */
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
