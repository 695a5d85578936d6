/*
 * Stores captured inspection photos as byte arrays keyed by their uploadImgValue path. Each method
 * acts on the first row with that key, and SQL errors are printed and swallowed.
 */
package com.bravelin.client.model.ptm.db;

import android.content.Context;

import com.bravelin.client.model.db.BaseDao;

import java.sql.SQLException;

public class PtmImageDao extends BaseDao<PtmImageData,Integer>  {

	public PtmImageDao(Context context) {
		super(context,PtmImageData.class);
	}
	/**
	 * 根据uploadImgValue获取图片字节
	 * @param uploadImgValue
	 */
	public byte[] getImageStrByImageValue(String uploadImgValue){
		PtmImageData data = null;
		// Starts as an empty array, so callers get zero bytes rather than null when no row matches
		// or the query fails; a matching row whose bytes are null still returns null.
		byte[] bytes = new byte[0];
		try {
			data = getDao().queryBuilder().where().eq("uploadImgValue",uploadImgValue).queryForFirst();
			if(data != null){
				bytes = data.getUploadImgBytes();
			}	
		} catch (SQLException e) {
			e.printStackTrace();
		}	
		return bytes;
	}
	public void deleteImage(String imagePath){
		PtmImageData data = null;
		try {
			data = getDao().queryBuilder().where().eq("uploadImgValue",imagePath).queryForFirst();
			if (data != null) {
				getDao().delete(data);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	public boolean isImageExist(String imagePath){
		try {
			PtmImageData data = getDao().queryBuilder().where().eq("uploadImgValue",imagePath).queryForFirst();
			if(data != null)
				return true;
			else
				return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

}
