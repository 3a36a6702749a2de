// Stand-in for com.downloader.OnDownloadListener from PRDownloader (not served by Maven Central).
package com.downloader;

public interface OnDownloadListener {
    /** The whole file is in dirPath/fileName. */
    void onDownloadComplete();

    /** The transfer failed; a partial file is not left behind. */
    void onError(Error error);
}
