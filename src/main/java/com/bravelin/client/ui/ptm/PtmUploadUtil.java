/*
 * Uploads one locally cached work order, together with its step images, linked reports and step
 * values, as a chain of asynchronous calls in which each result handler starts the next stage.
 * startUpload loads the step and report lists, checks that the step image files still exist, sets
 * the order to state 9 and then calls uploadImg. uploadImg sends one pending step at a time and
 * records the result in currentUploadStep. Once no step is pending, reports go one at a time from
 * the head of reportList, and then the step values go in a single request. myHandler sends the
 * report and step value results back into this chain, and any failure stops it: the order is set
 * to state -1 with a description and listener.onError is called.
 */
package com.bravelin.client.ui.ptm;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.UserInstance;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.base.UploadImgResult;
import com.bravelin.client.model.image.SelectPicModel;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueParamter;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueResult;
import com.bravelin.client.model.ptm.UploadWorkorderJobStepValueSource;
import com.bravelin.client.model.ptm.db.PtmDao;
import com.bravelin.client.model.ptm.db.PtmData;
import com.bravelin.client.model.ptm.db.PtmReportDao;
import com.bravelin.client.model.ptm.db.PtmReportData;
import com.bravelin.client.model.ptm.db.PtmStepDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.report.ReportAddParamter;
import com.bravelin.client.model.report.ReportAddResult;
import com.bravelin.client.model.source.ReportAddSource;
import com.bravelin.client.model.source.base.BaseSource;
import com.bravelin.client.model.util.GsonUtil;
import com.bravelin.client.model.util.HttpUtil;
import com.bravelin.client.util.DateTimeUtil;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.StringUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.ossimg.UploadImgSource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Ptm上传工具类
 */
public class PtmUploadUtil {

    public final static int PTM_LIST_DELETE_SUCCESS = 222;
    public final static int PTM_LIST_DELETE_ERROR = -222;

    /**
     * Work order being uploaded; its state, description and update time are written back through
     * ptmDao at each stage.
     */
    private PtmData ptm;
    private PtmDao ptmDao;
    private PtmStepDao ptmStepDao;
    private PtmReportDao ptmReportDao;
    private PtmUploadListener listener;
    /**
     * Steps loaded by startUpload; uploadImg walks this list and startUploadStepValue sends all of
     * it.
     */
    private List<PtmStepData> stepList;
    /**
     * Reports still to send; initReportAddResult removes the head after each success, so the head
     * is always the report in flight.
     */
    private List<PtmReportData> reportList;
    /**
     * Step whose images are in flight; initUploadStepImgResult relies on it because the upload
     * callback does not say which step it belongs to.
     */
    private PtmStepData currentUploadStep;

    public PtmUploadUtil(PtmData ptm, PtmUploadListener listener, PtmDao ptmDao, PtmStepDao ptmStepDao, PtmReportDao ptmReportDao) {
        this.ptm = ptm;
        this.listener = listener;
        this.ptmDao = ptmDao;
        this.ptmStepDao = ptmStepDao;
        this.ptmReportDao = ptmReportDao;
    }

    /**
     * Both loaders filter by work order id and by the current user's id as a string, so steps or
     * reports saved under another user are not uploaded.
     */
    private void initPtmDetail() {
        stepList = ptmStepDao.getStepListByWorkOrderId(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
    }

    private void initReportList() {
        reportList = ptmReportDao.getReportPtmList(ptm.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
    }

    /**
     * 开始上传
     */
    public void startUpload() {
        LogUtil.d("第" + (ptm.getUploadNum() + 1) + "次上传");
        initPtmDetail();
        initReportList();
        // Without steps there is nothing to check or send, so the order fails with state 9 before
        // anything is changed.
        if (stepList == null || stepList.size() < 1) {
            saveErrorToPtm(9, "ptm步骤缓存文件丢失");
            listener.onError();
            return;
        }

        // checkPtmError already stores the error and notifies the listener, so here the method
        // only returns.
        if (checkPtmError(ptm)) return;

        updatePtmState();
        uploadImg();
    }

    /**
     * 检查工单有无异常
     */
    private boolean checkPtmError(PtmData data) {
        // Reloads the steps instead of using the stepList field, so this check can be run on any
        // PtmData.
        List<PtmStepData> stepList = ptmStepDao.getStepListByWorkOrderId(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
        boolean isError = false;
        StringBuffer sb = new StringBuffer("第");
        for (PtmStepData stepData : stepList) {
            // Steps without images, or with images already uploaded, need no local files, so they
            // are skipped.
            if (StringUtil.isEmpty(stepData.getImgValue()) || stepData.getIsUpload() == 1)
                continue;
            ArrayList<String> paths = StringUtil.stringToArrayList(stepData.getImgValue(), ",");
            for (String path : paths) {
                File file = new File(path);
                if (!file.exists()) {
                    isError = true;
                    // Step numbers are joined with commas after "第"; for example, missing files in
                    // steps 2 and 5 give "第2,5," and the trailing comma is removed below.
                    sb.append(stepData.getStepNo() + ",");
                }
            }
        }
        if (isError) {
            sb.replace(sb.length() - 1, sb.length(), "");
            saveErrorToPtm(9, sb.append("步图片丢失，是否进入工单详情补充信息并重新提交？").toString());
            listener.onError();
        }
        return isError;
    }

    /**
     * 更新状态
     */
    private void updatePtmState() {
        // Marks the order as in progress and calls onChange so the UI can refresh before the first
        // network call.
        ptm.setState(9);
        ptm.setUpdateTime(DateTimeUtil.getTimeStamp());
        ptmDao.update(ptm);

        listener.onChange();
    }

    /**
     * 上传图片
     */
    private void uploadImg() {
        LogUtil.i("上传图片");
        // Finds the first step that has images and is not yet uploaded, dispatches its images and
        // returns at once; the callback calls this method again for the next step.
        for (PtmStepData data : stepList) {
            if (StringUtil.isEmpty(data.getImgValue()) || data.getIsUpload() != 0)
                continue;
            ArrayList<String> paths = StringUtil.stringToArrayList(data.getImgValue(), ",");
            ArrayList<SelectPicModel> models = new ArrayList<>();
            for (String path : paths) {
                // The uploaded flag is always false here, because only steps with isUpload 0 get
                // past the filter above.
                models.add(new SelectPicModel(path, data.getIsUpload() == 1));
            }
            currentUploadStep = data;
            BraveLinApplication.Instance().dispatch(new UploadImgSource(models, SystemConfig.PTM, new BaseSource.HttpCallBack() {
                @Override
                public void onComplete(Object object) {
                    initUploadStepImgResult((UploadImgResult) object);
                }
            }));
            return;
        }

        // The loop finishes only when no step is pending, including when no step has images.
        LogUtil.i("上传图片结束，开始上传关联报事");
        uploadReport();
    }

    private void initUploadStepImgResult(UploadImgResult result) {
        // Only code 1 counts as success; the returned string is kept as the step's uploaded image
        // value, and isUpload 1 keeps the next uploadImg pass from sending the step again.
        if (result != null && 1 == result.getCode()) {
            currentUploadStep.setUploadImgValue(result.getUploadStr());
            currentUploadStep.setIsUpload(1);
            currentUploadStep.setUpdateTime(DateTimeUtil.getTimeStamp());
            ptmStepDao.update(currentUploadStep);
            uploadImg();
        } else {
            // A null result gives empty brackets; otherwise the server description and code are
            // shown inside the brackets.
            String error = "第" + currentUploadStep.getStepNo() + "步图片上传失败["
                    + (result == null ? "" : result.getDesc() + "(" + result.getCode() + ")") + "]";
            saveErrorToPtm(0, error);
            listener.onError();
        }
    }

    /**
     * 处理步骤参数上传结果
     */
    private void initUploadWorkorderJobStepValueResult(UploadWorkorderJobStepValueResult result) {
        // Success of this final request completes the whole upload.
        if (result.getCode() == HttpCodes.SUCCESS) {
            deleteLocal();
        } else {
            String error = result.getDesc() + "[" + result.getCode() + "]";
            saveErrorToPtm(1, error);
            listener.onError();
        }
    }

    /**
     * 订单保存异常信息
     *
     * @param state 异常类型，只有 0、1、2、9 会保留描述
     * @param error 异常描述
     */
    private void saveErrorToPtm(int state, String error) {
        // Codes 0, 1, 2 and 9 keep the message, and any other code stores an empty description;
        // every code sets the order to state -1.
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 9:
                break;
            default:
                error = "";
                break;
        }
        ptm.setState(-1);
        ptm.setDesc(error);
        ptm.setUpdateTime(DateTimeUtil.getTimeStamp());
        ptmDao.update(ptm);
    }

    /**
     * 上传Ptm步骤详情
     */
    private void startUploadStepValue() {
        LogUtil.i("上传步骤参数");
        // Sends every step together with the work order id; the result arrives on myHandler as
        // message 1.
        UploadWorkorderJobStepValueParamter paramter = new UploadWorkorderJobStepValueParamter(stepList, ptm.getWorkOrderId());
        paramter.resetHead();
        BraveLinApplication.Instance().dispatch(new UploadWorkorderJobStepValueSource(1, myHandler, paramter));
    }

    /**
     * 上传关联报事
     */
    private void uploadReport() {
        LogUtil.i("上传报事");
        // Reports are optional; with none left, the chain goes on to the step values.
        if (reportList == null || reportList.size() <= 0) {
            startUploadStepValue();
            return;
        }

        // The loop body ends in a return, so only reportList's head is sent; initReportAddResult
        // removes it and calls this method again for the next report.
        for (PtmReportData data : reportList) {
            // The report is set to state 9 before sending, then to 1 on success or -1 on failure.
            data.setState(9);
            data.setUpdateTime(DateTimeUtil.getTimeStamp());
            ptmReportDao.update(data);
            // The saved content is the JSON of the request parameters; its imgUrl holds related
            // step ids, which are replaced below by those steps' uploaded image addresses.
            ReportAddParamter paramter = GsonUtil.jsonToObj(data.getContent(), ReportAddParamter.class);
            paramter.resetHead();
            paramter.setImgUrl(getUploadReportPic(paramter.getImgUrl()));
            BraveLinApplication.Instance().dispatch(new ReportAddSource(2, myHandler, paramter));
            return;
        }
    }

    /**
     * 获取上传关联报事的图片上传信息
     *
     * @param relatedImgValue 关联步骤id，逗号分隔
     * @return 已上传图片地址，逗号分隔
     */
    private String getUploadReportPic(String relatedImgValue) {
        // For example, ids "3,7", where step 3 has uploaded value "a,b" and step 7 has "c", give
        // "a,b,c"; steps that are missing or not uploaded add nothing.
        ArrayList<Integer> integers = StringUtil.stringToIntArrayList(relatedImgValue, ",");
        if (integers == null || integers.size() < 1) return "";
        StringBuffer sb = new StringBuffer();
        for (int id : integers) {
            PtmStepData stepData = ptmStepDao.getById(id);
            if (stepData == null || stepData.getIsUpload() != 1) continue;
            sb.append(stepData.getUploadImgValue());
            // A comma is added only when the buffer does not already end in one, so values that
            // already end in a comma do not produce doubled separators.
            if (sb.length() > 0 && !sb.substring(sb.length() - 1).equals(",")) {
                sb.append(",");
            }
        }
        // Removes the last separator; an empty id list or no uploaded steps give "".
        if (sb.length() > 0 && sb.substring(sb.length() - 1).equals(",")) {
            return sb.substring(0, sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 处理关联报事上传结果
     */
    private void initReportAddResult(ReportAddResult result) {
        if (result.getCode() == HttpCodes.SUCCESS) {
            // Index 0 matches the report sent by uploadReport, because that method always sends
            // the head of the list.
            PtmReportData data = reportList.get(0);
            data.setState(1);
            data.setUpdateTime(DateTimeUtil.getTimeStamp());
            ptmReportDao.update(data);
            reportList.remove(0);
            uploadReport();
        } else {
            String error = "上传报事异常:" + result.getDesc() + "[" + result.getCode() + "]";
            saveErrorToPtm(2, error);
            PtmReportData data = reportList.get(0);
            data.setState(-1);
            data.setUpdateTime(DateTimeUtil.getTimeStamp());
            ptmReportDao.update(data);
            listener.onError();
        }
    }

    /**
     * 标记工单上传完成
     */
    private void deleteLocal() {
        // State 2 is the finished state; writeAllPtmLogToSdCard skips its image check for orders
        // in that state.
        LogUtil.i("Service 上传任务成功(" + ptm.getWorkOrderId() + ")");
        ptm.setState(2);
        ptm.setUpdateTime(DateTimeUtil.getTimeStamp());
        ptmDao.update(ptm);

        listener.onComplete();
    }

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UploadWorkorderJobStepValueResult stepValueResult = (UploadWorkorderJobStepValueResult) msg.obj;
                    initUploadWorkorderJobStepValueResult(stepValueResult);
                    break;
                case 2:
                    ReportAddResult reportAddResult = (ReportAddResult) msg.obj;
                    initReportAddResult(reportAddResult);
                    break;
            }
        }
    };

    /**
     * Writes every stored work order, with its steps and reports, as JSON lines to a new file
     * named with the user's mobile number and the current timestamp, and returns the path.
     */
    public String writeAllPtmLogToSdCard() {
        final String path = SystemConfig.FILE_PTM_TASKS_PATH + "P" + UserInstance.getInstance().getUserInfo().getMobile()
                + "_" + DateTimeUtil.getTimeStamp() + ".txt";
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileWriter fileWriter = null;
                BufferedWriter bufferedWriter = null;
                try {
                    // false overwrites any existing file with the same path.
                    fileWriter = new FileWriter(path, false);//true，就是追加里面的内容，false是覆盖原有内容
                    bufferedWriter = new BufferedWriter(fileWriter);
                    List<PtmData> ptmList = ptmDao.getAll(true);
                    bufferedWriter.write("共" + ptmList.size() + "条数据" + "\n\r");
                    bufferedWriter.write("手机信息：" + HttpUtil.DEVICE_INFO + "【enjoy_link|bravelin|5.7.0】" + "\n\r");
                    bufferedWriter.newLine();
                    for (PtmData data : ptmList) {
                        List<PtmStepData> stepData = ptmStepDao.getStepListByWorkOrderId(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
                        List<PtmReportData> reportList = ptmReportDao.getAllReportPtmList(data.getWorkOrderId(), UserInstance.getInstance().getUserInfo().getUserId() + "");
                        // Orders that are not finished get a note on whether their step image
                        // files exist, which is added to the copy that is then written.
                        if (data.getState() != 2) {
                            checkStepImgLog(stepData);
                        }

                        bufferedWriter.write("Ptm详情[" + data.getWorkOrderId() + "(" + data.getStateStr() + ")]" + "\n\r");
                        bufferedWriter.write(GsonUtil.objToString(data) + "\n\r");
                        bufferedWriter.write("PtmStep详情(共" + stepData.size() + "条)" + "\n\r");
                        for (PtmStepData stepData1 : stepData) {
                            bufferedWriter.write(GsonUtil.objToString(stepData1) + "\n\r");
                        }
                        bufferedWriter.write("PtmReport详情(共" + reportList.size() + "条)---" + "\n");
                        for (PtmReportData reportData : reportList) {
                            bufferedWriter.write(GsonUtil.objToString(reportData) + "\n\r");
                        }
                        bufferedWriter.newLine();
                    }
                    bufferedWriter.flush();
                    bufferedWriter.close();
                    fileWriter.close();
                    if (listener != null) listener.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.e("写入文件失败" + path + ":" + e.getMessage());
                    if (listener != null) listener.onError();
                } finally {
                    try {
                        if (bufferedWriter != null) bufferedWriter.close();
                        if (fileWriter != null) fileWriter.close();
                    } catch (IOException e) {
                    }
                }
            }
        }).run();
        return path;
    }

    /**
     * Changes only the objects in memory, because nothing here writes them back through a DAO; if
     * any listed file is missing, the step is marked 不存在.
     */
    private void checkStepImgLog(List<PtmStepData> stepData) {
        for (PtmStepData data : stepData) {
            if (StringUtil.isEmpty(data.getImgValue()) || data.getIsUpload() == 1)
                continue;
            boolean exists = true;
            for (String path : StringUtil.stringToArrayList(data.getImgValue(), ",")) {
                File file = new File(path);
                if (!file.exists()) exists = false;
            }
            data.setImgValue(data.getImgValue() + "[" + (exists ? "存在" : "不存在") + "]");
        }
    }

    /**
     * onChange is called once uploading starts, and onComplete or onError is called when it ends;
     * writeAllPtmLogToSdCard uses onComplete and onError as well.
     */
    public interface PtmUploadListener {

        void onComplete();

        void onChange();

        void onError();
    }
}
