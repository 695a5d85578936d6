package com.bravelin.client.util;

import com.bravelin.client.model.image.SelectPicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos as the picture picker takes them back ("default_list": their paths).
 */
public class PicSelectUtil {

	public static ArrayList<String> selectPicModelListToStringList(List<SelectPicModel> list) {
		ArrayList<String> paths = new ArrayList<>();
		if (list != null) {
			for (SelectPicModel m : list) {
				paths.add(m.getPath());
			}
		}
		return paths;
	}
}
