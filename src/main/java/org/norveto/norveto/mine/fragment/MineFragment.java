/*
 * Fills the personal-center screen with the profile, counters, share income, an unread-message
 * badge and an advert banner, and routes taps to other pages. request fires a user-info call and a
 * share-income call on each onResume and again whenever the fragment is shown after being hidden.
 * On success the user-info call fills the views, stores the VIP flag and rebuilds the banner.
 * Every tap handler except goSetting checks the saved token first and sends a user without one to
 * "/mine/logo/page" instead. Views are bound in onCreateView and released in onDestroyView.
 */
package org.norveto.norveto.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.App;
import org.norveto.norveto.base.BaseFragment;
import org.norveto.norveto.base.Constant;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.ShareIncomeModel;
import org.norveto.norveto.mine.model.UserInfoModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.GlideCornerImageLoader1;
import org.norveto.norveto.utils.SharePrefrenceUtils;
import org.norveto.norveto.utils.TimeUtils;
import org.norveto.norveto.widget.CommonCircleImageView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.cciv_avatar)
    CommonCircleImageView avatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    @BindView(R.id.tv_money)
    TextView tvShareMoney;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;

    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;

    @BindView(R.id.tv_liked_num)
    TextView tvLikedNum;

    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.tv_gold)
    TextView tvGold;

    @BindView(R.id.tv_discount_cnt)
    TextView tvDiscountCnt;

    @BindView(R.id.tv_message_cnt)
    TextView tvMessageCnt;

    @BindView(R.id.banner)
    Banner banner;

    Unbinder unbinder;

    /**
     * Same pattern as the handlers below. A null or empty token routes to "/mine/logo/page";
     * otherwise the target page opens. The token is read at tap time, so a login elsewhere takes
     * effect without reloading this screen.
     */
    @OnClick(R.id.tv_fans_num)
    void goFans() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/fans/page").navigation();
        }
    }

    @OnClick(R.id.tv_collect_num)
    void goCollect() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/collection/page").navigation();
        }
    }

    @OnClick(R.id.tv_follow_num)
    void goFollow() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/follow_or_fans/page").navigation();
        }
    }

    @OnClick(R.id.tv_user_name)
    void login() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/user/info/page").navigation();
        }
    }

    @OnClick(R.id.tv_vip)
    void goVip() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            // The "vip" analytics event is logged only for users with a token, just before
            // navigating.
            MobclickAgent.onEvent(getActivity(), "vip");
            ARouter.getInstance().build("/mine/vip/page").navigation();
        }
    }

    @OnClick(R.id.mine_share)
    void goShareRevenue() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/share/revenue/page").navigation();
        }
    }

    @OnClick(R.id.tv_gold)
    void goMineGold() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/gold/page").navigation();
        }
    }

    @OnClick(R.id.mine_order)
    void goOrder() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/order/page").navigation();
        }
    }

    @OnClick(R.id.mine_dynamic)
    void goDynamic() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/dynamic/page").navigation();
        }
    }

    @OnClick(R.id.mine_discount)
    void goDiscount() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            // Passing the activity and request code 1 starts the page for a result, which is
            // returned to the hosting activity rather than to this fragment.
            ARouter.getInstance().build("/mine/discount/page").navigation(getActivity(), 1);
        }
    }

    @OnClick(R.id.mine_cart)
    void goCart() {

        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/shop/cart/page").navigation();

        }
    }

    @OnClick(R.id.mine_message)
    void goMessage() {

        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/message/page").navigation();

        }
    }

    @OnClick(R.id.address)
    void goAddress() {

        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/address/page").navigation();

        }
    }

    @OnClick(R.id.mine_feedback)
    void feedback() {
        if (TextUtils.isEmpty(SharePrefrenceUtils.getToken())) {
            ARouter.getInstance().build("/mine/logo/page").navigation();
        } else {
            ARouter.getInstance().build("/mine/feed/back/page").navigation();

        }
    }

    @OnClick(R.id.mine_setting)
    void goSetting() {
        // Settings opens without a token check, so logged-out users can reach it too.
        ARouter.getInstance().build("/mine/setting/page").navigation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only delegates; loading starts in onResume and onHiddenChanged, not here.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The two calls are independent and neither waits for the other, so the profile area and the
     * income text may update in either order.
     */
    private void request() {
        MineDataSource.getUserInfo(new DataSourceCallBack<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel data) {
                // A null body leaves every view showing its previous values.
                if (data == null || data.data == null) {
                    return;
                }

                // Values starting with "http" load as given; any other value is treated as a path
                // under Constant.CDN, so "img/a.png" loads Constant.CDN + "img/a.png". An empty
                // avatar keeps the current image.
                if (!TextUtils.isEmpty(data.data.avatar)) {
                    if (data.data.avatar.startsWith("http")) {
                        // Glide is given the application context, so the load is not tied to this
                        // fragment's lifecycle.
                        Glide.with(App.getAppContext()).load(data.data.avatar).placeholder(R.mipmap.img_logo).into(avatar);
                    } else {
                        Glide.with(App.getAppContext()).load(Constant.CDN + data.data.avatar).placeholder(R.mipmap.img_logo).into(avatar);
                    }
                }

                // The VIP flag is persisted through SharePrefrenceUtils, where it outlives this
                // response.
                SharePrefrenceUtils.setVip(data.data.isVip);

                tvUserName.setText(data.data.nickName);
                tvSignature.setText(data.data.motto);
                // Counts become text by concatenation, so 12 shows as "12"; onError writes "0"
                // into the same views.
                tvFansNum.setText(data.data.fansCount + "");
                tvFollowNum.setText(data.data.followCount + "");
                tvCollectNum.setText(data.data.favorCount + "");
                tvLikedNum.setText(data.data.likedCount + "");
                if (data.data.isVip) {
                    // The remaining days come from TimeUtils.getTimeDistance applied to vipCard,
                    // followed by the expiry-and-renew suffix.
                    tvVip.setText((TimeUtils.getTimeDistance(data.data.vipCard) + "天后到期 续费"));
                } else {
                    tvVip.setText("开通猩会员享更多特权");
                }

                tvGold.setText(data.data.gold + " 枚");

                tvDiscountCnt.setText(data.data.coupon + " 张");

                String number = data.data.unreadMsg;

                // unreadMsg arrives as a string and is parsed as an integer, a value that does not
                // parse counting as zero. A value above zero shows the badge, and zero or below
                // hides it.
                int unread = 0;
                try {
                    unread = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    unread = 0;
                }
                if (unread > 0) {
                    tvMessageCnt.setVisibility(View.VISIBLE);
                } else {
                    tvMessageCnt.setVisibility(View.GONE);
                }

                // Called last, after every text view is set. A null list leaves the banner
                // unchanged.
                initBanner(data.data.advertList);

            }

            @Override
            public void onError(UserInfoModel data) {
                // Restores the logged-out look for the name, signature, four counters, VIP text
                // and avatar. The gold, coupon count, badge and banner keep whatever they showed
                // before.
                tvUserName.setText("未登录");
                tvSignature.setText("");
                tvFansNum.setText("0");
                tvFollowNum.setText("0");
                tvCollectNum.setText("0");
                tvLikedNum.setText("0");
                tvVip.setText("开通猩会员享更多特权");
                avatar.setImageResource(R.mipmap.img_logo);
            }

            @Override
            public void onFinish() {

            }
        });

        MineDataSource.getShareIncome(new DataSourceCallBack<ShareIncomeModel>() {
            @Override
            public void onSuccess(ShareIncomeModel data) {
                if (data == null || data.data == null) {
                    return;
                }
                // The share-income value follows the full-width yen sign; on error the same view
                // shows that sign followed by 0.
                tvShareMoney.setText("￥" + data.data.totalIncome);
            }

            @Override
            public void onError(ShareIncomeModel data) {
                tvShareMoney.setText("￥0");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * The cover list is built in the same order as advertList, so a banner position indexes
     * straight into advertList in the click handler.
     */
    private void initBanner(List<UserInfoModel.Data.Advert> advertList) {
        if (advertList == null) {
            return;
        }

        List<String> covers = new ArrayList<>();
        for (UserInfoModel.Data.Advert advert : advertList) {
            covers.add(advert.cover);
        }

        // Loader, images, indicator and listener are all set before start, which begins display
        // and auto-play.
        banner.setImageLoader(new GlideCornerImageLoader1());
        banner.setImages(covers);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is an index into the covers passed to setImages, which has the same
                // length as advertList.
                UserInfoModel.Data.Advert advert = advertList.get(position);

                // Web links open in the web page, anything else is a goods id
                if (advert.content.contains("https")) {

                    // The advertising event is counted only for adverts that take the web route.
                    MobclickAgent.onEvent(getActivity(), "advertising");

                    ARouter.getInstance()
                            .build("/base/web/page")
                            .withString("url", advert.content)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/shop/pdt/detail/page")
                            .withString("goods_id", advert.content)
                            .navigation();
                }
            }
        });
        // Each slide stays 5000 milliseconds before the banner moves on.
        banner.setDelayTime(5000);
        banner.start();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding and showing a fragment does not call onResume, so a fragment shown again after
        // being hidden reloads its data here.
        if (!hidden) {
            request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        request();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can release the bindings made on this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; a new view gets fresh bindings from the next
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public int layoutRes() {
        return R.layout.fragment_mine;
    }

}
