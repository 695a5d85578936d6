/*
 * Builds the UI-side Approval from the network ApprovalInfo. Scalar fields are copied, three
 * timestamps are reformatted, and the nested role and detail lists are rebuilt as Approval's own
 * inner types. As an EntityConverter subclass it also gets convertList, which calls this method
 * once per item.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.ApprovalInfo;
import com.aldevia.device_manage.ui.approval.model.Approval;
import com.aldevia.device_manage.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ApprovalConverter extends EntityConverter<ApprovalInfo, Approval> {

    @Override
    public Approval convert(ApprovalInfo approvalInfo) {
        Approval approval = new Approval();
        approval.setId(approvalInfo.id);
        approval.setTitle(approvalInfo.title);
        approval.setCreateBy(approvalInfo.createBy);
        approval.setCreateByName(approvalInfo.createByName);
        // Server timestamps are parsed with the pattern that has milliseconds and zone, then
        // rewritten with FORMAT_yyyy_MM_dd_HH_mm_ss. A null time becomes "" and is never passed to
        // DateUtil; the same rule applies to finishTime and updateTime below.
        approval.setCreateTime(approvalInfo.createTime == null ? "" :
                DateUtil.getStringByFormat(approvalInfo.createTime,
                        DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss));
        approval.setFinishTime(approvalInfo.finishTime == null ? "" :
                DateUtil.getStringByFormat(approvalInfo.finishTime,
                        DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss));
        approval.setProjectId(approvalInfo.projectId);
        approval.setProjectName(approvalInfo.projectName);
        approval.setRefId(approvalInfo.refId);
        approval.setRemark(approvalInfo.remark);
        approval.setStatus(approvalInfo.status);
        approval.setType(approvalInfo.type);
        approval.setUpdateBy(approvalInfo.updateBy);
        approval.setUpdateTime(approvalInfo.updateTime == null ? ""
                : DateUtil.getStringByFormat(approvalInfo.updateTime,
                DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z, DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss));
        approval.setVersion(approvalInfo.version);

        // A null role list from the server yields an empty list, so getApprovalRoles on the result
        // is never null. The detail list below follows the same rule.
        List<Approval.ApprovalRole> approvalRoles = new ArrayList<>();
        if (approvalInfo.approvalRoles != null) {
            for (ApprovalInfo.ApprovalRole approvalRole : approvalInfo.approvalRoles) {
                approvalRoles.add(new Approval.ApprovalRole(approvalRole.id, approvalRole.name, approvalRole.level));
            }
        }

        approval.setApprovalRoles(approvalRoles);


        List<Approval.ApprovalDetail> approvalDetails = new ArrayList<>();
        if (approvalInfo.approvalDetails != null) {
            for (ApprovalInfo.ApprovalDetail approvalDetail : approvalInfo.approvalDetails) {
                // approvalTime is passed on unchanged, unlike the three top-level timestamps, so
                // it keeps whatever format the server sent.
                approvalDetails.add(new Approval.ApprovalDetail(approvalDetail.approvalBy, approvalDetail.approvalByName,
                        approvalDetail.approvalTime, approvalDetail.approvalLevel, approvalDetail.remark));
            }
        }
        approval.setApprovalDetails(approvalDetails);
        return approval;
    }
}
