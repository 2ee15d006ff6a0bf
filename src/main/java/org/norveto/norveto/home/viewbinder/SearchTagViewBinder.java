/*
 * Renders a saved search history as one list row of tags with a clear button. onCreateViewHolder
 * inflates the row, and the holder's constructor binds its views through ButterKnife.
 * onBindViewHolder fills the tag widget from the item's list and wires two handlers. The clear
 * handler empties the list and the stored tags, then redraws the whole adapter. A tapped tag opens
 * the search results route with that tag as the keywords.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.home.model.SearchHistory;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.widget.SearchTag;

public class SearchTagViewBinder extends ItemViewBinder<SearchHistory, SearchTagViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_search_history_tag, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchHistory item) {
        if (item.list != null){
            holder.searchTag.setTags(item.list);
        } else{
            // A null list is replaced with an empty one so the clear handler can call clear on it.
            // In that case the tag widget is left as it was.
            item.list = new ArrayList<>();
        }
        holder.ivClean.setOnClickListener(view -> {
            item.list.clear();
            SharePrefrenceUtils.clearSearchTag();
            getAdapter().notifyDataSetChanged();
        });
        holder.searchTag.setOnTagClickListener(s -> ARouter.getInstance().build("/search/out/page").withString("keywords",s).navigation());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_clean)
        ImageView ivClean;
        @BindView(R.id.searchTag)
        SearchTag searchTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
