// Stand-in for com.downloader.OnPauseListener from PRDownloader (not served by Maven Central).
package com.downloader;

public interface OnPauseListener {
    /** Called when the transfer pauses (this stand-in has no pause, so never). */
    void onPause();
}
