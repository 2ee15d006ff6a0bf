/*
 * Shows one saved address in a list cell, with a default marker, contact, phone, a tag label and
 * the full address. Tapping the edit label opens the address editor, started for a result with
 * request code 11 on the adapter's host activity. Tapping the rest of the row hands the address to
 * that activity when it is a BaseActivity. getTagValue turns the tag index into a localized label.
 */
package org.norveto.norveto.shop.viewbinder;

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
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.model.AddressModel;

public class DialogAddressCellViewBinder extends ItemViewBinder<AddressModel.Data, DialogAddressCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_dialog_address_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AddressModel.Data item) {
        // Both branches set visibility because holders are recycled, so a marker shown for a
        // default address would otherwise stay on the next one.
        if (item.isDefault) {
            holder.tvDefaultAddress.setVisibility(View.VISIBLE);
        } else {
            holder.tvDefaultAddress.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.contact);
        holder.tvTelephone.setText(item.phone);
        // HOME is tested first, then COMPANY, and item.tag must not be null. A tag of COMPANY maps
        // to 1, and one containing neither word maps to 2, the others label.
        holder.tvTag.setText(getTagValue(item.tag.contains("HOME") ? 0 : item.tag.contains("COMPANY") ? 1 : 2));
        // TextUtils.isEmpty treats null and empty the same way. An address of Main St with number
        // 12 shows Main St 12, and with no number it shows Main St alone.
        holder.tvDetailAddress.setText(item.address + (TextUtils.isEmpty(item.number) ? "" : " " + item.number));
        // pos comes from indexOf on the adapter data. It is the index of the first equal entry, or
        // -1 if the item is not there.
        holder.tvEdit.setOnClickListener(view ->
                ARouter.getInstance()
                        .build("/mine/address/edit/page")
                        .withInt("type", AddressEditActivity.EDIT)
                        .withString("contact_people", item.contact)
                        .withString("contact_information", item.phone)
                        .withString("address", item.address)
                        .withString("door_number", item.number)
                        .withString("tag", item.tag)
                        .withBoolean("default_address", item.isDefault)
                        .withString("id", "" + item.id)
                        .withString("pid", item.provinceId)
                        .withString("cid", item.cityId)
                        .withString("aid", item.areaId)
                        .withString("region", item.region)
                        .withInt("pos", getAdapter().getData().indexOf(item))
                        .navigation(getAdapter().getActivityInstance(), 11));
        holder.itemView.setOnClickListener(view -> {
            // Only a BaseActivity host receives updateAddress, so with any other host the tap does
            // nothing.
            if (getAdapter().getActivityInstance() instanceof BaseActivity) {
                ((BaseActivity) getAdapter().getActivityInstance()).updateAddress(item);
            }
        });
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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Index 0 maps to the home string and 1 to company. Any other value, negatives included, maps
     * to others.
     */
    public static String getTagValue(int tag) {
        if (tag == 0) {
            return App.getAppContext().getResources().getString(R.string.home);
        } else if (tag == 1) {
            return App.getAppContext().getResources().getString(R.string.company);
        }
        return App.getAppContext().getResources().getString(R.string.others);
    }
}
