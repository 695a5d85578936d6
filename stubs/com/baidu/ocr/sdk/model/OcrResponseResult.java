// Stand-in for the Baidu OCR SDK, which no registry serves: a recognition reply (JSON text).
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
