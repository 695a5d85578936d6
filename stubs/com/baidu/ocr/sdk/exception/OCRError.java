// Stand-in for the Baidu OCR SDK, which no registry serves: a failed recognition.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
