/*
 * Lets the user pick interest tags from the server's category list and submit them. onCreate
 * fetches the categories and builds their rows into llTags. Each tag view toggles its selected
 * state and keeps ids in step, adding or removing the category id as a string. submit sends ids
 * and closes the screen once the server accepts them.
 */
package org.norveto.norveto.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.home.HomeDataSource;
import org.norveto.norveto.home.model.CommonCategoryModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.UserTagModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/user/tag/page")
public class UserTagActivity extends BaseActivity {

    @Override
    public int layoutResId() {
        return R.layout.activity_user_tag;
    }

    @Override
    public String toolTitle() {
        return "";
    }

    @BindView(R.id.ll_tags)
    LinearLayout llTags;

    @OnClick(R.id.iv_submit)
    void submit() {
        // With nothing selected, the button does nothing and shows no message.
        if (ids.size() == 0) {
            return;
        }
        MineDataSource.putUserTag(ids, new DataSourceCallBack<UserTagModel>() {
            @Override
            public void onSuccess(UserTagModel model) {
                // The screen closes only on success; on error the selection stays so the user can
                // try again.
                finish();
            }

            @Override
            public void onError(UserTagModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeDataSource.getCategories(new DataSourceCallBack<CommonCategoryModel>() {
            @Override
            public void onSuccess(CommonCategoryModel model) {
                // An empty or missing list leaves llTags empty, and submit then never sends
                // anything.
                if (model == null || model.datas == null || model.datas.size() == 0) return;
                // Categories are laid out two per row; an odd last one gets its own row
                int count = model.datas.size() % 2 == 0 ? model.datas.size() : model.datas.size() - 1;
                // For example, with five categories count is 4, so the loop builds rows for items
                // 0 and 1, then 2 and 3, and item 4 is added after the loop.
                for (int i = 0; i < count; i = i + 2) {
                    View view;
                    // Row layouts alternate, starting with type1 because isChange starts true; the
                    // flag lives on the activity, so it is not reset between rows.
                    if (isChange) {
                        view = View.inflate(llTags.getContext(), R.layout.layout_user_tag_type1, null);
                    } else {
                        view = View.inflate(llTags.getContext(), R.layout.layout_user_tag_type2, null);
                    }
                    TextView tvLeft = view.findViewById(R.id.tv_left);
                    TextView tvRight = view.findViewById(R.id.tv_right);
                    tvLeft.setText(model.datas.get(i).name);
                    tvRight.setText(model.datas.get(i + 1).name);
                    // index copies i so each listener reads the pair it was built for: the left
                    // view uses index and the right uses index + 1.
                    final int index = i;
                    tvLeft.setOnClickListener(v -> {
                        tvLeft.setSelected(!tvLeft.isSelected());
                        if (tvLeft.isSelected()) {
                            ids.add(model.datas.get(index).id + "");
                        } else {
                            // remove takes the first equal string, and because add and remove
                            // alternate with the selected state, each id is in the list at most
                            // once.
                            ids.remove(model.datas.get(index).id + "");
                        }
                    });
                    tvRight.setOnClickListener(v -> {
                        tvRight.setSelected(!tvRight.isSelected());
                        if (tvRight.isSelected()) {
                            ids.add(model.datas.get(index + 1).id + "");
                        } else {
                            ids.remove(model.datas.get(index + 1).id + "");
                        }
                    });

                    llTags.addView(view);
                    isChange = !isChange;
                }
                // The odd last item goes in a type3 row with a single view; count points at it
                // because it is the one index the loop skipped.
                if ((model.datas.size() % 2) == 1) {
                    View view = View.inflate(llTags.getContext(), R.layout.layout_user_tag_type3, null);
                    TextView tvLeft = view.findViewById(R.id.tv_left);
                    tvLeft.setText(model.datas.get(count).name);
                    final int index = count;
                    tvLeft.setOnClickListener(v -> {
                        tvLeft.setSelected(!tvLeft.isSelected());
                        if (tvLeft.isSelected()) {
                            ids.add(model.datas.get(index).id + "");
                        } else {
                            ids.remove(model.datas.get(index).id + "");
                        }
                    });
                    llTags.addView(view);
                }
            }

            @Override
            public void onError(CommonCategoryModel model) {
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Selected category ids, as strings, in the order they were selected; this is exactly what
     * submit sends.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Chooses the layout for the next pair row and is flipped after each row.
     */
    boolean isChange = true;


}
