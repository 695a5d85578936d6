/*
 * Uploads an image file from disk as raw bytes and reports the outcome through an XLinkCallback.
 * xFileUpload reads the file and either fails at once through the callback or hands the bytes to
 * postXFileUpload, which builds and enqueues the request.
 */
package cn.aldevia.ipc.player.second.repo;

import cn.aldevia.ipc.player.second.model.RequestXFileUploadPathParam;
import cn.aldevia.ipc.player.second.model.ResponseXFileUpload;
import cn.aldevia.ipc.player.second.model.XLinkCallback;
import cn.aldevia.ipc.player.second.model.XLinkRestfulError;
import cn.aldevia.ipc.player.second.network.netutils.E3RetrofitFactory;
import cn.aldevia.ipc.player.second.utils.BitmapUtils;
import cn.aldevia.ipc.player.second.utils.JSONUtil;
import cn.aldevia.restful.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public class XFileRepository {

    public static void xFileUpload(String filePath, final XLinkCallback<ResponseXFileUpload> callBack) {
        // Upload parameters are fixed: type "jpg" and publicRead false, whatever the file holds.
        final RequestXFileUploadPathParam param = new RequestXFileUploadPathParam("jpg");
        param.publicRead = false;
        byte[] fileData = null;
        // Read errors are caught and only printed, so any failure shows up as fileData still being
        // null.
        try {
            fileData = BitmapUtils.file2Bytes(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fileData == null) {
            // Reports a fixed read-error message with code -1 and returns before any request is
            // built.
            callBack.onApiError(new XLinkRestfulError.ErrorWrapper.Error("文件错误，无法读取", -1));
            return;
        }

        postXFileUpload(param, fileData, callBack);
    }

    private static void postXFileUpload(RequestXFileUploadPathParam requestXFileUploadPathParam, byte[] bin, final XLinkCallback<ResponseXFileUpload> callBack) {
        // The parameters travel as JSON encoded with HttpUtils.UrlSafeBase64, not in the body; the
        // body carries only the file bytes as application/octet-stream.
        String json = JSONUtil.toJson(requestXFileUploadPathParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bin);
        Call<ResponseXFileUpload> callPostXFileUpload = E3RetrofitFactory.getInstance().getHttpApi().postXFileUpload(HttpUtils.UrlSafeBase64(json), requestBody);
        // enqueue returns at once; the result or failure reaches callBack later through Retrofit.
        callPostXFileUpload.enqueue(callBack);
    }

}
