/*
 * Adapts a jzvd player to android.media.MediaPlayer through the JZMediaInterface contract.
 * onSurfaceTextureAvailable is the entry point: the first texture is kept in SAVED_SURFACE and
 * starts prepare(), and later commands such as start, pause, seek, volume and speed are queued on
 * the media thread's handler. release() tears down the player and its thread and clears
 * SAVED_SURFACE, so the next texture that appears triggers a fresh prepare().
 */
package com.jalvivan.excelpay.ui.view.CustomMedia;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * Media engine for the video player (JiaoZiVideoPlayer), chosen by VideoDetailsActivity's retry
 * button. Despite the name it does not use ExoPlayer: ExoPlayer is not available to this build,
 * so playback goes through the platform android.media.MediaPlayer. The player is created,
 * prepared and driven on its own HandlerThread; every player event is passed to jzvd on the main
 * thread.
 */
public class JZMediaExo extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Set on the media thread when prepare()'s runnable runs, and cleared by release(). The posted
     * actions check it for null because they can run before creation or after release.
     */
    private MediaPlayer mediaPlayer;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Tears down any earlier player and thread first, so repeated prepare() calls do not leave
        // old players running.
        release();
        // Each prepare() creates a new thread, because release() quits the previous one.
        mMediaHandlerThread = new HandlerThread("JZMediaExo");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // The main-looper handler is what every listener callback posts through to reach jzvd.
        handler = new Handler(Looper.getMainLooper());
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The looping flag is taken from the data source once, at creation.
                    mediaPlayer.setLooping(jzvd.jzDataSource.looping);
                    mediaPlayer.setOnPreparedListener(JZMediaExo.this);
                    mediaPlayer.setOnCompletionListener(JZMediaExo.this);
                    mediaPlayer.setOnBufferingUpdateListener(JZMediaExo.this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(JZMediaExo.this);
                    mediaPlayer.setOnErrorListener(JZMediaExo.this);
                    mediaPlayer.setOnInfoListener(JZMediaExo.this);
                    mediaPlayer.setOnVideoSizeChangedListener(JZMediaExo.this);
                    // The current URL is converted to a string and parsed, and headerMap is passed
                    // along as request headers.
                    Uri uri = Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString());
                    mediaPlayer.setDataSource(jzvd.getContext(), uri, jzvd.jzDataSource.headerMap);
                    // prepareAsync returns at once and onPrepared fires later. The saved texture,
                    // if there is one, is wrapped in a new Surface; without it the player has no
                    // video output until setSurface is called.
                    mediaPlayer.prepareAsync();
                    if (SAVED_SURFACE != null) {
                        mediaPlayer.setSurface(new Surface(SAVED_SURFACE));
                    }
                } catch (Exception e) {
                    // Any setup failure, such as a bad data source, is reported to jzvd as
                    // MEDIA_ERROR_UNKNOWN with extra 0 instead of escaping the media thread.
                    e.printStackTrace();
                    postError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    @Override
    public void start() {
        // Because this is posted to the same looper, it runs after the pending creation runnable
        // from prepare().
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
    }

    @Override
    public void pause() {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        });
    }

    @Override
    public boolean isPlaying() {
        // Reads the player directly on the caller's thread and returns false while no player
        // exists.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(final long time) {
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        // The millisecond position is narrowed from long to int. Values up to
                        // Integer.MAX_VALUE, about 24.8 days, keep their value; an
                        // IllegalStateException from an unready player is logged and dropped.
                        mediaPlayer.seekTo((int) time);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void release() {
        // Acts only when a handler, a thread and a player all exist, so a second call, or a call
        // before prepare(), does nothing.
        if (mMediaHandler != null && mMediaHandlerThread != null && mediaPlayer != null) {
            // Local copies are taken because mediaPlayer is cleared right away while the real
            // release runs later. Clearing SAVED_SURFACE makes the next available texture start a
            // new prepare().
            final HandlerThread tmpHandlerThread = mMediaHandlerThread;
            final MediaPlayer tmpMediaPlayer = mediaPlayer;
            SAVED_SURFACE = null;
            mMediaHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The player is released on the thread that created it, and that thread is
                    // quit only as the last step of the same runnable.
                    tmpMediaPlayer.setSurface(null);
                    tmpMediaPlayer.release();
                    tmpHandlerThread.quit();
                }
            });
            // Cleared at once on the caller's thread, so getters and later posts see no player
            // while the release is still queued.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 without a player; otherwise MediaPlayer's int millisecond value, widened to
        // long.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(final float leftVolume, final float rightVolume) {
        // Before the first prepare() there is no handler, so the request is dropped rather than
        // queued.
        if (mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(leftVolume, rightVolume);
                }
            }
        });
    }

    /**
     * Playback speed needs PlaybackParams (API 23+); older systems keep normal speed.
     */
    @Override
    public void setSpeed(final float speed) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mMediaHandler == null) {
            return;
        }
        mMediaHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    // Reads the current params and changes only the speed; for example, 2.0f
                    // doubles the playback rate.
                    PlaybackParams pp = mediaPlayer.getPlaybackParams();
                    pp.setSpeed(speed);
                    mediaPlayer.setPlaybackParams(pp);
                }
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        // Applied directly on the caller's thread instead of being posted like the other commands.
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // MediaPlayer calls its listeners on the looper of the thread that created it, which is
        // the media thread. Re-posting to the main handler keeps jzvd's UI work on the main
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // percent is the share of the content that is buffered, from 0 to 100.
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        postError(what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    /**
     * Shared by onError and by the setup catch in prepare(), so both kinds of failure reach
     * jzvd.onError on the main thread.
     */
    private void postError(final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onError(what, extra);
            }
        });
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onInfo(what, extra);
            }
        });
        // Returning false leaves the info event unconsumed by this listener; jzvd still receives
        // it through the posted runnable.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    /**
     * The first surface starts preparing; a later one (e.g. after going fullscreen) gets the saved
     * surface back so the picture continues.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            prepare();
        } else {
            // No prepare() happens on this path, so the running player keeps drawing into the
            // reused texture.
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells the TextureView not to release its SurfaceTexture, which is what
        // allows SAVED_SURFACE to be handed to a later view.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
