/*
 * Lets ARouter fill PowerCollectionActivity's mRoles from the intent's "role" Serializable extra
 * when injection runs for that activity.
 */
package com.aldevia.device_manage.ui.power;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PowerCollectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PowerCollectionActivity substitute = (PowerCollectionActivity)target;
    // The cast treats the extra as an ArrayList of strings; when the extra is absent mRoles
    // becomes null.
    substitute.mRoles = (ArrayList<String>) substitute.getIntent().getSerializableExtra("role");
  }
}
