/*
 * Copies launch-intent extras into AddressEditActivity's fields under the names declared in its
 * @Autowired annotations. inject casts the target and reads every key directly from getIntent().
 */
package org.norveto.norveto.mine.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressEditActivity substitute = (AddressEditActivity)target;
    // Primitive extras pass the field's current value as the default, so a missing "type",
    // "default_address" or "pos" key leaves that field unchanged.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    // getStringExtra returns null for an absent key, so every String field is overwritten, with
    // null when the caller omitted that extra.
    substitute.contactPeople = substitute.getIntent().getStringExtra("contact_people");
    substitute.contactInformation = substitute.getIntent().getStringExtra("contact_information");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.doorNumber = substitute.getIntent().getStringExtra("door_number");
    substitute.tag = substitute.getIntent().getStringExtra("tag");
    substitute.isDefaultAddress = substitute.getIntent().getBooleanExtra("default_address", substitute.isDefaultAddress);
    substitute.pos = substitute.getIntent().getIntExtra("pos", substitute.pos);
    substitute.pid = substitute.getIntent().getStringExtra("pid");
    substitute.cid = substitute.getIntent().getStringExtra("cid");
    substitute.aid = substitute.getIntent().getStringExtra("aid");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.region = substitute.getIntent().getStringExtra("region");
  }
}
