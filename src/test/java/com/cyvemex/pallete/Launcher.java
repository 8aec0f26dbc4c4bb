/*
 * Runs MainActivity on Robolectric's paused main looper. It waits until the list has an adapter,
 * then moves the looper clock forward in 50 ms steps and redraws the decor view after each step so
 * the layout animation moves on. The bitmap left after the last draw is written out as a PNG.
 */
package com.cyvemex.pallete;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Not a test: starts MainActivity as the launcher would, with Robolectric as the device, lets the
 * rows animate in and saves the window to target/screen.png. Run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridRecyclerView list = activity.findViewById(R.id.recyclerView);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The adapter arrives through work posted to the main looper, so this sleeps in real time
        // and drains that looper until the adapter appears. There is no upper bound, so the run
        // hangs if it never arrives.
        while (list.getAdapter() == null) {
            Thread.sleep(20);
            looper.idle();
        }
        View window = activity.getWindow().getDecorView();
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        // One bitmap is reused for every frame, so the saved file holds the last frame painted
        // over the earlier ones.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 50 ms cover 3 seconds of looper time.
        for (int frame = 0; frame < 60; frame++) {
            looper.idleFor(Duration.ofMillis(50));
            // Drawing time is read from the attach info, so it is set to the advanced uptime
            // before each draw to keep the frame in step with the looper clock.
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas(screen));
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
