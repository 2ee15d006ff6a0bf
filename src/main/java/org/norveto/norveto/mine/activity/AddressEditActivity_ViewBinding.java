/*
 * Binds AddressEditActivity's views and click handlers. The constructor finds each view by id,
 * casts it to the field type and stores it on the target. It connects six clickable views to the
 * target's methods through debouncing listeners and keeps each of those views in a private field.
 * unbind uses those fields to detach the listeners, then nulls both the target's view fields and
 * its own. The home, company and others views are bound twice: once as click targets and again as
 * the tvTags list.
 */
package org.norveto.norveto.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity_ViewBinding;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131231413;

  private View view2131231180;

  private View view2131231458;

  private View view2131231396;

  private View view2131231517;

  private View view2131231554;

  private View view2131231183;

  /**
   * findRequiredView throws if an id is absent from the layout; the text argument names the field
   * or method in that error.
   */
  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // tv_delete is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131231413 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a double tap cannot run delete or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.etContactPeople = Utils.findRequiredViewAsType(source, R.id.et_contact_people, "field 'etContactPeople'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDoorNumber = Utils.findRequiredViewAsType(source, R.id.et_door_number, "field 'etDoorNumber'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_address_selector, "method 'addressSelector'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressSelector();
      }
    });
    // The view is found again at the end of the constructor for tvTags, so the tag handlers and
    // the list refer to the same views.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'tagHome'");
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "method 'tagCompany'");
    view2131231396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others, "method 'tagOthers'");
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagOthers();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'back'");
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The list order sets the indices: home 0, company 1, others 2. value[] and indexOf rely on
    // this order.
    target.tvTags = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvTags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvTags'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_others, "field 'tvTags'", TextView.class));
  }

  /**
   * Releases the view references and listeners so the finished activity is not held by its views.
   */
  @Override
  public void unbind() {
    // The target is saved in a local variable before super.unbind, and its fields are then cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.tvDelete = null;
    target.etContactPeople = null;
    target.etContactInformation = null;
    target.tvAddress = null;
    target.etDoorNumber = null;
    target.switchButton = null;
    target.tvTags = null;

    // Each clickable view has its listener detached before the view field is nulled.
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
  }
}
