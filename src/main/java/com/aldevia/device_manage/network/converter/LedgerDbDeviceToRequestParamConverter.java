package com.aldevia.device_manage.network.converter;

import com.aldevia.device_manage.ui.ledger.model.LedgerDbDevice;
import java.util.List;

public class LedgerDbDeviceToRequestParamConverter {

    public void convertList(List<LedgerDbDevice> a) {
        
    }
}
