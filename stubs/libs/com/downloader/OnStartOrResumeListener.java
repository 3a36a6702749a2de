// Stand-in for com.downloader.OnStartOrResumeListener from PRDownloader (not served by Maven Central).
package com.downloader;

public interface OnStartOrResumeListener {
    /** Called when the transfer starts. */
    void onStartOrResume();
}
