/*
 * Launches the app through its manifest launcher with six saved scores and checks each of the five
 * menu pages: its "n/5" counter, its title with a saved percent, and that its button starts
 * IntentExample with the page's position as the "id" extra. A raised score followed by pause and
 * resume must then show on the page still open. The first page's title expects 40, the value
 * stored under "numberTwo".
 */
package com.norvitix.fr.memorytraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** The page view that the pager shows at a position: the last one laid out there. */
    static View page(ViewPager pager, int position) {
        // The pager keeps neighbouring pages laid out as children, so a page is found by its left
        // edge; with a width of 480, page 2 starts at 960, and when several children match, the
        // last one wins.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) shown = pager.getChildAt(i);
        }
        return shown;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowBestScoresAndStartTheirGame() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.norvitix.fr.memorytraining", Context.MODE_PRIVATE);
        prefs.edit().putInt("numberOne", 20).putInt("numberTwo", 40).putInt("fruit", 7)
                .putInt("color", 14).putInt("calculation", 33).putInt("nbColor", 50).commit();
        ActivityController<? extends Activity> controller = StartApp.launch();
        Activity menu = controller.get();
        ViewPager pager = (ViewPager) menu.findViewById(R.id.view_pager);
        String[] titles = {"First game: 40%", "Second game: 7%", "Third game: 14%",
                "Fourth game: 33%", "Fifth game: 50%"};

        for (int position = 0; position < 5; position++) {
            // Passing false jumps without smooth scrolling, so a single idle is enough to lay out
            // the page before it is looked up.
            pager.setCurrentItem(position, false);
            ShadowLooper.idleMainLooper();
            View page = page(pager, position);
            assertEquals((position + 1) + "/5", text(page, R.id.imageCount));
            assertEquals(titles[position], text(page, R.id.title));

            page.findViewById(R.id.button).performClick();
            // Robolectric records started activities instead of running them, and this call
            // returns the one that the click just recorded.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(IntentExample.class.getName(), started.getComponent().getClassName());
            assertEquals(position, started.getIntExtra("id", -1));
        }

        // back from a game with a better score
        prefs.edit().putInt("nbColor", 90).commit();
        // MainActivity.onResume swaps in a new adapter and restores the current item, so the pager
        // stays on page 4 and rebuilds it from the saved score.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Fifth game: 90%", text(page(pager, 4), R.id.title));
    }
}
