// Stand-in for com.downloader.OnProgressListener from PRDownloader (not served by Maven Central).
package com.downloader;

public interface OnProgressListener {
    /** Called on the main thread as bytes arrive. */
    void onProgress(Progress progress);
}
