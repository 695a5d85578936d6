/*
 * ARouter injector for E3ScanCodeActivity: inject casts the target and copies its "tips" string
 * extra into scanTips.
 */
package com.aldevia.device_manage.ui.scan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class E3ScanCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    E3ScanCodeActivity t = (E3ScanCodeActivity)target;
    // Reads the key "tips", not SCAN_TIPS, so tips from buildIntent are picked up later in
    // initView instead.
    t.scanTips = t.getIntent().getStringExtra("tips");
  }
}
