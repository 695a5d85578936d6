package com.bravelin.client.model.image;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One picture in a picture grid: type 0 is the "add" cell, the other types are pictures
 * (local path, or a bitmap already loaded).
 */
public class SelectPicModel implements Serializable {

	private int type;
	private String path;
	private transient Bitmap bitmap;
	private String uploadbUrl;

	public SelectPicModel() {
	}

	/** A picture at path; uploaded: already on the server (type 2), else a local file (type 1). */
	public SelectPicModel(String path, boolean uploaded) {
		this(uploaded ? 2 : 1, path);
	}

	public SelectPicModel(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getUploadbUrl() {
		return uploadbUrl;
	}

	public void setUploadbUrl(String uploadbUrl) {
		this.uploadbUrl = uploadbUrl;
	}
}
