/*
 * Sends a list of local image files to the IM server's file upload address in one request and
 * turns the reply into one ImageInfo per image, holding its local path, byte size, pixel width and
 * height and stored path. Callers set the paths and the callback, then call start. The callback
 * gets an ImImageUploadResult with the server's code and description on both success and failure,
 * but the list is filled only on success.
 */
package com.pelvetra.imlibrary.request;

import android.graphics.BitmapFactory;

import com.pelvetra.imlibrary.service.ImRequestCallback;
import com.httplibrary.http.ImBaseResultModel;
import com.httplibrary.http.ImHttpClient;
import com.httplibrary.http.ImSimpleImHttpListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the images of an image message and answers, per image, its size, its pixel size and
 * the path the server stored it under.
 */
public class ImImageUploaderRequest {
    /**
     * Defaults to an empty list, so start without setImageRequest sends no files; setImageRequest
     * keeps the caller's list itself, not a copy.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * Must be set before start, because both reply branches call it directly.
     */
    private ImRequestCallback<ImImageUploadResult> callback;

    public ImImageUploaderRequest setImageRequest(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public ImImageUploaderRequest setCallback(ImRequestCallback<ImImageUploadResult> callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // The files keep the order of paths, and the success branch relies on that order to pair
        // each file with the stored path at the same index.
        final List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        ImHttpClient.upload(ImUploadResult.url(), new HashMap<String, Object>(), files, new ImSimpleImHttpListener<ImUploadResult>() {
            @Override
            public void onSucceed(ImUploadResult upload) {
                ImImageUploadResult result = new ImImageUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                List<ImageInfo> infos = new ArrayList<>();
                // Pairs files and paths by index and stops at the shorter list: with 3 files and 2
                // returned paths, only the first 2 images get an ImageInfo.
                for (int i = 0; i < files.size() && i < upload.getResult().size(); i++) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image header, which fills outWidth and outHeight without
                    // allocating pixels; a file that cannot be decoded leaves them at -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(files.get(i).getPath(), options);
                    ImageInfo info = new ImageInfo();
                    info.setLocalPath(files.get(i).getPath());
                    info.setFileSize(files.get(i).length());
                    info.setWidth(options.outWidth);
                    info.setHeight(options.outHeight);
                    info.setUploadPath(upload.getResult().get(i));
                    infos.add(info);
                }
                result.setResult(infos);
                callback.onCallBack(result);
            }

            @Override
            public void onFailed(ImUploadResult upload) {
                // On failure the result list stays null, so callers must check the code before
                // reading getResult.
                ImImageUploadResult result = new ImImageUploadResult();
                result.setCode(upload.getCode());
                result.setDesc(upload.getDesc());
                callback.onCallBack(result);
            }
        });
    }

    public class ImImageUploadResult extends ImBaseResultModel {
        private List<ImageInfo> result;

        public List<ImageInfo> getResult() {
            return result;
        }

        public void setResult(List<ImageInfo> result) {
            this.result = result;
        }
    }

    public class ImageInfo {
        private String localPath;
        private String uploadPath;
        private long fileSize;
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

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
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
