/*
 * ORMLite entity for the tb_ptm_image table, pairing an image's upload path with its raw bytes;
 * PtmImageDao reads and deletes rows by that path.
 */
package com.bravelin.client.model.ptm.db;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 巡检图片表
 */
@DatabaseTable(tableName = "tb_ptm_image")
public class PtmImageData implements Serializable {
	private static final long serialVersionUID = 4264179422903894878L;
	
	/**
	 * Primary key assigned by the database on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	
	/**
	 * Not declared unique, so duplicate paths can exist; the DAO methods act only on the first
	 * match.
	 */
	@DatabaseField(columnName = "uploadImgValue")
	private String uploadImgValue; //上传图片地址
	
	/**上传的图片转化为字节*/
	@DatabaseField(columnName = "uploadImgBytes", dataType = DataType.BYTE_ARRAY)
	private byte[] uploadImgBytes;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUploadImgValue() {
		return uploadImgValue;
	}

	public void setUploadImgValue(String uploadImgValue) {
		this.uploadImgValue = uploadImgValue;
	}

	public byte[] getUploadImgBytes() {
		return uploadImgBytes;
	}

	public void setUploadImgBytes(byte[] uploadImgBytes) {
		this.uploadImgBytes = uploadImgBytes;
	}
}
