/*
 * Luban calls onStart once per launch, then onSuccess or onError once for each path.
 */
package com.bravelin.client.model.compressimage;

/**
 * 压缩回调（主线程）
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(FileBean fileBean);

    void onError(Throwable e);
}
