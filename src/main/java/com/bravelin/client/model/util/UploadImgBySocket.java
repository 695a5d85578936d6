/*
 * Uploads a local image file over a raw socket and reports the server-side path through a
 * caller-supplied Handler. upload() starts a background thread that checks the file exists,
 * decodes it (through CompressImage when it is over 150 KB), rotates it by its EXIF orientation
 * and rewrites it in place as PNG or JPEG at quality 70. A successful write posts to myHandler,
 * which starts UpLoadImageThread on that handler's looper thread. That thread sends a text header,
 * waits for a reply, streams the file and parses a "path:" line from the response. Errors reach
 * the caller as what=-1 with a message string, and success as what=1 with the path.
 */
package com.bravelin.client.model.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.didiglobal.booster.instrument.ShadowThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**上传本地图片到专门保存图片的服务器
 * 本地图片-->compressImg-->createBitmap-->uploadImg-->返回图片的下载地址 */

public class UploadImgBySocket {
	/**
	 * Caller's handler; it receives what=-1 with an error text or what=1 with the uploaded path.
	 */
	private Handler handler;
	private String mPath;
	/**
	 * Filled from the decoded and rotated bitmap, so a 90 or 270 degree turn swaps the original
	 * width and height before they are sent as the image name.
	 */
	private int imgW=0,imgH=0;
	/**
	 * Stays "jpg" unless saveBitmap sees a PNG MIME type; UpLoadImageThread copies it when
	 * constructed, so it must be set before that thread is created.
	 */
	private String imgType="jpg";
	public UploadImgBySocket(Handler handler,String mPath, int id) {
		this.handler = handler;
		this.mPath = mPath;
	}
	public void upload() {
        ShadowThread.setThreadName(new ShadowThread(new Runnable() {
            @Override
            public void run() {
                // A missing file has already been reported by checkImg, so the thread just ends.
                if(!checkImg()){
                	return;
                }
                try {
                	saveImageToFile();
				} catch (Exception e) {
					sendError("上传异常");
				}
                
            }
        }, "\u200bcom.bravelin.client.model.util.UploadImgBySocket"), "\u200bcom.bravelin.client.model.util.UploadImgBySocket").start();
	}
	//先检验图片
	private boolean checkImg(){
		File file = new File(mPath);
		if(!file.exists()){
			sendError("图片不存在");
			return false;
		}
		return true;
	}
	/**发现异常时，通过handler反馈 */
    private void sendError(String  mes){
    	Message msg = new Message();
    	msg.what = -1;
    	msg.obj = mes;
    	handler.sendMessage(msg);
    }
	//1.图片压缩和存储
	public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
        } catch (IOException e) {
        	ModelLogUtil.v("读取图片旋转角度异常:"+path);
        }
        return degree;
	}
	/** 将压缩过的image对象保存到本地sd卡 */
	private void saveImageToFile(){
		//先解析图片
		Bitmap bm = null;
		BitmapFactory.Options opt ;
		String imgMode = "";
		try {
			opt = new BitmapFactory.Options();
			// This first pass fills only the size and outMimeType fields; switching the flag back
			// lets the same options fully decode the image in the fallback below.
			opt.inJustDecodeBounds = true;// 先获取原大小
			BitmapFactory.decodeFile(mPath, opt);
			imgMode = opt.outMimeType;
			opt.inJustDecodeBounds = false; // 之后解码完整图片
			//判断大小 如果大于150K 则先压缩
			File file = new File(mPath);
			ModelLogUtil.e("Main照片大小:"+ file.length()/1024+"kb");
			CompressImage compress = null;
			// Integer division in kilobytes: 153,600 bytes gives 150 and skips compression, while
			// 154,624 bytes gives 151 and uses CompressImage.
			if(file.length()/1024 >150){
				compress = new CompressImage(mPath);
				bm = compress.getBitmap(null);
			}
			// Covers both small files and a compression attempt that yielded no bitmap; either way
			// the whole file is decoded as is.
			if(bm==null){
				FileInputStream in = new FileInputStream(mPath);
				try {
					bm = BitmapFactory.decodeStream(in, null, opt);
				} finally {
					in.close();
				}
			}
			int digree = 0;
			digree = readPictureDegree(mPath);
			if(Math.abs(digree)>0){
				ModelLogUtil.e("Main照片需要旋转角度:"+digree);
				Matrix m = new Matrix();
				m.postRotate(digree);
				// Builds a new rotated bitmap, so bm now points to the rotated copy; only that
				// copy is recycled in the finally block.
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),m,true);
			}
			imgW = bm.getWidth();
			imgH= bm.getHeight(); 
			saveBitmap(mPath, bm,imgMode);
		} catch (Exception e) {
			ModelLogUtil.e(e);
			sendError("上传异常");
		}finally{
			// By this point the bitmap has already been written to disk, or writing it has failed,
			// so freeing its pixels here loses nothing.
			if(bm!=null&&!bm.isRecycled())
				bm.recycle();
		}
	}
	/** 将压缩过的image对象保存到本地sd卡 */
	private void saveBitmap(String bitPath, Bitmap bm,String imgMode) {
		// Writes to the source path, so the recompressed image replaces the original file that is
		// later uploaded.
		File file = new File(bitPath);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			
			if(imgMode.equals("image/png")){
				imgType = "png";
				// The quality argument has no effect on PNG, which is lossless, so only the JPEG
				// branch is really shrunk by it.
				if (bm.compress(Bitmap.CompressFormat.PNG, 70, out)) {
					out.flush();
					out.close();
				}
			}else{							
				if (bm.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
					out.flush();
					out.close();
				}
			}					
		} catch (Exception e) {
			ModelLogUtil.e(e);
			sendError("上传异常");
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					ModelLogUtil.e(e);
				}
			}
		}
		// Reached only when no exception occurred, because the catch block returns; the message
		// hands control to myHandler's thread.
		myHandler.sendEmptyMessage(0);
	}
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * this object, and startUploadThread runs there.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != 0){
				return;
			}
			startUploadThread();
		}
	};
	private void startUploadThread() {
		ModelLogUtil.e("压缩图片:"+new File(mPath).length()/1024+"kb");
		try {
			ShadowThread.setThreadName(new UpLoadImageThread(mPath,imgW,imgH), "\u200bcom.bravelin.client.model.util.UploadImgBySocket").start();
		} catch (Exception e) {
	    	ModelLogUtil.e(e);
		}
	}
	//2.上传
	private class UpLoadImageThread extends Thread{
		private String path;
		private String type=imgType;
		private int imgWidth,imgHeight;
		private Socket socket;
		public UpLoadImageThread(String path,int imgWidth,int imgHeight){
			super("\u200bcom.bravelin.client.model.util.UploadImgBySocket$UpLoadImageThread");
			this.path = path;
			this.imgWidth = imgWidth;
			this.imgHeight = imgHeight;
		}

		@Override
		public void run() {
			BufferedInputStream bufferedInputStream = null;
			try {
                // Connects to a fixed host and port.
                socket = new Socket("img.upload.example", 8457);
                File file = new File(path);
                long filesize = file.length();  //文件大小(字节)

                OutputStream os = socket.getOutputStream();                        

                //发送上传图片信息
                StringBuffer sb_query = new StringBuffer();
                sb_query.append("cmd:upload"+"\r\n");             //操作类型
                sb_query.append("name:" +imgWidth+"_"+imgHeight + "\r\n");        //图片名(宽_高)
                sb_query.append("type:" +type+ "\r\n");             //图片类型
                sb_query.append("size:" +filesize+ "\r\n");         //图片大小(字节)
                // A header is a set of "key:value" lines ending in CRLF, closed by "\r\r\n", all
                // encoded as GBK.
                sb_query.append("\r\r\n");                          //结束标志
                os.write(sb_query.toString().getBytes("GBK"));
                ModelLogUtil.d(sb_query.toString());

                //接收返回信息(仅仅作为判断是否接收上传文件起到握手作用)
                final InputStream insocket = socket.getInputStream();
                byte[] data = new byte[10 * 1024];
                // Reads up to 1 KB only to wait for the server's acknowledgement; the content is
                // ignored.
                insocket.read(data, 0, 1 * 1024);
                Log.e("socket_center", socket.toString());

                //发送图片数据
                int len = 0;
                byte[] sendBytes = new byte[10 * 1024];

                bufferedInputStream = new BufferedInputStream(
                        new FileInputStream(path));
                while ((len = bufferedInputStream.read(sendBytes)) != -1) {
                    os.write(sendBytes, 0, len); 
                }

                //发送完数据，关闭输出但不关闭连接
                socket.shutdownOutput();
                Log.e("socket_after", socket.toString());

                //接收上传后的返回信息
                data = new byte[10 * 1024];
                int total = 0;
                int n;
                // Reads until the server closes the stream or the 10 KB buffer fills; any reply
                // longer than that is cut off.
                while (total < data.length && (n = insocket.read(data, total, data.length - total)) != -1) {
                    total += n;
                }

                //图片上传后保存后的路径
                String s = new String(data, 0, total);
                String [] sss = s.split("\r\n");
                String newPath ="";
                for (String string : sss) {
                	// The last line containing "path" wins; if there is none, an empty string is
                	// reported as the result.
                	if(string.contains("path")){
                		newPath = string.replace("path:","").replaceAll("\\r", "").replaceAll("\\n", "").trim();
                	}
				}
                //通过handler返回图片地址
                saveUrlImgToCache(newPath);
                bufferedInputStream.close();

            } catch (Exception e) {
                e.printStackTrace();
                sendError("上传异常");
                ModelLogUtil.e(e);
            }finally{
                try {
                    if(bufferedInputStream != null)
                            bufferedInputStream.close();
                } catch (IOException e) {
                        e.printStackTrace();
                }
                try {
                    if(socket != null)
                            socket.close();
                } catch (IOException e) {
                        e.printStackTrace();
                }
            }
		}
	}
	private void saveUrlImgToCache(String url){
    	Message msg = new Message();
    	msg.what = 1;
    	msg.obj = url;
    	handler.sendMessage(msg);
    }
}
