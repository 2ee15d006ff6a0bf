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

    @Test
    public void guideOnFirstStartOnlyThenMainSwitchesTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        click(guide.findViewById(R.id.tv_start));
        MainActivity main = launchNext();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        click(main.findViewById(R.id.tab_mine));
        assertEquals(MainActivity.TAB_MINE, main.getCurrentTab());
        main.navShop();
        assertEquals(MainActivity.TAB_SHOP, main.getCurrentTab());
        main.navDiscover();
        assertEquals(MainActivity.TAB_DISCOVER, main.getCurrentTab());
        main.navHome();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
