package com.norvitix.fr.memorytraining;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

public class MainActivity extends Activity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * Custom_swip reads the saved scores as it builds a page, so a new one is given on every
     * resume: back from a game, the page that was showing shows the new best score.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // setAdapter puts the pager back at page 0, so the shown page is read first and set again
        // after.
        int page = viewPager.getCurrentItem();
        viewPager.setAdapter(new Custom_swip(this));
        viewPager.setCurrentItem(page);
    }
}
