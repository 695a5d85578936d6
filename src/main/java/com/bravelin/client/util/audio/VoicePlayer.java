/*
 * Wraps a single, lazily created MediaPlayer. playUrl resets it, loads the url and prepares it
 * asynchronously. onPrepared marks it ready and starts it. play, pause and isPlaying act on it
 * until stop releases it. The methods that touch the player are synchronized on the instance, so
 * the player and the prepared flag change together.
 */
package com.bravelin.client.util.audio;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time from its url. playUrl prepares the clip and starts it once
 * prepared; play resumes a paused clip; the listener hears when a clip ends.
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public interface PlayListener {
        void completion();
    }

    private MediaPlayer mediaPlayer;
    private PlayListener playListener;
    /**
     * Set only in onPrepared and cleared on reset or release, so play, pause and isPlaying act
     * only on a clip that has finished preparing.
     */
    private boolean prepared;

    public void setPlayerListener(PlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Reuses the one player: reset drops any clip that is playing or preparing. Failures are
     * printed and swallowed, which leaves prepared false and makes the other calls no-ops.
     */
    public synchronized void playUrl(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            }
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void play() {
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public synchronized void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public synchronized boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Releases the player, so the next playUrl builds a new one with fresh listeners.
     */
    public synchronized void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playListener != null) {
            playListener.completion();
        }
    }
}
