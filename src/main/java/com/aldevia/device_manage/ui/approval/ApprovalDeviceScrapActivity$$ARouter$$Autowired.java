/*
 * When inject gets an ApprovalDeviceScrapActivity, it copies the intent's "payload" string extra
 * into that activity's payload field, which becomes null if the extra is absent. It also stores
 * ARouter's SerializationService in a field. Any other target type fails the cast.
 */
package com.aldevia.device_manage.ui.approval;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApprovalDeviceScrapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApprovalDeviceScrapActivity substitute = (ApprovalDeviceScrapActivity)target;
    substitute.payload = substitute.getIntent().getStringExtra("payload");
  }
}
