package com.bravelin.client.util;

import com.bravelin.client.model.image.SelectPicModel;

import java.util.ArrayList;
import java.util.List;

/** Turns a picture grid (SelectPicModel list, type 0 = the "add" cell) into the paths PicSelectActivity takes. */
public class PicSelectUtil {

    public static ArrayList<String> selectPicModelListToStringList(List<SelectPicModel> list) {
        ArrayList<String> paths = new ArrayList<>();
        if (list != null) {
            for (SelectPicModel model : list) {
                if (model != null && model.getType() != 0 && model.getPath() != null) {
                    paths.add(model.getPath());
                }
            }
        }
        return paths;
    }
}
