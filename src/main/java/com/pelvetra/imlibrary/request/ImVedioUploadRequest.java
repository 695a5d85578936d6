/*
 * Uploads a video file, plus its cover picture when a cover path is set, in one multipart request
 * to the shared upload URL, and turns the server's list of stored paths into a single VedioInfo.
 * Callers set the paths and the callback with the chained setters, then call start. The reply
 * listener reads the same fields when the reply arrives, so they should not change in between. On
 * success the first stored path belongs to the video and the second to the cover, matching the
 * order the files were added. A failed reply passes on only the code and description.
 */
package com.pelvetra.imlibrary.request;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads a video and its cover picture and answers the video's size and length, the cover's
 * pixel size, and the paths the server stored both under.
 */
public class ImVedioUploadRequest {
    /**
     * Required before start: new File(null) throws a NullPointerException.
     */
    private String vedioPath;
    private String vedioImagePath;
    /**
     * Must be set before start, because both reply paths call it without a null check.
     */
    private ImRequestCallback<ImVedioUploadResult> callback;

    public ImVedioUploadRequest setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
        return this;
    }

    public ImVedioUploadRequest setVedioImagePath(String vedioImagePath) {
        this.vedioImagePath = vedioImagePath;
        return this;
    }

    public ImVedioUploadRequest setCallback(ImRequestCallback<ImVedioUploadResult> callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        final List<File> files = new ArrayList<>();
        files.add(new File(vedioPath));
        // An empty or null cover path counts as no cover, so only one file is sent and the cover
        // fields are left unset.
        final boolean hasCover = !TextUtils.isEmpty(vedioImagePath);
        if (hasCover) {
            files.add(new File(vedioImagePath));
        }
        // No extra form fields go with the files, only the empty map.
        ImHttpClient.upload(ImUploadResult.url(), new HashMap<String, Object>(), files, new ImSimpleImHttpListener<ImUploadResult>() {
            @Override
            public void onSucceed(ImUploadResult upload) {
                ImVedioUploadResult result = new ImVedioUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                VedioInfo info = new VedioInfo();
                info.setLocalPath(vedioPath);
                // Size in bytes of the local file, read after the upload; File.length gives 0 if
                // the file is gone.
                info.setFileSize(files.get(0).length());
                // Uses the audio request's duration helper for the video as well.
                info.setDuration(ImAudioUploadRequest.duration(vedioPath));
                // Expects at least one stored path; index 0 is the video because it was added to
                // the list first.
                info.setUploadPath(upload.getResult().get(0));
                // The cover fields are filled only when a cover was sent and the server returned a
                // second path; otherwise width and height stay 0 and both cover strings stay null.
                if (hasCover && upload.getResult().size() > 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image header, so no pixels are loaded; decodeFile returns
                    // null and fills outWidth and outHeight, which Android sets to -1 if the file
                    // cannot be decoded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(vedioImagePath, options);
                    info.setWidth(options.outWidth);
                    info.setHeight(options.outHeight);
                    // Holds the full local cover path, not just a file name.
                    info.setCoverName(vedioImagePath);
                    info.setCoverUrl(upload.getResult().get(1));
                }
                // The reply list always holds exactly one entry.
                List<VedioInfo> infos = new ArrayList<>();
                infos.add(info);
                result.setResult(infos);
                callback.onCallBack(result);
            }

            // On failure the result list stays null, so callers must check the code before reading
            // it.
            @Override
            public void onFailed(ImUploadResult upload) {
                ImVedioUploadResult result = new ImVedioUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                callback.onCallBack(result);
            }
        });
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing request object.
     */
    public class ImVedioUploadResult extends ImBaseResultModel {
        private List<VedioInfo> result;

        public List<VedioInfo> getResult() {
            return result;
        }

        public void setResult(List<VedioInfo> result) {
            this.result = result;
        }
    }

    /**
     * Filled only by start: size, duration and paths always, and cover data only when a cover was
     * uploaded.
     */
    public class VedioInfo {
        private String localPath;
        private String uploadPath;
        private String coverName;
        private String coverUrl;
        private long fileSize;
        private long duration;
        private int width;
        private int height;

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

        public String getCoverName() {
            return coverName;
        }

        public void setCoverName(String coverName) {
            this.coverName = coverName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
