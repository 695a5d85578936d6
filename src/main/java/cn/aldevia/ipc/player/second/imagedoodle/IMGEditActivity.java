/*
 * Opens an image editor for a file Uri passed in the starting Intent, decodes it scaled toward
 * 1024 pixels per side, and shows it in an IMGView in doodle mode. The color picker sets the pen
 * color and tints the restrain icon, and clicks route to undo, done and cancel. Done writes the
 * view's bitmap as JPEG to the Intent's save path and returns RESULT_OK only when both writing and
 * closing succeed; any other outcome returns RESULT_CANCELED.
 */
package cn.aldevia.ipc.player.second.imagedoodle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.aldevia.ipc.player.second.R;
import cn.aldevia.ipc.player.second.imagedoodle.core.IMGMode;
import cn.aldevia.ipc.player.second.imagedoodle.core.file.IMGDecoder;
import cn.aldevia.ipc.player.second.imagedoodle.core.file.IMGFileDecoder;
import cn.aldevia.ipc.player.second.imagedoodle.core.util.IMGUtils;
import cn.aldevia.ipc.player.second.imagedoodle.view.IMGView;
import cn.aldevia.ipc.player.second.imagedoodle.view.LandscapeColorPicker;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 编辑图片的Activity
 */
public class IMGEditActivity extends Activity implements View.OnClickListener {

	//编辑图片的Uri
	public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
	//保存图片的路径
	public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

	/**
	 * Images larger than these limits are decoded with a bigger inSampleSize rather than at full
	 * resolution.
	 */
	private static final int MAX_WIDTH = 1024;
	private static final int MAX_HEIGHT = 1024;
    private LandscapeColorPicker colorPicker;

	private ImageView imRestrain;

	protected IMGView mImgView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no bitmap can be decoded, the layout is never inflated and the activity finishes at
		// once, so mImgView stays null.
		Bitmap bitmap = getBitmap();
		if (bitmap != null){
			setContentView(R.layout.activity_img_edit);
			initViews();
			mImgView.setImageBitmap(bitmap, IMGMode.DOODLE);
			mImgView.setPenShape(true);
		} else {
			finish();
		}
    }

	private void initViews() {
		mImgView = (IMGView) findViewById(R.id.img_edit_img);
		colorPicker = (LandscapeColorPicker) findViewById(R.id.color_picker);
		colorPicker.setDefaultColor(Color.TRANSPARENT);
		colorPicker.setOnColorPickerTouch(new LandscapeColorPicker.OnColorPickerTouch() {
			@Override
			public void onColorTouch(int color) {
				onColorChanged(color);
				// imRestrain is assigned after the listener is set, but the listener only runs on
				// a later touch, by which time the field is already set.
				imRestrain.setColorFilter(color);
			}
		});
		imRestrain = (ImageView) findViewById(R.id.img_edit_restrain);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.b_res_0) {
			onUndoClick();
		} else if (id == R.id.tv_title_right) {
			onDoneClick();
		} else if (id == R.id.tv_title_left) {
			onCancelClick();
		}
	}

	private Bitmap getBitmap() {
		Intent intent = getIntent();
		if (intent == null){
			return null;
		}
		Uri uri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
		if (uri == null){
			return null;
		}
		// Only file-scheme Uris with a non-empty path are decoded; content Uris and anything else
		// give null.
		if (!TextUtils.isEmpty(uri.getPath()) && "file".equals(uri.getScheme())){
			IMGDecoder decoder = new IMGFileDecoder(uri);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = 1;

			// This first pass only reads the image size into outWidth and outHeight.
			o.inJustDecodeBounds = true;
			decoder.decode(o);

			if (o.outWidth > MAX_WIDTH){
				// The ratio to the limit is rounded first, so a 3000-pixel width gives round(2.93)
				// = 3, which is then passed to IMGUtils.inSampleSize.
				o.inSampleSize  = IMGUtils.inSampleSize(Math.round(o.outWidth * 1f / MAX_WIDTH));
			}
			if (o.outHeight > MAX_HEIGHT){
				// Math.max keeps the stronger of the width and height factors, so both sides are
				// reduced enough.
				o.inSampleSize = Math.max(o.inSampleSize, IMGUtils.inSampleSize(Math.round(o.outHeight * 1f / MAX_HEIGHT)));
			}

			o.inJustDecodeBounds = false;
			Bitmap bitmap = decoder.decode(o);
			if (bitmap != null){
				return bitmap;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * 动作模式切换
     */
	public void onModeClick(IMGMode mode){
		// Picking the mode that is already active switches it off to NONE.
		IMGMode cm = mImgView.getMode() == mode ? IMGMode.NONE : mode;
		mImgView.setMode(cm);
	}

	/**
	 * 撤销
     */
	public void onUndoClick(){
		IMGMode cm = mImgView.getMode();
		// Undo acts only on the active mode's history; in NONE nothing is undone.
		if (cm == IMGMode.DOODLE){
			mImgView.undoDoodle();
		} else if (cm == IMGMode.MOSAIC){
			mImgView.undoMosaic();
		}
	}

	/**
	 * 取消编辑
     */
	public void onCancelClick(){
		finish();
	}

	/**
	 * 完成编辑，保存编辑结果
     */
	public void onDoneClick(){
		String savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);

		// A missing or empty save path, a null bitmap or a failed save ends with RESULT_CANCELED.
		if (!TextUtils.isEmpty(savePath)){
			Bitmap bitmap = mImgView.saveBitmap();

			if (bitmap != null){
				FileOutputStream outputStream = null;
				boolean saved = false;
				try {
					outputStream = new FileOutputStream(savePath);
					saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (null != outputStream) {
						try {
							outputStream.close();
						} catch (IOException e) {
							// A failed close can leave the file incomplete, so the save counts as
							// failed even if compress returned true.
							saved = false;
							e.printStackTrace();
						}
					}
				}

				if (saved) {
					setResult(Activity.RESULT_OK);
					finish();

					return;
				}
			}
		}

		setResult(Activity.RESULT_CANCELED);
		finish();
	}

    public void onColorChanged(int color) {
        mImgView.setPenColor(color);
    }
}
