/*
 * Payment service: init receives a context, and senderPay receives the payment data.
 */
package cn.aldevia.h5container.modules.pay;

import android.content.Context;

public interface IPayService {
    void senderPay(Object data);

    void init(Context context);
}
