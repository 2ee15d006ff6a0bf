/*
 * Shows the dismissible introduction cell with five topic tiles in a multi-type list. Binding only
 * wires the cancel button. Tapping it removes this item from the adapter's list, records the
 * dismissal in shared preferences and tells the adapter which position went away. Each tile's
 * click handler first sends users without a token to the login route. Otherwise it toggles the
 * tile: selecting sends the tile's tag to the server and marks the tile selected only on success,
 * while deselecting just clears the flag locally.
 */
package org.norveto.norveto.home.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.model.BaseResponse;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.Introduction;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.ToastUtils;

public class IntroductionCellViewBinder extends ItemViewBinder<Introduction, IntroductionCellViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_home_intruction_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Introduction item) {
        // The lambda captures item, not the holder position, so the index is looked up in the
        // current list at tap time.
        holder.ivCancel.setOnClickListener(view -> {
            // The index has to be read before removal, because indexOf returns -1 once the item is
            // gone and the adapter would then be told the wrong position.
            final int offset = getAdapter().getItems().indexOf(item);

            getAdapter().getItems().remove(item);
            // Stores the dismissal persistently, independent of the in-memory list change above.
            SharePrefrenceUtils.closeTag();
            // notifyItemRemoved animates just this row away instead of rebinding the whole list.
            getAdapter().notifyItemRemoved(offset);
        });
    }

    /**
     * Holds the cancel icon and the five tiles, whose selected flag is the only place the toggle
     * state lives.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_introduction_cancel)
        ImageView ivCancel;
        @BindView(R.id.tv_article)
        TextView tvArticle;
        @BindView(R.id.tv_communicate)
        TextView tvCommunicate;
        @BindView(R.id.tv_novel)
        TextView tvNovel;
        @BindView(R.id.tv_friend)
        TextView tvFriend;
        @BindView(R.id.tv_snack)
        TextView tvSnack;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_article)
        void article(){
            // An empty or null token counts as logged out, and the tap only opens the login route.
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            // Only the unselected-to-selected change goes to the server; the other direction makes
            // no request.
            if(!tvArticle.isSelected()){
                HomeDataSource.homeTagSearch("ARTICLE", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        // The tile is marked selected only after the server accepts, so a failed
                        // request leaves it unselected.
                        tvArticle.setSelected(true);
                    }

                    @Override
                    public void onError(BaseResponse t) {
                        // A null error response shows no toast.
                        if (t == null) return;
                        ToastUtils.toastShow(t.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                // Deselecting is purely visual and sends nothing to the server.
                tvArticle.setSelected(false);
            }
        }

        /**
         * Same login check and toggle flow as the article tile, sending the tag "COMMUNICATION".
         */
        @OnClick(R.id.tv_communicate)
        void communicate(){
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            if(!tvCommunicate.isSelected()){
                HomeDataSource.homeTagSearch("COMMUNICATION", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        tvCommunicate.setSelected(true);
                    }

                    @Override
                    public void onError(BaseResponse t) {
                        if (t == null) return;
                        ToastUtils.toastShow(t.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                tvCommunicate.setSelected(false);
            }
        }

        /**
         * Same login check and toggle flow, sending the tag "NOVEL".
         */
        @OnClick(R.id.tv_novel)
        void novel(){
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            if(!tvNovel.isSelected()){
                HomeDataSource.homeTagSearch("NOVEL", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        tvNovel.setSelected(true);
                    }

                    @Override
                    public void onError(BaseResponse t) {
                        if (t == null) return;
                        ToastUtils.toastShow(t.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                tvNovel.setSelected(false);
            }
        }

        /**
         * Same login check and toggle flow, sending the tag "FRIEND".
         */
        @OnClick(R.id.tv_friend)
        void friend(){
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            if(!tvFriend.isSelected()){
                HomeDataSource.homeTagSearch("FRIEND", new DataSourceCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {
                        tvFriend.setSelected(true);
                    }

                    @Override
                    public void onError(BaseResponse t) {
                        if (t == null) return;
                        ToastUtils.toastShow(t.message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }else{
                tvFriend.setSelected(false);
            }
        }

        /**
         * Same login check and toggle flow, sending the tag "SNACK".
         */
        @OnClick(R.id.tv_snack)
        void snack(){
            if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
                ARouter.getInstance().build("/mine/logo/page").navigation();
                return;
            }
            if(!tvSnack.isSelected()){
               HomeDataSource.homeTagSearch("SNACK", new DataSourceCallBack<BaseResponse>() {
                   @Override
                   public void onSuccess(BaseResponse t) {
                       tvSnack.setSelected(true);
                   }

                   @Override
                   public void onError(BaseResponse t) {
                       if (t == null) return;
                       ToastUtils.toastShow(t.message);
                   }

                   @Override
                   public void onFinish() {

                   }
               });
            }else{
                tvSnack.setSelected(false);
            }
        }
    }
}
