package com.pelvetra.imlibrary.request;

import android.media.MediaMetadataRetriever;

import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the recordings of a voice message and answers, per file, its size, its length in
 * milliseconds and the path the server stored it under.
 */
public class ImAudioUploadRequest {
    private List<String> paths = new ArrayList<>();
    private ImRequestCallback<ImAudioUploadResult> callback;

    public ImAudioUploadRequest setAudioRequest(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public ImAudioUploadRequest setCallback(ImRequestCallback<ImAudioUploadResult> callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        ImHttpClient.upload(ImUploadResult.url(), new HashMap<String, Object>(), files, new ImSimpleImHttpListener<ImUploadResult>() {
            @Override
            public void onSucceed(ImUploadResult upload) {
                ImAudioUploadResult result = new ImAudioUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                List<AudioInfo> infos = new ArrayList<>();
                for (int i = 0; i < files.size() && i < upload.getResult().size(); i++) {
                    AudioInfo info = new AudioInfo();
                    info.setLocalPath(files.get(i).getPath());
                    info.setFileSize(files.get(i).length());
                    info.setDuration(duration(files.get(i).getPath()));
                    info.setUploadPath(upload.getResult().get(i));
                    infos.add(info);
                }
                result.setResult(infos);
                callback.onCallBack(result);
            }

            @Override
            public void onFailed(ImUploadResult upload) {
                ImAudioUploadResult result = new ImAudioUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                callback.onCallBack(result);
            }
        });
    }

    /** Length of a media file in milliseconds, 0 when it can't be read. */
    static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public class ImAudioUploadResult extends ImBaseResultModel {
        private List<AudioInfo> result;

        public List<AudioInfo> getResult() {
            return result;
        }

        public void setResult(List<AudioInfo> result) {
            this.result = result;
        }
    }

    public class AudioInfo {
        private String localPath;
        private String uploadPath;
        private long fileSize;
        private long duration;

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getUploadPath() {
            return uploadPath;
        }

        public void setUploadPath(String uploadPath) {
            this.uploadPath = uploadPath;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}
