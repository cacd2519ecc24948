/*
 * Starts the app the way the home screen would and saves a picture of the first screen. main runs
 * the launch test through JUnit and exits with 0 or 1 by its result. startLauncherActivity finds
 * the launcher activity by intent and takes it through its start-up steps. launch lays out the
 * window at 480 by 800 if needed and writes it as a PNG. LoginTest reuses startLauncherActivity.
 */
package com.pribeza.swiftroutes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Host for a manual start: opens the manifest's launcher activity under Robolectric and saves a
 * screenshot of it to target/launcher.png. Not a test (mvn test does not pick it up); see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        // Set before JUnit starts so the Robolectric runner sees it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Activity startLauncherActivity() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        // The first match is taken; with no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible in order, so the window has its
        // content when this returns.
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = startLauncherActivity();

        View root = activity.getWindow().getDecorView();
        // A width of 0 means nothing has laid the window out; the fixed 480 by 800 frame keeps
        // createBitmap from being handed a zero size, which it refuses.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the file throws.
        try (OutputStream out = new FileOutputStream("target/launcher.png")) {
            // compress returns false when encoding fails, which fails the run.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Started " + activity.getClass().getName() + ", screenshot in target/launcher.png");
    }
}
