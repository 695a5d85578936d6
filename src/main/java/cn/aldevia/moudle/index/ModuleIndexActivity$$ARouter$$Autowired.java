/*
 * Copies the extras of the launching Intent into ModuleIndexActivity's public fields, reading each
 * one under the name given in its @Autowired annotation. A missing extra leaves its field null.
 */
package cn.aldevia.moudle.index;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

public class ModuleIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModuleIndexActivity substitute = (ModuleIndexActivity)target;
    substitute.identifier = substitute.getIntent().getStringExtra("identifier");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.source = substitute.getIntent().getStringExtra("source");
    // The extension extra is cast unchecked to HashMap. When that extra is absent,
    // getSerializableExtra returns null, and the activity checks for null before reading it.
    substitute.extension = (HashMap) substitute.getIntent().getSerializableExtra("extension");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
