/*
 * Copies the "id" and "baskId" string extras from the target's launching intent into the activity
 * fields of the same names. The target is cast straight to ReleaseExperienceActivity, so any other
 * type throws ClassCastException.
 */
package org.norveto.norveto.discover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseExperienceActivity$$ARouter$$Autowired implements ISyringe {
	private SerializationService serializationService;

	@Override
	public void inject(Object target) {
		serializationService = ARouter.getInstance().navigation(SerializationService.class);
		ReleaseExperienceActivity substitute = (ReleaseExperienceActivity)target;
		substitute.id = substitute.getIntent().getStringExtra("id");
		substitute.baskId = substitute.getIntent().getStringExtra("baskId");
	}
}
