/*
 * Pairs an int progress with a save path, both plain public fields.
 */
package com.aldevia.device_manage.ui.knowledge.model;

public class DownLoadFile {
    public int progress;
    public String savePath;

    public DownLoadFile(int progress, String savePath) {
        this.progress = progress; this.savePath = savePath;
    }

    public DownLoadFile() {
    }
}
