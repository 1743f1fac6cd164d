/*
 * Starts the app's launcher activity under Robolectric and reports what it shows. The activity is
 * found by asking the package manager for MAIN/LAUNCHER in the app's own package. collect then
 * walks its view tree, or the tree of a dialog that is showing, to gather non-empty visible texts.
 * Those texts are printed, the same root is drawn to a PNG, and the test passes if any text was
 * found.
 */
package com.brarifen.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;

/**
 * The start command (README): launches the launcher activity named in the manifest against the
 * replacement server and prints what the screen shows, with a PNG screenshot in target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsItsScreen() throws Exception {
        // Called first so the server URLs are set as system properties and earlier tests' state is
        // dropped before the activity starts.
        TestServer.get();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first match; if the manifest has no launcher activity, found.get(0) throws.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> texts = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog shown over the activity adds its texts after the activity's and becomes the
        // screenshot root instead.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("Screen of " + launcher.getName() + ":");
        for (String t : texts) {
            System.out.println("  " + t);
        }
        // Math.max(1, …) because createBitmap rejects a zero width or height, which a view that
        // was never laid out reports.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        assertFalse(texts.isEmpty());
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
