package com.bravelin.client.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class StreamUtil {

    /** Serialises obj to the file at path (parent folders made); false on any failure. */
    public static boolean saveObject(String path, Serializable obj) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            LogUtil.e("saveObject " + path + ": " + e);
            return false;
        }
    }
}
