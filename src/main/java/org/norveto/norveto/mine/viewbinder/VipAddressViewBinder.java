/*
 * Lists the user's addresses and marks the one whose id equals addressId. onBindViewHolder sets
 * the contact name, number and address text, and sets the selector's state on each bind. A click
 * on a row marks its selector at once. When a listener is set, the click also stores the row's id
 * in addressId and passes it to the listener. Callers set that listener through
 * setItemClickListener.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.mine.model.AddressModel;

public class VipAddressViewBinder extends ItemViewBinder<AddressModel.Data, VipAddressViewBinder.ViewHolder> {
    /**
     * Stays null until setItemClickListener is called; a click then only updates the clicked row's
     * selector.
     */
    private OnAddressItemClickListener listener;
    /**
     * Package-private int that defaults to 0, so before any click only an item whose id is 0 is
     * marked selected.
     */
    int addressId;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_address_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final AddressModel.Data item) {
        // Selection is recomputed on every bind. After a click, the previously selected row shows
        // as deselected only once the list rebinds it.
        holder.ivSelector.setSelected(item.id == addressId);
        holder.tvName.setText(item.contact);
        holder.tvPhone.setText(item.number);
        holder.tvAddress.setText(item.address);
        holder.root.setOnClickListener(v -> {
            // Marks the tapped row at once, without waiting for a rebind; other rows keep their
            // current state.
            holder.ivSelector.setSelected(true);

            if (null != listener) {
                // addressId changes only inside this listener check. With no listener, the row
                // looks selected now but goes back to its earlier state on the next bind.
                VipAddressViewBinder.this.addressId = item.id;
                listener.onItemClick(item.id);
            }
        });
    }

    public void setItemClickListener(OnAddressItemClickListener l) {
        this.listener = l;
    }

    public interface OnAddressItemClickListener {
        void onItemClick(int addressId);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the binder instance that
     * created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root) RelativeLayout root;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_phone) TextView tvPhone;
        @BindView(R.id.tv_address) TextView tvAddress;
        @BindView(R.id.iv_selector) ImageView ivSelector;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
