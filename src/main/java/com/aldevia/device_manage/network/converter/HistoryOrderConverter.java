/*
 * Turns a server HistoryOrderInfo into the ledger screen's HistoryOrder. Fields such as
 * dealPerson, faultPart, faultReason, dealType and material are renamed to the handler, error and
 * handle-mode properties. Two timestamps are reformatted, and file attachments are wrapped as
 * TaskImage items.
 */
package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.network.model.HistoryOrderInfo;
import com.aldevia.device_manage.ui.ledger.model.HistoryOrder;
import com.aldevia.device_manage.ui.task.model.TaskImage;
import com.aldevia.device_manage.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史工单转换
 */

public class HistoryOrderConverter extends EntityConverter<HistoryOrderInfo, HistoryOrder> {

    @Override
    public HistoryOrder convert(HistoryOrderInfo historyOrderInfo) {
        HistoryOrder historyOrder = new HistoryOrder();
        historyOrder.setId(historyOrderInfo.id);
        historyOrder.setOrderNo(historyOrderInfo.orderNo);
        historyOrder.setDeviceNo(historyOrderInfo.deviceNo);
        historyOrder.setTitle(historyOrderInfo.title);
        historyOrder.setStatus(historyOrderInfo.status);
        // Unlike ApprovalConverter, commitTime and finishTime go to DateUtil with no null check,
        // so a null time gives whatever DateUtil returns for null. Both are parsed with the
        // millisecond and zone pattern and rewritten with FORMAT_yyyy_MM_dd_HH_mm_ss.
        historyOrder.setCommitTime(DateUtil.getStringByFormat(historyOrderInfo.commitTime, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss));
        historyOrder.setFinishTime(DateUtil.getStringByFormat(historyOrderInfo.finishTime, DateUtil.FORMAT_yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                DateUtil.FORMAT_yyyy_MM_dd_HH_mm_ss));
        historyOrder.setHandlerName(historyOrderInfo.dealPerson);
        historyOrder.setErrorParts(historyOrderInfo.faultPart);
        historyOrder.setErrorReason(historyOrderInfo.faultReason);
        historyOrder.setHandleMode(historyOrderInfo.dealType);
        historyOrder.setMaterialInfo(historyOrderInfo.material);
        List<TaskImage> appendixs = new ArrayList<>();
        if (historyOrderInfo.files != null) {
            for (HistoryOrderInfo.FileAppendix fileAppendix : historyOrderInfo.files) {
                // Each attachment becomes a TaskImage built from "", its url and its name. A null
                // files list gives an empty appendix list.
                appendixs.add(new TaskImage("", fileAppendix.url, fileAppendix.name));
            }
        }
        historyOrder.setAppendix(appendixs);
        return historyOrder;
    }
}
