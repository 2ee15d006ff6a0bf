/*
 * Shows one ProductDetailModel.Data as a product row with first banner image, name, SKU name and
 * price. Tapping the share icon requests share data from HomeDataSource, then passes the name,
 * first banner path and returned share URL to the hosting ShareBuyedListActivity. Tapping the row
 * opens the product detail page through ARouter with the goods id.
 */
package org.norveto.norveto.mine.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.ShareModel;
import org.norveto.norveto.mine.activity.ShareBuyedListActivity;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.utils.ToastUtils;

public class PersonalInfoAnotherCellViewBinder extends ItemViewBinder<ProductDetailModel.Data, PersonalInfoAnotherCellViewBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_info_another_cell, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductDetailModel.Data data) {
        // The image is the first banner path joined to the CDN prefix, so bannerImgs must hold at
        // least one entry.
        Glide.with(App.getAppContext()).load(Constant.CDN + data.bannerImgs.get(0)).into(holder.ivImage);
        holder.tvTitle.setText(data.name);
        holder.tvStyle.setText(data.skuName);
        // The price is prefixed with the yen sign as text; for example, a payPrice of 99 shows
        // "￥99".
        holder.tvPrice.setText("￥" + data.payPrice);

        holder.ivShare.setOnClickListener(v->{
            // goodsId becomes a string by concatenation with "" (for example, 123 becomes "123")
            // and is passed twice along with the "GOODS" kind.
            HomeDataSource.share("GOODS",""+data.goodsId,""+data.goodsId,new DataSourceCallBack<ShareModel>(){
                @Override
                public void onSuccess(ShareModel model) {
                    // The activity is updated only when both the response and its data are
                    // present. The cast requires the adapter's activity to be a
                    // ShareBuyedListActivity, or this callback throws ClassCastException.
                    if(model != null && model.data != null)
                    ((ShareBuyedListActivity)getAdapter().getActivityInstance()).setShareData(data.name,data.bannerImgs.get(0),model.data.shareUrl);
                }

                @Override
                public void onError(ShareModel errorResult) {
                    // On failure the server's message is shown as a toast; no state in the row
                    // changes.
                    ToastUtils.toastShow(errorResult.message);
                }

                @Override
                public void onFinish() {

                }
            });
        });

        // The whole row opens the product detail route, passing goods_id as a string.
        holder.itemView.setOnClickListener(v->ARouter.getInstance().build("/shop/pdt/detail/page").withString("goods_id",""+data.goodsId).navigation());

    }



    /**
     * A static holder, so it keeps no reference to the binder; its package-private fields are
     * filled by the matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_style)
        TextView tvStyle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_share)
        ImageView ivShare;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
