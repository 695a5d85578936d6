/*
 * Uploads a local file's bytes and looks up download info for a stored file id. Each is a
 * PublicRestfulResource that keeps the network reply in a field and wraps it into LiveData in
 * loadFromDb. Neither one reads or writes the database, and both always fetch. The upload reads
 * the whole file before any request is built, and turns a read failure into an immediate error
 * response.
 */
package com.aldevia.device_manage.repo;

import androidx.lifecycle.LiveData;

import com.aldevia.device_manage.AppExecutors;
import com.aldevia.device_manage.db.AppDataBase;
import com.aldevia.device_manage.db.AppDataBaseHelper;
import com.aldevia.device_manage.db.TaskDao;
import com.aldevia.device_manage.http.model.ApiResponse;
import com.aldevia.device_manage.http.model.ConvenientLiveData;
import com.aldevia.device_manage.http.model.PublicRestfulResource;
import com.aldevia.device_manage.network.model.DownloadFileInfo;
import com.aldevia.device_manage.network.model.UploadFileInfo;
import com.aldevia.device_manage.network.model.request.XFileUploadPathRequest;
import com.aldevia.device_manage.network.netutils.E3RetrofitFactory;
import com.aldevia.device_manage.utils.BitmapUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Repository modules handling data operations.
 *
 */

public class FileRepository {
    /**
     * Each FileRepository instance takes the shared database from the helper when constructed;
     * unlike EnergyCollectionRepository, this class is not a singleton.
     */
    private final AppDataBase mDataBase = AppDataBaseHelper.getInstance().getAppDataBase();

    private TaskDao mTaskDao = mDataBase.taskDao();

    public LiveData<ApiResponse<UploadFileInfo>> uploadFile(String filePath) {
        // A file that cannot be read fails the upload at once, and nothing is sent.
        final byte[] bytes;
        try {
            // bytes is final so the anonymous resource below can capture it; the read runs on the
            // calling thread, before asLiveData is reached.
            bytes = BitmapUtil.file2Bytes(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
            // Returns a response that already holds the error, so callers observe this failure
            // through the same ApiResponse type as a failed request.
            return new ConvenientLiveData<>(ApiResponse.<UploadFileInfo>error(-1, "文件错误，无法读取", null));
        }
        return new PublicRestfulResource<UploadFileInfo, UploadFileInfo>(AppExecutors.getInstance()) {
            UploadFileInfo result;

            @Override
            protected void saveNetworkResult(@Nullable UploadFileInfo item) {
                result = item;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable UploadFileInfo data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<UploadFileInfo> loadFromDb() {
                // Unlike the one-shot loaders in EnergyCollectionRepository, result is not
                // cleared, so each load wraps the latest reply again.
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<UploadFileInfo> createCall() {
                String fileType = getFileType(filePath);
                XFileUploadPathRequest xFileUploadPathRequest = new XFileUploadPathRequest(fileType);
                xFileUploadPathRequest.publicRead = false;
                // The body wraps the bytes read up front, so the file is read only once, and
                // changes made to it after uploadFile returns are not sent.
                RequestBody sendBody = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
                return E3RetrofitFactory.getInstance().getHttpApi().uploadFile(sendBody);
            }
        }.asLiveData();
    }

    /**
     * Requests download info for fileId and hands the reply back through loadFromDb, the same way
     * uploadFile does.
     */
    public LiveData<ApiResponse<DownloadFileInfo>> getFileUrl(String fileId, int fileType) {
        return new PublicRestfulResource<DownloadFileInfo, DownloadFileInfo>(AppExecutors.getInstance()) {
            DownloadFileInfo result;

            @Override
            protected void saveNetworkResult(@Nullable DownloadFileInfo item) {
                result = item;
            }

            @Override
            protected boolean isFetchFailedLoadDb() {
                return false;
            }

            @Override
            protected boolean shouldFetch(@Nullable DownloadFileInfo data) {
                return true;
            }

            @NotNull
            @Override
            protected LiveData<DownloadFileInfo> loadFromDb() {
                return new ConvenientLiveData<>(result);
            }

            @Override
            protected Call<DownloadFileInfo> createCall() {
                return E3RetrofitFactory.getInstance().getHttpApi().getFileUrl(fileId);
            }
        }.asLiveData();
    }

    /**
     * Maps the text after the last dot, compared in upper case, to one of five lowercase
     * extensions; anything else, including a path with no dot, gives "jpg". Examples: "/img/a.Png"
     * gives "png", while "/img/a.JPG", "/img/a.tiff" and "a." all give "jpg". "/dir.v2/file"
     * yields "V2/FILE", which also falls to "jpg".
     */
    private String getFileType(String filePath) {
        String fileType = "jpg";
        if (filePath.contains(".") && filePath.length() > 1) {
            String typePart = filePath.substring(filePath.lastIndexOf(".") + 1).toUpperCase();
            switch (typePart) {
                case "BMP":
                    fileType = "bmp";
                    break;
                case "PNG":
                    fileType = "png";
                    break;
                case "GIF":
                    fileType = "gif";
                    break;
                case "JPEG":
                    fileType = "jpeg";
                    break;
                case "SVG":
                    fileType = "svg";
                    break;
                default:
                    break;
            }
        }
        return fileType;
    }

}
