/*
 * Uploads one locally cached work order, its steps and linked reports as a callback-driven chain,
 * then removes the local copy. startUpload loads steps and reports for the current user, stops if
 * the step cache is empty or a pending step image is missing, and marks the order as uploading.
 * uploadImg sends one step's images at a time and re-enters itself from its success callback;
 * uploadReport then sends reports one by one, with results returning through myHandler, and a
 * final step-value request triggers deleteLocal on success. Each failure stores state -1 and a
 * message via saveErrorToPtm and calls listener.onError.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.os.Handler;
import android.os.Message;

import com.didiglobal.booster.instrument.ShadowThread;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueParamter;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueResult;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueSource;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmReportDao;
import com.bravelin.client.model.ptm.db.PtmReportData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import org.greenrobot.eventbus.EventBus;

public class NewPtmUploadUtil {

    public static final int PTM_LIST_DELETE_ERROR = -222;
    public static final int PTM_LIST_DELETE_SUCCESS = 222;

    /**
     * Each getInstance call builds a new uploader with its own work order, listener and DAOs, so a
     * chain still in flight keeps working on its own.
     */
    public static NewPtmUploadUtil getInstance(PtmData ptm, PtmUploadListener listener, PtmDao ptmDao, PtmStepDao ptmStepDao, PtmReportDao ptmReportDao, PtmImageDao ptmImageDao) {
        return new NewPtmUploadUtil(ptm, listener, ptmDao, ptmStepDao, ptmReportDao, ptmImageDao);
    }

    /**
     * Only stores the collaborators and loads no data, so startUpload must run first; stepList and
     * reportList stay null until then.
     */
    public NewPtmUploadUtil(PtmData ptm, PtmUploadListener listener, PtmDao ptmDao, PtmStepDao ptmStepDao, PtmReportDao ptmReportDao, PtmImageDao ptmImageDao) {
        this.ptm = ptm;
        this.listener = listener;
        this.ptmDao = ptmDao;
        this.ptmStepDao = ptmStepDao;
        this.ptmReportDao = ptmReportDao;
        this.ptmImageDao = ptmImageDao;
    }

    private PtmUploadListener listener;
    private PtmData ptm;
    private PtmDao ptmDao;
    private PtmStepDao ptmStepDao;
    private PtmReportDao ptmReportDao;
    /**
     * Steps of this work order for the current user, filled by initPtmDetail. uploadImg changes
     * these objects in place so later passes skip uploaded steps, and the same list is later sent
     * as step values.
     */
    private List<PtmStepData> stepList;
    /**
     * Pending reports; the head is the one in flight, and it is removed on success so uploadReport
     * moves on to the next.
     */
    private List<PtmReportData> reportList;
    private PtmImageDao ptmImageDao;

    private void initPtmDetail() {
        // The user id is turned into a String with +"", and this work-order-and-user key pair is
        // used by every query and delete in this class.
        stepList = ptmStepDao.getStepListByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
    }

    private void initReportList() {
        reportList = ptmReportDao.getReportPtmList(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
    }

    public void startUpload(CoroutineScope viewModelScope) {
        LogUtil.e("startUpload," + getClass());
        LogUtil.d("第" + (ptm.getUploadNum() + 1) + "次上传");

        initPtmDetail();

        initReportList();

        // A null or empty step list leaves nothing to upload, so the order is marked failed with a
        // type 9 message before the chain starts.
        if (stepList == null || stepList.size() < 1) {
            saveErrorToPtm(9, "ptm步骤缓存文件丢失");
            listener.onError();
            return;
        }

        // When checkPtmError returns true it has already stored the error and notified the
        // listener, so this line only stops.
        if (checkPtmError(ptm)) return;

        // Runs before uploadImg so the order is persisted as uploading before any asynchronous
        // work begins.
        updatePtmState();

        uploadImg(viewModelScope);
    }

    /*
     * 判断ptm本地文件是否存在问题
     * */
    private boolean checkPtmError(PtmData ptm) {
        List<PtmStepData> stepList2 = ptmStepDao.getStepListByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
        boolean stepImgError = false;
        StringBuffer sb = new StringBuffer();
        sb.append("第");
        for (PtmStepData step : stepList2) {
            // Only steps whose images are not yet on the server (isUpload not 1) need local
            // copies, and each missing image appends its step number, so a step number can repeat.
            if (!StringUtil.isEmpty(step.getImgValue()) && step.getIsUpload() != 1) {
                ArrayList<String> imgs = StringUtil.stringToArrayList(step.getImgValue(), ",");
                for (String imagePath : imgs) {
                    if (ptmImageDao.isImageExist(imagePath) == false) {
                        stepImgError = true;
                        sb.append(step.getStepNo() + ",");
                    }
                }
            }
        }
        if (stepImgError) {
            // Drops the trailing comma. Example: step 2 missing one image and step 5 missing two
            // gives "第2,5,5," and then "第2,5,5" before the suffix; when no image is missing, the
            // builder is never used.
            sb.replace(sb.length() - 1, sb.length(), "");
            sb.append("步图片丢失，是否进入工单详情补充信息并重新提交？");
            saveErrorToPtm(9, sb.toString());
            listener.onError();
        }
        return stepImgError;
    }

    /**
     * 更改ptm任务状态为上传中
     */
    private void updatePtmState() {
        ptm.setState(9);
        ptm.setUpdateTime(DateTimeUtil.getTimeStamp());
        ptmDao.update(ptm);
        listener.onChange();
    }

    /**
     * Step whose images are in flight, read by the upload callbacks; it is the same object held in
     * stepList.
     */
    private PtmStepData currentUploadStep;

    private void uploadImg(CoroutineScope viewModelScope) {
        LogUtil.i("上传图片");
        for (PtmStepData step : stepList) {
            // Picks the first step with images and isUpload 0; after its success, the recursive
            // call passes over it because the shared object now has isUpload 1.
            if (!StringUtil.isEmpty(step.getImgValue()) && step.getIsUpload() == 0) {
                ArrayList<String> imgs = StringUtil.stringToArrayList(step.getImgValue(), ",");
                ArrayList<SelectPicModel> selectPicModels = new ArrayList<>();
                ArrayList<String> uploadPics = new ArrayList<>();
                for (String imagePath : imgs) {
                    SelectPicModel mp = new SelectPicModel(imagePath, step.getIsUpload() == 1);
                    selectPicModels.add(mp);
                    uploadPics.add(imagePath);
                    // Rewrites each image file from the bytes stored in ptmImageDao before upload,
                    // so the path handed to the uploader has content.
                    bytesToImageFile(ptmImageDao.getImageStrByImageValue(imagePath), imagePath);
                }
                currentUploadStep = step;
                PtmImgUploadUtil.INSTANCE.upload(viewModelScope, uploadPics, new PtmImgUploadUtil.PtmImgUploadResultListener() {
                    @Override
                    public void onSuccess(List<String> pics, String imgsIds) {
                        // Server image ids go into uploadImgValue while imgValue keeps the local
                        // paths; getUploadReportPic later reads uploadImgValue.
                        currentUploadStep.setUploadImgValue(imgsIds);
                        currentUploadStep.setIsUpload(1);
                        currentUploadStep.setUpdateTime(DateTimeUtil.getTimeStamp());
                        ptmStepDao.update(currentUploadStep);

                        uploadImg(viewModelScope);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Type 0 marks an image upload failure and the chain stops here; earlier
                        // steps stay saved with isUpload 1, so a later run resumes at this step.
                        saveErrorToPtm(0, "第" + currentUploadStep.getStepNo() + "步图片上传失败[" + msg + "(0)]");
                        listener.onError();
                    }
                });
                // Returning keeps one step in flight; the next step starts only from onSuccess.
                return;
            }
        }
        LogUtil.i("上传图片结束，开始上传关联报事");
        // Reached once no step has images with isUpload 0, including when no step had images at
        // all.
        uploadReport();
    }


    // 根据byte数组，生成文件
    private void bytesToImageFile(byte[] bytes, String fileName) {
        // Any failure, including null bytes making bytes.length throw, is only logged, and the
        // upload still goes ahead with whatever file is at that path.
        try {
            File imageFile = new File(fileName);
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                fos.write(bytes, 0, bytes.length);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            LogUtil.e("hanson_log:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initUploadWorkorderJobStepValueResult(UploadWorkorderJobStepValueResult result) {
        // Result of the final step-value request; only success removes the local data.
        if (result.getCode() == HttpCodes.SUCCESS) {
            // 上传成功
            deleteLocal();
        } else {
            // 上传失败
            saveErrorToPtm(1, result.getDesc() + "[" + result.getCode() + "]");
            listener.onError();
        }
    }

    /* 将ptm状态更新为错误
     * @param type ptm状态类型
     * @param errorMsg 错误信息
     * */
    private void saveErrorToPtm(int type, String errorMsg) {
        String desc = "";
        // Types 0, 1, 2 and 9 keep errorMsg and any other type stores an empty description; in
        // every case state -1 marks the order failed.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 9:
                desc = errorMsg;
                break;
        }
        ptm.setState(-1);
        ptm.setDesc(desc);
        ptm.setUpdateTime(DateTimeUtil.getTimeStamp());
        ptmDao.update(ptm);
    }

    /**
     * Results of dispatched requests arrive here, with what matching the id given to each source:
     * 1 for step values and 2 for reports. The no-argument Handler binds to the looper of the
     * thread that constructs this object.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initUploadWorkorderJobStepValueResult((UploadWorkorderJobStepValueResult) msg.obj);
                    break;
                case 2:
                    initReportAddResult((ReportAddResult) msg.obj);
                    break;
            }
        }
    };

    private void startUploadStepValue() {
        LogUtil.i("上传步骤参数");
        // Sends every step in stepList in one request, after the image uploads so the steps carry
        // their uploadImgValue.
        UploadWorkorderJobStepValueParamter paramter = new UploadWorkorderJobStepValueParamter(stepList, ptm.getWorkOrderId());
        paramter.resetHead();
        BraveLinApplication.Instance().dispatch(new UploadWorkorderJobStepValueSource(1, myHandler, paramter));
    }


    private void uploadReport() {
        LogUtil.i("上传报事");
        // Because of the break, the loop body runs at most once: only the head report is sent, and
        // initReportAddResult advances the list.
        if (reportList != null && reportList.size() > 0) {
            for (PtmReportData prd : reportList) {
                prd.setState(9);
                prd.setUpdateTime(DateTimeUtil.getTimeStamp());
                ptmReportDao.update(prd);
                // Static field shared across the app, read back by initReportAddResult when
                // reportList is null.
                BraveLinApplication.reportId = prd.getId();
                ReportAddParamter reportAddParamter = GsonUtil.jsonToObj(prd.getContent(), ReportAddParamter.class);
                reportAddParamter.resetHead();
                // The report's imgUrl holds step ids, which are replaced by those steps' server
                // image ids.
                reportAddParamter.setImgUrl(getUploadReportPic(reportAddParamter.getImgUrl()));
                BraveLinApplication.Instance().dispatch(new ReportAddSource(2, myHandler, reportAddParamter));
                break;
            }
        } else {
            startUploadStepValue();
        }
    }

    private String getUploadReportPic(String imgValues) {
        // Example: "3,7", where step 3 is uploaded with uploadImgValue "11,12" and step 7 is not
        // uploaded, builds "11,12," and returns "11,12". Unknown or unuploaded ids are skipped,
        // and a null or empty list yields "".
        ArrayList<Integer> tempImgs = StringUtil.stringToIntArrayList(imgValues, ",");
        if (tempImgs == null || tempImgs.size() < 1) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int a : tempImgs) {
            PtmStepData psd = ptmStepDao.getById(a);
            // 步骤的服务器图片
            if (psd != null && psd.getIsUpload() == 1) {
                sb.append(psd.getUploadImgValue());
                // A comma is added only when the appended value did not already end with one, so
                // ids from different steps stay separated.
                if (sb.length() > 0 && !sb.substring(sb.length() - 1).equals(",")) {
                    sb.append(",");
                }
            }
        }
        if (sb.length() > 0 && sb.substring(sb.length() - 1).equals(",")) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return sb.toString();
        }
    }

    private void initReportAddResult(ReportAddResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // 成功
            if (reportList == null) {
                EventBus.getDefault().post(new PtmReportEvent(BraveLinApplication.reportId, true));
            } else {
                PtmReportData currentUpReport = reportList.get(0);
                LogUtil.i("上传报事成功，报事ID:" + currentUpReport.getId());
                currentUpReport.setState(1);
                currentUpReport.setUpdateTime(DateTimeUtil.getTimeStamp());
                ptmReportDao.update(currentUpReport);
                // Removing the head before calling uploadReport makes the next report the head; an
                // empty list then moves on to the step values.
                reportList.remove(0);
                uploadReport();
            }
        } else {
            // 失败
            if (reportList == null) {
                EventBus.getDefault().post(new PtmReportEvent(BraveLinApplication.reportId, false));
            } else {
                // Type 2 records the report failure on the order, while the report row itself gets
                // state -1.
                saveErrorToPtm(2, "上传报事异常:" + result.getDesc() + "[" + result.getCode() + "]");
                PtmReportData report = reportList.get(0);
                report.setState(-1);
                report.setUpdateTime(DateTimeUtil.getTimeStamp());
                ptmReportDao.update(report);
                listener.onError();
            }
        }
    }

    private void deleteLocal() {
        LogUtil.i("Service 上传任务成功(" + ptm.getWorkOrderId() + ")");
        // Deletes image files and image records for every step, uploaded or not, before removing
        // the database rows.
        for (PtmStepData step : stepList) {
            if (!StringUtil.isEmpty(step.getImgValue())) {
                ArrayList<String> imgs = StringUtil.stringToArrayList(step.getImgValue(), ",");
                deleteFiles(imgs);
            }
        }
        try {
            ptmDao.getDao().delete(ptm);
            ptmReportDao.deleteByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
            ptmStepDao.deleteByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        listener.onComplete();
    }

    private void deleteFiles(ArrayList<String> imagePathArr) {
        for (String imagePath : imagePathArr) {
            ptmImageDao.deleteImage(imagePath);
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * onChange follows the saved uploading state; onComplete follows local removal or a written
     * log; onError follows a stored failure or a failed log write.
     */
    public interface PtmUploadListener {
        void onChange();

        void onComplete();

        void onError();
    }

    /**
     * 将所有ptm的信息保存到sd卡
     */
    public String writeAllPtmLogToSdCard() {
        // The name combines the user's mobile and the current timestamp, so each call writes a new
        // file.
        String filePath = SystemConfig.FILE_PTM_TASKS_PATH + "P" + UserInstance.getInstance().getUserInfo().getMobile() + "_" + DateTimeUtil.getTimeStamp() + ".txt";
        // The Runnable is executed through run(), so it runs on the calling thread and the file is
        // written before the path is returned.
        new ShadowThread(() -> {
            FileWriter fileWriter = null;
            BufferedWriter bufWriter = null;
            try {
                fileWriter = new FileWriter(filePath, false);
                bufWriter = new BufferedWriter(fileWriter);
                List<PtmData> ptmList = ptmDao.getAll(true);
                bufWriter.write("共" + ptmList.size() + "条数据\n\r");
                bufWriter.write("手机信息：" + HttpUtil.DEVICE_INFO + "【enjoy_link|gkeeper|5.7.0】\n\r");
                bufWriter.newLine();
                // The loop variables ptm and stepList shadow the fields, so this instance's upload
                // state is left untouched.
                for (PtmData ptm : ptmList) {
                    List<PtmStepData> stepList = ptmStepDao.getStepListByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
                    List<PtmReportData> rptmList = ptmReportDao.getAllReportPtmList(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId()+"");
                    // 非上传成功状态检查步骤图片
                    if (ptm.getState() != 2) {
                        checkStepImgLog(stepList);
                    }
                    bufWriter.write("Ptm详情[" + ptm.getWorkOrderId() + "(" + ptm.getStateStr() + ")]\n\r");
                    bufWriter.write(GsonUtil.objToString(ptm) + "\n\r");
                    bufWriter.write("PtmStep详情(共" + stepList.size() + "条)\n\r");
                    for (PtmStepData psd : stepList) {
                        bufWriter.write(GsonUtil.objToString(psd) + "\n\r");
                    }
                    bufWriter.write("PtmReport详情(共" + rptmList.size() + "条)---\n");
                    for (PtmReportData prd : rptmList) {
                        bufWriter.write(GsonUtil.objToString(prd) + "\n\r");
                    }
                    bufWriter.newLine();
                }
                bufWriter.flush();
                // The finally block closes both writers again, which has no effect on an already
                // closed Writer.
                bufWriter.close();
                fileWriter.close();
                if (listener != null) {
                    listener.onComplete();
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e("写入文件失败" + filePath + ":" + e.getMessage());
                if (listener != null) {
                    listener.onError();
                }
            } finally {
                try {
                    if (bufWriter != null) bufWriter.close();
                    if (fileWriter != null) fileWriter.close();
                } catch (IOException e) {
                }
            }
        }, "\u200bcom.bravelin.client.ui.ptm.newptmui.NewPtmUploadUtil").run();
        return filePath;
    }

    /*
     * 检查步骤中的img对应的文件是否存在
     * */
    private void checkStepImgLog(List<PtmStepData> stepList) {
        for (PtmStepData psd : stepList) {
            // Each comma-separated path in imgValue is checked, and the mark shows whether all exist.
            if (!StringUtil.isEmpty(psd.getImgValue()) && psd.getIsUpload() != 1) {
                boolean allExist = true;
                for (String imagePath : StringUtil.stringToArrayList(psd.getImgValue(), ",")) {
                    if (!new File(imagePath).exists()) {
                        allExist = false;
                    }
                }
                // The mark is appended to the objects just read, so it appears in the JSON written
                // right after.
                psd.setImgValue(psd.getImgValue() + "[" + (allExist ? "存在" : "不存在") + "]");
            }
        }
    }
}
