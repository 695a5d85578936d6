/*
 * Keeps a process-wide holder of the current MediaRecorder and its output file; cancel stops and
 * releases the recorder and deletes the file.
 */
package com.bravelin.client.util;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录音帮助类：持有当前的一段录音，cancel 时停止并丢弃它
 */
public class RecorderHelper {

    private static RecorderHelper instance;

    private MediaRecorder recorder;
    private File file;

    /**
     * Created on first use; synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized RecorderHelper getInstance() {
        if (instance == null) {
            instance = new RecorderHelper();
        }
        return instance;
    }

    /**
     * 取消录音，删除已录的文件
     */
    public synchronized void cancel() {
        if (recorder != null) {
            try {
                // stop throws RuntimeException when no valid audio was captured, for example right
                // after start; it is logged and release still runs.
                recorder.stop();
            } catch (RuntimeException e) {
                LogUtil.e(e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            file.delete();
            file = null;
        }
    }
}
