/*
 * Fills a CommentListActivity's id from the id extra and isArticle from the is_article extra when
 * the router injects it. isArticle passes its current value as the default, so a missing extra
 * leaves it unchanged.
 */
package org.norveto.norveto.discover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentListActivity substitute = (CommentListActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.isArticle = substitute.getIntent().getBooleanExtra("is_article", substitute.isArticle);
  }
}
