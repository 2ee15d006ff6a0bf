/*
 * Shows a topic label and how much content it has. onCreateViewHolder inflates the label row,
 * ButterKnife binds the two text views, and onBindViewHolder writes the label name wrapped in #
 * signs and the content count. The binder sets no click listener of its own.
 */
package org.norveto.norveto.theme.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.theme.model.LabelListModel;

/**
 * One topic label as "#name#" with its content count. Taps are handled by the adapter's item
 * click listener in LabelListActivity.
 */
public class LabelViewBinder extends ItemViewBinder<LabelListModel.Data.Label, LabelViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_label_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LabelListModel.Data.Label item) {
        // label_nm "cat" is shown as "#cat#".
        holder.tvLabel.setText("#" + item.label_nm + "#");
        // A content_count of 12 is shown as "12条内容", the number followed by the Chinese for
        // "pieces of content".
        holder.tvCount.setText(item.content_count + "条内容");
    }

    /**
     * Unlike the shop holders, this one is static, so it holds no reference to the binder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
