// Stand-in for com.downloader.OnCancelListener from PRDownloader (not served by Maven Central).
package com.downloader;

public interface OnCancelListener {
    /** Called after PRDownloader.cancel stopped the transfer and removed the partial file. */
    void onCancel();
}
