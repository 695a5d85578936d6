package cn.aldevia.h5container.modules.pay;

import android.content.Context;

import cn.aldevia.h5container.common.eventbus.EventBusUtils;
import cn.aldevia.h5container.common.eventbus.H5CallEvent;

/**
 * 支付服务.
 *
 */

public class PayServer implements IPayService
{
    private Context context;

    @Override
    public void senderPay(Object data) {
        // Each call reaches the web page as a payOrderStatusDidChange callback on the
        // com.aldevia.web.call.event channel, with this service as sender.
        EventBusUtils.getInstance().dispatchEvent(H5CallEvent.newInstance(this, "com.aldevia.web.call.event",
                data, "payOrderStatusDidChange"));
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
