/*
 * Copies the "url_res_id" intent extra into ConnectHelpActivity.urlResId when ARouter injects the
 * activity. When the extra is absent, the field keeps the value it already holds, which starts at
 * 0.
 */
package com.zensatix.smart.router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConnectHelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConnectHelpActivity substitute = (ConnectHelpActivity)target;
    substitute.urlResId = substitute.getIntent().getIntExtra("url_res_id", substitute.urlResId);
  }
}
