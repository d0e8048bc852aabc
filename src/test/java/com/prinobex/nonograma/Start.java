/*
 * Asserts nothing: it passes unless building the intent, launching or writing the picture throws.
 * The intent comes from system properties, the activity class is found by reflection from the
 * intent's component, and the decor view is drawn into a bitmap under native graphics so that real
 * pixels are produced.
 */
package com.prinobex.nonograma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, not a test: launches the manifest's launcher activity, or the activity named
 * by -Dactivity with an optional -Dtam extra, under Robolectric as Android would (create, start,
 * resume), and saves what the screen then shows to target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + name);
        if (System.getProperty("tam") != null) {
            // A -Dtam that is not an integer makes parseInt throw NumberFormatException.
            intent.putExtra("tam", Integer.parseInt(System.getProperty("tam")));
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view gets a layout size; createBitmap below
        // needs a width and height above zero.
        Activity activity = Robolectric.buildActivity(type, intent).create().start().resume().visible().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws if the target folder does not exist.
        File out = new File("target", type.getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Pantalla de " + type.getSimpleName() + ": " + out.getAbsolutePath());
    }
}
