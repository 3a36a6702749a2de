// Stand-in for com.downloader.request.DownloadRequest from PRDownloader (not served by Maven
// Central). The app never names this type, so it sits in com.downloader. Runs one HttpURLConnection
// transfer into dirPath/fileName (written as fileName + ".temp", renamed when complete) and
// delivers every callback on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DownloadRequest {
    private static final int TIMEOUT_MS = 20000;
    private static final int MAX_REDIRECTS = 5;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    /** Set by cancel(); read by the worker and by the deliveries. */
    private volatile boolean cancelled;
    /** Set under the lock once the outcome (complete, error or cancel) is decided. */
    private boolean finished;
    private volatile HttpURLConnection connection;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the library's API; there is no pause here, so it is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /** Starts the transfer on a background thread; the id is what PRDownloader.cancel takes. */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return PRDownloader.enqueue(this);
    }

    void cancel() {
        synchronized (this) {
            if (finished || cancelled) {
                return;
            }
            cancelled = true;
        }
        // Breaks a blocking read so the worker notices at once.
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /** The transfer itself, on the worker thread. */
    void run() {
        File dir = new File(dirPath);
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        if (cancelled) {
            deliverCancel(temp);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && onStartOrResumeListener != null) {
                    onStartOrResumeListener.onStartOrResume();
                }
            }
        });
        HttpURLConnection c = null;
        try {
            c = open(url);
            int code = c.getResponseCode();
            if (code >= 400) {
                deliverError(temp, true, false);
                return;
            }
            final long total = c.getContentLengthLong();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long current = 0;
            long lastPost = Long.MIN_VALUE / 2;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.nanoTime() / 1000000L;
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress(current, total);
                    }
                }
            }
            if (cancelled) {
                deliverCancel(temp);
                return;
            }
            postProgress(current, total);
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            if (!finish()) {
                // Cancelled while the finished file was being put in place.
                target.delete();
                deliverCancel(temp);
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (onDownloadListener != null) {
                        onDownloadListener.onDownloadComplete();
                    }
                }
            });
        } catch (IOException | RuntimeException e) {
            deliverError(temp, false, true);
        } finally {
            connection = null;
            if (c != null) {
                c.disconnect();
            }
        }
    }

    /** Opens a GET, following redirects itself so http to https hops work too. */
    private HttpURLConnection open(String address) throws IOException {
        URL current = new URL(asciiUrl(address));
        for (int i = 0; ; i++) {
            HttpURLConnection c = (HttpURLConnection) current.openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setInstanceFollowRedirects(false);
            connection = c;
            if (cancelled) {
                throw new IOException("cancelled");
            }
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            if (code >= 300 && code < 400 && location != null && i < MAX_REDIRECTS) {
                c.disconnect();
                current = new URL(current, location);
                continue;
            }
            return c;
        }
    }

    /**
     * Percent-encodes (UTF-8) the characters outside printable ASCII, as Android's HTTP stack does
     * (the app's practice archive has a Chinese file name); the JDK would send them raw.
     */
    private static String asciiUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b <= ' ') {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private void postProgress(final long current, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && onProgressListener != null) {
                    onProgressListener.onProgress(new Progress(current, total));
                }
            }
        });
    }

    private void deliverCancel(File temp) {
        synchronized (this) {
            finished = true;
        }
        temp.delete();
        post(new Runnable() {
            @Override
            public void run() {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
    }

    /** Marks the outcome as decided; false when a cancel came first. */
    private synchronized boolean finish() {
        if (cancelled) {
            return false;
        }
        finished = true;
        return true;
    }

    /** Reports the failure, or the cancel when one came first (a cancel also breaks the read). */
    private void deliverError(File temp, boolean serverError, boolean connectionError) {
        if (!finish()) {
            deliverCancel(temp);
            return;
        }
        temp.delete();
        final Error error = new Error();
        error.setServerError(serverError);
        error.setConnectionError(connectionError);
        post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener != null) {
                    onDownloadListener.onError(error);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
