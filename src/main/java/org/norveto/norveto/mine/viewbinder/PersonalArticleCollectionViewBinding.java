/*
 * Renders one collected article as a list row: cover image, title, read and like counts, and a tap
 * that opens the article. The holder binds its views once at creation. onBindViewHolder refills
 * them and replaces the click handler for each item it is given.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.model.PersonalArticleModel;

public class PersonalArticleCollectionViewBinding extends ItemViewBinder<PersonalArticleModel.Data.DataBean,
        PersonalArticleCollectionViewBinding.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.layout_personal_article_collection, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PersonalArticleModel.Data.DataBean data) {

        // The cover path is appended to Constant.CDN, so a cover of a.jpg loads CDN + a.jpg. The
        // Glide request is tied to the application context, not to the activity.
        Glide.with(App.getAppContext())
                .load(Constant.CDN + data.getCover())
                .into(holder.ivContent);

        holder.tvContent.setText(data.getTitle());

        holder.tvReadNum.setText(data.getView());
        holder.tvLikeNum.setText(data.getLike());

        // A new lambda on each bind captures the current item, so a recycled row opens its own
        // article under article_id.
        holder.rlContent.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/home/article/page")
                    .withString("article_id", data.getId())
                    .navigation();
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
