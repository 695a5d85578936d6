/*
 * Lets ARouter fill TaskClassifyActivity's mRoles from the intent's "role" extra when injection
 * runs for that activity.
 */
package com.aldevia.device_manage.ui.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class TaskClassifyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskClassifyActivity substitute = (TaskClassifyActivity)target;
    // Reads the extra as a Serializable ArrayList of strings; without the extra mRoles becomes
    // null.
    substitute.mRoles = (ArrayList<String>) substitute.getIntent().getSerializableExtra("role");
  }
}
