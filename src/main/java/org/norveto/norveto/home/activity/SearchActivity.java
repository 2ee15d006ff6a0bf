/*
 * Lets the user type a search or pick one from the saved history. onCreate sets up a list whose
 * single row shows all saved tags, and onResume refills that list from preferences. The keyboard's
 * search key and the search button both lead to search(), which saves the trimmed text before it
 * navigates to the result route.
 */
package org.norveto.norveto.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.home.model.SearchHistory;
import org.norveto.norveto.home.viewbinder.SearchTagViewBinder;
import org.norveto.norveto.utils.SharePrefrenceUtils;

/**
 * Search entrance: a search box over the saved search history. Searching saves the text as a tag
 * and opens the result page with it as "keywords".
 */
@Route(path = "/search/entrance/page")
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_container)
    RecyclerView rvContainer;

    MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MultiTypeAdapter<>(this);
        // All saved tags are wrapped in one SearchHistory item, so the list has at most one row,
        // drawn by SearchTagViewBinder.
        adapter.register(SearchHistory.class, new SearchTagViewBinder());
        rvContainer.setLayoutManager(new LinearLayoutManager(this));
        rvContainer.setAdapter(adapter);

        // Only the keyboard's search action is consumed; other actions return false so the system
        // handles them.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    /**
     * The result page adds tags of its own, so the history is reloaded each time this page shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that returning to the page does not stack a second history row.
        adapter.clear();
        List<String> tags = SharePrefrenceUtils.getSearchTag();
        // No row is added when nothing is saved, whether the list is null or empty.
        if (tags != null && tags.size() > 0) {
            adapter.add(new SearchHistory(tags));
        }
    }

    @OnClick(R.id.tv_search)
    void search() {
        // Trimmed so that input of only spaces counts as empty and is neither saved nor searched.
        String keywords = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        // Saved before navigating, so the tag is already in preferences when this page resumes.
        SharePrefrenceUtils.addSeachTag(keywords);
        ARouter.getInstance().build("/search/out/page").withString("keywords", keywords).navigation();
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        // Behaves the same as the back key.
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons on white, applied after the base call so this is the last
        // configuration set.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public String toolTitle() {
        return "";
    }
}
