/*
 * Checks the first-run guide and the main page's tab bar. The guide stays open on the first start,
 * and its start button opens MainActivity, where taps and the nav methods move the selected tab.
 * On a second start the guide finishes at once and starts MainActivity instead.
 */
package org.norveto.norveto;

import org.junit.Test;
import org.norveto.norveto.base.GuideActivity;
import org.norveto.norveto.base.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The tab whose label shows as selected. */
    static int shownTab(MainActivity main) {
        // The index found here is compared with MainActivity's TAB_ constants, so this order must
        // follow theirs.
        int[] tabs = {R.id.tab_home, R.id.tab_discover, R.id.tab_gold, R.id.tab_shop, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            if (main.findViewById(tabs[i]).isSelected()) return i;
        }
        // -1 means no tab is selected, which fails every assert below.
        return -1;
    }

    @Test
    public void guideOnFirstStartOnlyThenMainSwitchesTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        click(guide.findViewById(R.id.tv_start));
        MainActivity main = launchNext();
        assertEquals(MainActivity.TAB_HOME, shownTab(main));

        click(main.findViewById(R.id.tab_mine));
        assertEquals(MainActivity.TAB_MINE, shownTab(main));
        // The nav methods must move the selected tab just as a tap does.
        main.navShop();
        assertEquals(MainActivity.TAB_SHOP, shownTab(main));
        main.navDiscover();
        assertEquals(MainActivity.TAB_DISCOVER, shownTab(main));
        main.navHome();
        assertEquals(MainActivity.TAB_HOME, shownTab(main));

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide remembers it has been passed, so a second start skips it and goes straight to
        // the main page.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
