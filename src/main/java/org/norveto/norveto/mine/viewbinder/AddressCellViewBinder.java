/*
 * Renders one saved address per RecyclerView row and starts the address-edit page from the row's
 * edit link. onCreateViewHolder inflates the cell layout, and the ViewHolder binds its TextViews.
 * onBindViewHolder then fills them from an AddressModel.Data, maps the free-text tag to one of
 * three localized labels through getTagValue, and wires the click listeners. The edit route
 * carries every address field plus the item's position in the adapter data, and it is started for
 * a result with AddressActivity.REQUEST_CODE so the launching activity receives the outcome. When
 * the item is flagged isDialog, a tap on the whole row hands the address to the hosting
 * BaseActivity.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.activity.AddressActivity;
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.model.AddressModel;

public class AddressCellViewBinder extends ItemViewBinder<AddressModel.Data, AddressCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_address_cell, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AddressModel.Data item) {
        // Visibility is set in both branches because holders are recycled; without the else, a
        // non-default row could keep the badge shown for an earlier default row.
        if (item.isDefault) {
            holder.tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefaultAddress.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.contact);
        holder.tvTelephone.setText(item.phone);
        int tagIndex = 0;
        // Matching is by substring and checked in order, so a tag containing both HOME and COMPANY
        // counts as home, and any other tag, such as "SCHOOL", becomes index 2.
        if (item.tag.contains("HOME")) {
            tagIndex = 0;
        } else if (item.tag.contains("COMPANY")) {
            tagIndex = 1;
        } else {
            tagIndex = 2;
        }
        holder.tvTag.setText(getTagValue(tagIndex));
        // The door number is appended after one space only when it is non-empty. For example,
        // address "12 Park Rd" with number "5B" gives "12 Park Rd 5B", while a null or empty
        // number leaves the address as it is.
        holder.tvDetailAddress.setText(item.address + (TextUtils.isEmpty(item.number)?"":" "+item.number));
        holder.tvEdit.setOnClickListener(v -> {
            // The id travels as a string through concatenation. pos is found with indexOf when the
            // click happens, so it reflects the item's current place in the data list, or -1 if
            // the item is no longer there.
            ARouter.getInstance().build("/mine/address/edit/page")
                    .withInt("type", AddressEditActivity.EDIT)
                    .withString("contact_people", item.contact)
                    .withString("contact_information", item.phone)
                    .withString("address", item.address)
                    .withString("door_number", item.number)
                    .withString("tag", item.tag)
                    .withBoolean("default_address", item.isDefault)
                    .withString("id", item.id+"")
                    .withString("pid", item.provinceId)
                    .withString("cid", item.cityId)
                    .withString("aid", item.areaId)
                    .withString("region", item.region)
                    .withInt("pos", getAdapter().getData().indexOf(item))
                    .navigation(getAdapter().getActivityInstance(), AddressActivity.REQUEST_CODE);
        });
        // Only dialog items get a row click. The instanceof guard is there because updateAddress
        // is declared on BaseActivity, so a tap on any other host activity does nothing.
        if (item.isDialog) {
            holder.itemView.setOnClickListener(v -> {
                if (getAdapter().getActivityInstance() instanceof BaseActivity) {
                    ((BaseActivity) getAdapter().getActivityInstance()).updateAddress(item);
                }
            });
        }
    }

    /**
     * Maps 0 to the home label, 1 to company and every other value to others. Resources come from
     * the application context, so the method works statically without a view.
     */
    public static String getTagValue(int index){
        if (index == 0) {
            return App.getAppContext().getResources().getString(R.string.home);
        } else if (index == 1) {
            return App.getAppContext().getResources().getString(R.string.company);
        } else {
            return App.getAppContext().getResources().getString(R.string.others);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_default_address)
        TextView tvDefaultAddress;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_telephone)
        TextView tvTelephone;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_detail_address)
        TextView tvDetailAddress;

        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through AddressCellViewBinder$ViewHolder_ViewBinding;
            // this must run before onBindViewHolder touches any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
