/*
 * Maps a server MaintainCheckInfo onto the approval screen's MaintainCheck. Four timestamps are
 * turned into date strings, the check amount into a fixed two-decimal string, and the nested water
 * and electricity charge into a type code and a description. Every other field is copied
 * unchanged. Null timestamps and a null charge object become "" or 0, so they never reach DateUtil
 * or a field access.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.MaintainCheckInfo;
import com.aldevia.device_manage.ui.approval.model.MaintainCheck;
import com.aldevia.device_manage.utils.DateUtil;

import java.text.DecimalFormat;

public class MaintainCheckConverter extends EntityConverter<MaintainCheckInfo, MaintainCheck> {

    @Override
    public MaintainCheck convert(MaintainCheckInfo maintainCheckInfo) {
        MaintainCheck maintainCheck = new MaintainCheck();
        maintainCheck.setId(maintainCheckInfo.id);
        maintainCheck.setCorpId(maintainCheckInfo.corpId);
        maintainCheck.setMaintenanceId(maintainCheckInfo.maintenanceId);
        maintainCheck.setContractDetailId(maintainCheckInfo.contractDetailId);
        maintainCheck.setCheckBatchId(maintainCheckInfo.checkBatchId);
        maintainCheck.setCheckBatchName(maintainCheckInfo.checkBatchName);
        maintainCheck.setProjectId(maintainCheckInfo.projectId);
        maintainCheck.setProjectName(maintainCheckInfo.projectName);
        maintainCheck.setFirstParty(maintainCheckInfo.firstParty);
        maintainCheck.setSecondParty(maintainCheckInfo.secondParty);
        // Each timestamp is parsed with the millisecond and zone pattern and reformatted with
        // dateFormatYMD, not the full date-time format used in ApprovalConverter. A null becomes
        // "".
        maintainCheck.setWorkStartDt(maintainCheckInfo.workStartDt != null
                ? DateUtil.getStringByFormat(maintainCheckInfo.workStartDt,DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,DateUtil.dateFormatYMD)
                : "");
        maintainCheck.setWorkEndDt(maintainCheckInfo.workEndDt != null
                ? DateUtil.getStringByFormat(maintainCheckInfo.workEndDt,DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,DateUtil.dateFormatYMD)
                : "");
        maintainCheck.setCheckDt(maintainCheckInfo.checkDt != null
                ? DateUtil.getStringByFormat(maintainCheckInfo.checkDt,DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,DateUtil.dateFormatYMD)
                : "");
        maintainCheck.setQualityTermDt(maintainCheckInfo.qualityTermDt != null
                ? DateUtil.getStringByFormat(maintainCheckInfo.qualityTermDt,DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,DateUtil.dateFormatYMD)
                : "");
        // "#####0.00" always gives at least one integer digit and exactly two decimals, and the
        // leading '#' signs do not cap the length. For example, 0 becomes "0.00", 1234567.8
        // becomes "1234567.80", and 0.125 becomes "0.12" because DecimalFormat rounds half-even.
        // The pattern constructor uses the default locale, so the decimal separator follows the
        // device locale.
        maintainCheck.setCheckMoney(new DecimalFormat("#####0.00").format(maintainCheckInfo.checkMoney));
        // way becomes the type code and name becomes the description. With no charge object they
        // become 0 and "".
        maintainCheck.setWaterElectricityMoneyType(maintainCheckInfo.waterElectricityMoney != null
                ? maintainCheckInfo.waterElectricityMoney.way
                : 0);
        maintainCheck.setWaterElectricityMoneyDesc(maintainCheckInfo.waterElectricityMoney != null
                ? maintainCheckInfo.waterElectricityMoney.name
                : "");
        maintainCheck.setChangeMaterial(maintainCheckInfo.changeMaterial);
        maintainCheck.setAgreementContent(maintainCheckInfo.agreementContent);
        maintainCheck.setChangeContent(maintainCheckInfo.changeContent);
        maintainCheck.setMaterialComplete(maintainCheckInfo.materialComplete);
        maintainCheck.setWorkOnTime(maintainCheckInfo.workOnTime);
        maintainCheck.setName(maintainCheckInfo.name);
        maintainCheck.setWorkOnTimeExplain(maintainCheckInfo.workOnTimeExplain);
        maintainCheck.setIsCompensate(maintainCheckInfo.isCompensate);
        maintainCheck.setCompensateNo(maintainCheckInfo.compensateNo);
        maintainCheck.setIsQuality(maintainCheckInfo.isQuality);
        maintainCheck.setSecondPartyConclusion(maintainCheckInfo.secondPartyConclusion);
        maintainCheck.setFirstPartOperatorOpinion(maintainCheckInfo.firstPartOperatorOpinion);
        maintainCheck.setFirstPartManagerOpinion(maintainCheckInfo.firstPartManagerOpinion);
        maintainCheck.setStatus(maintainCheckInfo.status);
        return maintainCheck;
    }
}
