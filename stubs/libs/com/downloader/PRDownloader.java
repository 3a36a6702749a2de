// Stand-in for com.downloader.PRDownloader from PRDownloader (not served by Maven Central).
// Plain HTTP(S) download with HttpURLConnection on a background thread; callbacks on the main thread.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    /** Kept for the library's call order; this stand-in needs no set-up, so it can be skipped. */
    public static void initialize(Context context) {
    }

    /** Describes a download of url into dirPath/fileName; nothing happens until start(). */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Stops the download with this id, deletes its partial file and calls its onCancel. Ids that
     * are unknown or already finished are ignored.
     */
    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    static int enqueue(final DownloadRequest request) {
        final int id = NEXT_ID.getAndIncrement();
        RUNNING.put(id, request);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    request.run();
                } finally {
                    RUNNING.remove(id);
                }
            }
        });
        return id;
    }
}
