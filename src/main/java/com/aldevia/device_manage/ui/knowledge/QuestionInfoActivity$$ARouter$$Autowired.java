/*
 * Given a QuestionInfoActivity, inject copies the intent's int extra "type" and string extra
 * "dtId" into its fields. The current type is passed as the default, so a missing extra keeps the
 * field's initial value, while a missing dtId sets null.
 */
package com.aldevia.device_manage.ui.knowledge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionInfoActivity substitute = (QuestionInfoActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.dtId = substitute.getIntent().getStringExtra("dtId");
  }
}
