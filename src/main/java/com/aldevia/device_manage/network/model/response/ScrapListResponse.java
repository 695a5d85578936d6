/*
 * Response wrapping a list of ledger devices together with one remark string.
 */
package com.aldevia.device_manage.network.model.response;

import com.aldevia.device_manage.ui.ledger.model.LedgerDevice;
import java.util.List;

public class ScrapListResponse {
    public List<LedgerDevice> list;
    public String remark;
}
