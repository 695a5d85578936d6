// Stand-in for the old WeChat SDK's WXImageObject (com.tencent.mm.sdk, libammsdk; no registry serves
// this package): an image to share, given by its file path or its bytes.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
