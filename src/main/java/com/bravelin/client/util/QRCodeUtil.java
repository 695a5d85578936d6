package com.bravelin.client.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws text as a QR code bitmap (ZXing), black on white.
 */
public class QRCodeUtil {

	/** The QR code of content, width x height pixels, or null if content is empty or can't be encoded. */
	public static Bitmap createQRImage(String content, int width, int height) {
		if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new HashMap<>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Writes the QR code of content as a PNG to filePath; true if the file was written. */
	public static boolean createQRImage(String content, int width, int height, String filePath) {
		Bitmap bitmap = createQRImage(content, width, height);
		if (bitmap == null || filePath == null) {
			return false;
		}
		File file = new File(filePath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
