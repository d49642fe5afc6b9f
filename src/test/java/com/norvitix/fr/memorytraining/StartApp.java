package com.norvitix.fr.memorytraining;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the app in Robolectric, its host here. It starts the launcher
 * activity that the manifest declares, prints what each page of the menu shows and writes a
 * picture of the screen to target/screen.png. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the activity that the manifest declares as launcher, as a device's home screen would. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent for the package names the activity to start.
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, intent).setup();
        // The pager's pages are laid out before anyone reads them.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void start() throws Exception {
        Activity menu = launch().get();
        ViewPager pager = (ViewPager) menu.findViewById(R.id.view_pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Without smooth scrolling the page is in place after one idle.
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            View shown = MenuTest.page(pager, page);
            System.out.println(((TextView) shown.findViewById(R.id.imageCount)).getText() + "  "
                    + ((TextView) shown.findViewById(R.id.title)).getText());
        }
        // The picture shows the first page.
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        View screen = menu.getWindow().getDecorView();
        // The decor view is laid out by now, so its size is not zero; native graphics make draw
        // paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must exist there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the screen: target/screen.png");
    }
}
