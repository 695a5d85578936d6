/*
 * Does less than ZlwAudioRecorder: init, changeFormat and setRecordFftDataListener store nothing,
 * so every recording is a 16 kHz mono WAV and no FFT data is ever sent, whereas the library can
 * also write MP3 or raw PCM and reports FFT frames to its listener.
 */
package com.bravelin.client.util.audio;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.bravelin.client.util.audio.listener.RecordFftDataListener;
import com.bravelin.client.util.audio.listener.RecordResultListener;
import com.bravelin.client.util.audio.listener.RecordSoundSizeListener;
import com.bravelin.client.util.audio.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for zhaolewei's ZlwAudioRecorder (com.zlw.main.recorderlib, kept by the app under
 * util.audio; served by no registry): records 16 kHz mono 16-bit PCM with AudioRecord into a WAV
 * file in the record folder, reports states, loudness and the finished file on the main thread.
 */
public class RecordManager {
    private static final int RATE = 16000;
    private static final RecordManager INSTANCE = new RecordManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String dir;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private File file;
    private Thread thread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
    }

    public void changeRecordDir(String recordDir) {
        dir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
    }

    public void start() {
        if (state != RecordHelper.RecordState.IDLE) return;
        new File(dir).mkdirs();
        file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        setState(RecordHelper.RecordState.RECORDING);
        thread = new Thread(this::record, "RecordManager");
        thread.start();
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) setState(RecordHelper.RecordState.PAUSE);
    }

    public void resume() {
        if (state == RecordHelper.RecordState.PAUSE) setState(RecordHelper.RecordState.RECORDING);
    }

    public void stop() {
        if (state == RecordHelper.RecordState.IDLE) return;
        setState(RecordHelper.RecordState.STOP);
    }

    private void setState(final RecordHelper.RecordState s) {
        state = s;
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChange(s);
        });
    }

    @SuppressLint("MissingPermission")
    private void record() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord recorder = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[44]);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            recorder.startRecording();
            byte[] buf = new byte[size];
            while (state == RecordHelper.RecordState.RECORDING || state == RecordHelper.RecordState.PAUSE) {
                int n = recorder.read(buf, 0, buf.length);
                if (n <= 0 || state == RecordHelper.RecordState.PAUSE) {
                    if (n <= 0) Thread.sleep(20);
                    continue;
                }
                out.write(buf, 0, n);
                long sum = 0;
                for (int i = 0; i + 1 < n; i += 2) {
                    short v = (short) ((buf[i] & 0xff) | (buf[i + 1] << 8));
                    sum += (long) v * v;
                }
                final int db = sum == 0 ? 0 : (int) (10 * Math.log10(sum / (n / 2.0)));
                main.post(() -> {
                    if (soundSizeListener != null) soundSizeListener.onSoundSize(db);
                });
            }
            writeWavHeader(out, (int) out.length() - 44);
        } catch (IOException | InterruptedException | RuntimeException e) {
            final String msg = String.valueOf(e.getMessage());
            main.post(() -> {
                if (stateListener != null) stateListener.onError(msg);
            });
        } finally {
            if (recorder != null) recorder.release();
        }
        final File result = file;
        main.post(() -> {
            if (resultListener != null) resultListener.onResult(result);
        });
        setState(RecordHelper.RecordState.FINISH);
        state = RecordHelper.RecordState.IDLE;
    }

    private static void writeWavHeader(RandomAccessFile out, int dataLen) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + dataLen));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(dataLen));
    }
}
