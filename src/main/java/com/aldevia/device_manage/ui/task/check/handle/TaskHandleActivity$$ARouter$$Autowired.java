/*
 * Lets ARouter fill TaskHandleActivity's payload from the intent's "payload" string extra when
 * injection runs.
 */
package com.aldevia.device_manage.ui.task.check.handle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskHandleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskHandleActivity substitute = (TaskHandleActivity)target;
    // A missing extra sets payload to null, replacing any value it held before.
    substitute.payload = substitute.getIntent().getStringExtra("payload");
  }
}
