/*
 * ARouter injector for PlayerActivity. It copies the launching intent's extras into the activity's
 * package-private fields when ARouter.inject is called.
 */
package cn.aldevia.ipc.player.second.singlecast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayerActivity substitute = (PlayerActivity)target;
    substitute.mCorpId = substitute.getIntent().getStringExtra("corp_id");
    substitute.mProjectId = substitute.getIntent().getStringExtra("project_id");
    // For the boolean and int extras, the field's current value is the fallback when the key is
    // absent. For the String extras, an absent key yields null.
    substitute.mPtzControl = substitute.getIntent().getBooleanExtra("ptz_control", substitute.mPtzControl);
    substitute.mDeviceId = substitute.getIntent().getIntExtra("device_id", substitute.mDeviceId);
    substitute.mProductId = substitute.getIntent().getStringExtra("product_id");
  }
}
