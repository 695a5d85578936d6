/*
 * Flattens a TaskInfo into a Task, including its nested task standard, device, other members,
 * check settings and check result. Each nullable nested object is guarded on its own: missing text
 * becomes an empty string and missing lists become empty lists. The check info and check result
 * objects are always created and attached, and they hold only defaults when the source lacks them.
 * The shown time limit comes from realStartDate and realEndDate, while realWorkStartTime and
 * realWorkEndTime are copied unchanged.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.TaskCheckResultInfo;
import com.aldevia.device_manage.network.model.TaskInfo;
import com.aldevia.device_manage.ui.task.model.SkillLabel;
import com.aldevia.device_manage.ui.task.model.Staff;
import com.aldevia.device_manage.ui.task.model.Task;
import com.aldevia.device_manage.ui.task.model.TaskCheckInfo;
import com.aldevia.device_manage.ui.task.model.TaskCheckResult;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description 任务转换器
 */

public class TaskConverter extends EntityConverter<TaskInfo, Task> {
    @Override
    public Task convert(TaskInfo source) {
        Task result = new Task();
        result.setId(source.id);
        result.setName(source.name != null ? source.name : "");
        result.setNo(source.taskNo != null ? source.taskNo : "");
        result.setProjectId(source.projectId);
        // Six fields come from taskStandard, and each one becomes an empty string when
        // taskStandard is null.
        result.setType(source.taskStandard != null ? source.taskStandard.periodName : "");
        result.setStandardId(source.taskStandard != null ? source.taskStandard.id : "");
        result.setDevicePartId(source.taskStandard != null ? source.taskStandard.devicePartId : "");
        result.setDevicePartName(source.taskStandard != null ? source.taskStandard.devicePartName : "");
        result.setDeviceTypeId(source.taskStandard != null ? source.taskStandard.deviceTypeId : "");
        result.setDeviceTypeName(source.taskStandard != null ? source.taskStandard.deviceTypeName : "");
        //时间限制
        String realStartDate = DateUtil.getStringByFormat(source.realStartDate, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatMD);
        String realEndDate = DateUtil.getStringByFormat(source.realEndDate, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.dateFormatMD);
        // Objects.equals also treats two null results as equal. When start and end format to the
        // same text, that text is shown once. Otherwise the two are joined with a hyphen, so a
        // start of A and an end of B give A-B.
        String realDate = !Objects.equals(realStartDate, realEndDate) ? (realStartDate + "-" + realEndDate) : realStartDate;
        result.setTimeLimit(realDate);
        result.setDeviceId(source.deviceId);
        // The device id comes from the task itself, while the number, name and QR code need
        // taskDevice and fall back to empty strings without it.
        result.setDeviceNo(source.taskDevice != null ? source.taskDevice.deviceNo : "");
        result.setDeviceName(source.taskDevice != null ? source.taskDevice.deviceName : "");
        result.setDeviceQrCode(source.taskDevice != null ? source.taskDevice.qrCodeId : "");
        result.setHandlerId(source.receiveById);
        result.setHandlerName(source.receiveByName);
        result.setStatus(source.status);
        result.setTermStatus(source.termStatus);
        result.setRealStartDate(source.realWorkStartTime);
        result.setRealEndDate(source.realWorkEndTime);
        result.setIsWorkOrder(source.isWorkOrder);
        result.setIsOthers(source.isOthers);
        // Other members become Staff objects holding only an id and a name; a null source list
        // leaves this list empty.
        List<Staff> otherMembers = new ArrayList<>();
        if (source.otherMembers != null) {
            for (TaskInfo.OtherMember otherMember : source.otherMembers) {
                Staff staff = new Staff(otherMember.id, otherMember.name);
                otherMembers.add(staff);
            }
        }
        result.setOtherMembers(otherMembers);
        List<SkillLabel> taskLabels = new ArrayList<>();
        // Task labels need both taskStandard and its taskLabel list; if either is missing, the
        // list stays empty.
        if (source.taskStandard != null && source.taskStandard.taskLabel != null) {
            for (TaskInfo.TaskStandard.TaskLabel taskLabel : source.taskStandard.taskLabel) {
                SkillLabel skillLabel = new SkillLabel(taskLabel.id, taskLabel.name);
                taskLabels.add(skillLabel);
            }
        }
        result.setTaskLabels(taskLabels);
        TaskCheckInfo taskCheckInfo = new TaskCheckInfo();
        if (source.taskStandard != null && source.taskStandard.taskCheckInfo != null) {
            TaskInfo.TaskStandard.TaskCheckInfo checkInfo = source.taskStandard.taskCheckInfo;
            // These flags arrive as numbers, and only 1 counts as true, so 0 or any other value
            // turns off image upload or the fault remark.
            taskCheckInfo.setUploadImage(checkInfo.isUploadImage == 1);
            taskCheckInfo.setValueType(checkInfo.valueType);
            taskCheckInfo.setResultRight(checkInfo.resultRight);
            taskCheckInfo.setResultError(checkInfo.resultError);
            taskCheckInfo.setFaultRemark(checkInfo.isFaultRemark == 1);
            taskCheckInfo.setMinValue(checkInfo.minValue);
            taskCheckInfo.setMaxValue(checkInfo.maxValue);
        }
        result.setCheckInfo(taskCheckInfo);
        TaskCheckResult taskCheckResult = new TaskCheckResult();
        if (source.taskCheckResult != null) {
            TaskCheckResultInfo checkResultInfo = source.taskCheckResult;
            taskCheckResult.setResultChoose(checkResultInfo.resultChoose);
            taskCheckResult.setResultValue(checkResultInfo.resultValue);
            taskCheckResult.setAbnormalRemark(checkResultInfo.faultRemark);
            taskCheckResult.setCheckResult(checkResultInfo.checkResult);
            // Only the first fault reason is used and any later entries are ignored; an empty or
            // null list leaves the reason id and name unset.
            if (checkResultInfo.faultReasonList != null && !checkResultInfo.faultReasonList.isEmpty()) {
                taskCheckResult.setAbnormalReasonId(checkResultInfo.faultReasonList.get(0).id);
                taskCheckResult.setAbnormalReasonName(checkResultInfo.faultReasonList.get(0).name);
            }
            // The image list is set only when the source has images; otherwise the TaskCheckResult
            // keeps whatever its constructor gives.
            if (checkResultInfo.image != null) {
                List<TaskImage> imageList = new ArrayList<>();
                for (TaskCheckResultInfo.Image image : checkResultInfo.image) {
                    TaskImage taskImage = new TaskImage(image.id, image.url, image.name);
                    imageList.add(taskImage);
                }
                taskCheckResult.setImageList(imageList);
            }
        }
        result.setCheckResult(taskCheckResult);
        return result;
    }
}
