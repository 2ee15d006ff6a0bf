/*
 * Builds a MultiTypeAdapter by hand on a RecyclerView inside a bare Activity and checks two
 * behaviours the app's lists use: when the load-more callback fires, and how a class linker picks
 * between two binders registered for String. The load-more test shares the instance fields loads
 * and more with its anonymous OnLoadMoreHelper, so changing more part way through changes what
 * canLoadMore reports on the next check. Every wait goes through waitFor, which idles the main
 * looper, so layout passes posted by adapter changes run before each assertion.
 */
package org.norveto.norveto;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.base.multitype.ItemViewBinder;
import org.norveto.base.recyclerview.OnLoadMoreHelper;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The base module's adapter rules that the app's lists rest on. */
public class BaseModuleTest extends AppTest {

    /**
     * Binds each String item to a plain TextView made in code, so no layout resource is needed.
     */
    static class Row extends ItemViewBinder<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // The anonymous subclass is required because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    /**
     * Adds nothing to Row; it exists as a distinct class so the linker can name it and the adapter
     * gives it its own view type.
     */
    static class LoudRow extends Row {
    }

    /**
     * Count of onLoadMore calls; the test waits on exact values 1 and 2, so one extra call shows
     * up as a failure.
     */
    private int loads;
    /**
     * Returned by canLoadMore; set to false before the last add to show that no load is asked for
     * when there is no more.
     */
    private boolean more = true;

    @Test
    public void loadMoreFiresOnceAtTheEndUntilItemsArriveAndNotWhenThereIsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter<String> adapter = new MultiTypeAdapter<>(activity);
        adapter.register(String.class, new Row());
        adapter.setPreLoadNum(1);
        adapter.setOnLoadMoreHelper(new OnLoadMoreHelper() {
            @Override
            public boolean canLoadMore() {
                return more;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        adapter.enableLoadMore(list);
        list.setAdapter(adapter);
        adapter.addAll(Arrays.asList("a", "b"));
        activity.setContentView(list);
        // Setting the content view gives the list its first layout; with only two short rows the
        // end is in reach at once, so one load is expected.
        waitFor(() -> loads == 1);

        // A second layout with no new items must not ask again: loads stays at 1.
        list.requestLayout();
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(1, loads);

        // A new item lets the end be reached again, so a second load follows.
        adapter.add("c");
        waitFor(() -> loads == 2);

        // With canLoadMore now false, the layout after adding "d" must leave loads at 2.
        more = false;
        adapter.add("d");
        waitFor(() -> !list.isLayoutRequested());
        assertEquals(2, loads);
    }

    @Test
    public void theClassLinkerChoosesTheBinderPerItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdapter<String> adapter = new MultiTypeAdapter<>(activity);
        // Two binders for one class; the linker returns a binder class per item, here chosen by
        // whether its text ends with "!".
        adapter.register(String.class).to(new Row(), new LoudRow())
                .withClassLinker((position, item) -> item.endsWith("!") ? LoudRow.class : Row.class);
        adapter.addAll(Arrays.asList("quiet", "loud!", "calm"));
        // "quiet" and "calm" both map to Row and share a view type; "loud!" maps to LoudRow and
        // gets a different one.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
    }
}
