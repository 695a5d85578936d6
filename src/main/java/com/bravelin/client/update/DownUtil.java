/*
 * Downloads a URL to a file path over HttpURLConnection, copying the body in 1024-byte chunks and
 * overwriting any existing file. Connect and read each time out after 10 seconds. A 404 response
 * throws before the file is opened. Other error statuses surface when getInputStream throws. The
 * output file, the input stream and the connection are released in nested finally blocks, so each
 * release still runs if an earlier one throws.
 */
package com.bravelin.client.update;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownUtil {
    private static final int TIMEOUT = 10 * 1000;// 设置固定的参数把

    /**
     * 文件下载
     */
    public void downloadUpdateFile(String url, String filePath) throws Exception {
        int count = 0;
        URL downloadUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        InputStream is = null;
        FileOutputStream fos = null;
        int MAX_BUFFER_SIZE = 1024;
        try {
            conn.getContentLength();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            // The false flag truncates an existing file rather than appending to it.
            fos = new FileOutputStream(filePath, false);
            byte[] buf = new byte[MAX_BUFFER_SIZE];
            count = 0;

            // read returns -1 only at end of stream; each chunk writes just the count bytes
            // actually read.
            while ((count = is.read(buf)) != -1) {
                fos.write(buf, 0, count);
            }
        } finally {
            // The nesting makes the input close and disconnect run even if closing the output
            // throws.
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        }
    }
}
