/*
 * Downsamples the image file given at construction so its longer side is near 720 wide or 1080
 * high. It then re-encodes the image as JPEG at falling quality until it fits about 200 KB, and
 * returns the decoded result, or null on any failure.
 */
package com.bravelin.client.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class CompressImage {
    private String filePath;

    public CompressImage(String filePath) {
        this.filePath = filePath;
    }

    public Bitmap getBitmap(Bitmap image) {
    	try {
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			//开始读入图片，此时把options.inJustDecodeBounds 设回true了
			newOpts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this call only fills outWidth and outHeight, without
			// allocating pixels.
			BitmapFactory.decodeFile(filePath, newOpts);

			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			//设置采样率
			float hh = 1080f;//这里设置高度为1080f
			float ww = 720f;//这里设置宽度为720f
			newOpts.inSampleSize = 1;
			//缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			if (w > h) {//如果宽大于高
				if (w > ww) {//如果宽大于设置的宽 则缩放尺寸w / ww，否则不压缩
					newOpts.inSampleSize = (int) (w / ww);
				}
			} else {
				if (h > hh) {
					newOpts.inSampleSize = (int) (h / hh);
				}
			}
			//重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
			//压缩好比例大小后再进行质量压缩
			return compressImage(bitmap, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

    /**
     * 质量压缩
     */
    private Bitmap compressImage(Bitmap image, int maxSize) {
    	try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//100表示不压缩，把压缩后的数据存放到baos中
			int options = 100;
			// Size is compared in whole kilobytes, and quality steps 100, 90 and so on down to 0
			// before the loop stops, so the last output may still exceed maxSize.
			while (baos.toByteArray().length / 1024 > maxSize) {  //循环判断如果压缩后图片是否大于maxSize kb,大于继续压缩
				baos.reset();//重置baos即清空baos
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
				options -= 10;//每次都减少10
				if (options < 0) {
					break;
				}
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }

}
