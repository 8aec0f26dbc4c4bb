/*
 * Checks MainActivity under Robolectric against a Palette the test builds itself from the same
 * image resource. Setup waits for the list adapter and builds that palette. The tests then compare
 * the toolbar, the swatch rows, the scrim colour, the share button's toast and the grid animation
 * parameters each row receives.
 */
package com.cyvemex.pallete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.GridLayoutAnimationController;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private MainActivity activity;
    private GridRecyclerView list;
    /**
     * The swatches are made apart from the activity, from image_test; their order and values are
     * what the activity is expected to show.
     */
    private List<Palette.Swatch> swatches;

    @Before
    public void start() throws InterruptedException {
        activity = Robolectric.setupActivity(MainActivity.class);
        list = activity.findViewById(R.id.recyclerView);
        // The wait is capped at 250 tries of 20 ms, about 5 seconds. If the adapter never comes,
        // tests fail later on a null adapter or on a row count of zero.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        swatches = Palette.from(BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.image_test)).generate().getSwatches();
    }

    @Test
    public void screenOpensWithToolbarXIconAndTitle() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        Bitmap icon = ((BitmapDrawable) toolbar.getNavigationIcon()).getBitmap();
        assertEquals(100, icon.getWidth());
        assertEquals(100, icon.getHeight());
        // The centre pixel (50, 50) of the 100x100 icon must be opaque white.
        assertEquals(Color.WHITE, icon.getPixel(50, 50));
        CollapsingToolbarLayout bar = activity.findViewById(R.id.collapsing_toolbar);
        assertEquals("Palette Color", bar.getTitle());
    }

    @Test
    public void listsOneRowPerSwatchInPaletteOrder() {
        // At least two swatches are required, so that the row order is really checked.
        assertTrue(swatches.size() >= 2);
        assertEquals(swatches.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < swatches.size(); i++) {
            Palette.Swatch swatch = swatches.get(i);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(swatch.getRgb(), ((ColorDrawable) row.getBackground()).getColor());
            // The label is the swatch's ARGB value in uppercase hex; 0xFF3366CC shows as
            // #FF3366CC. toHexString drops leading zeros, so only a colour with a non-zero alpha
            // byte gives eight digits.
            assertEquals("#" + Integer.toHexString(swatch.getRgb()).toUpperCase(),
                    ((TextView) row.findViewById(R.id.tvColor)).getText().toString());
            assertEquals(String.valueOf(swatch.getPopulation()),
                    ((TextView) row.findViewById(R.id.tvCountSomething)).getText().toString());
        }
    }

    @Test
    public void firstSwatchTintsTheScrims() {
        CollapsingToolbarLayout bar = activity.findViewById(R.id.collapsing_toolbar);
        ((AppBarLayout) bar.getParent()).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap shown = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shown));
        int first = swatches.get(0).getRgb();
        // The bottom-right pixel of the collapsed bar must equal the first swatch exactly, alpha
        // included, so the scrim has to be fully opaque there.
        assertEquals(first, shown.getPixel(bar.getWidth() - 1, bar.getHeight() - 1));
        // With no status bar here, the library leaves that scrim's alpha at 0: its colour is what counts.
        assertEquals(first & 0xFFFFFF, ((ColorDrawable) bar.getStatusBarScrim()).getColor() & 0xFFFFFF);
    }

    @Test
    public void fabShowsToast() {
        // ShadowToast records the most recent toast, so its text can be read without a real
        // window.
        activity.findViewById(R.id.fab_Share).performClick();
        assertEquals("click Fab", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsGetGridAnimationParameters() {
        // The list is drawn once before its children are inspected.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(),
                Bitmap.Config.ARGB_8888)));
        int rows = list.getChildCount();
        // Every swatch row has to be on screen at once, so child i is matched to adapter position
        // i.
        assertEquals(swatches.size(), rows);
        for (int i = 0; i < rows; i++) {
            // The cast only works if the grid branch of GridRecyclerView ran, which means the list
            // uses a GridLayoutManager.
            GridLayoutAnimationController.AnimationParameters params =
                    (GridLayoutAnimationController.AnimationParameters)
                            list.getChildAt(i).getLayoutParams().layoutAnimationParameters;
            assertEquals(i, params.row);
            // The expected values assume a single span. With one column, index i gives row i,
            // column 0 and a rowsCount equal to the child count.
            assertEquals(0, params.column);
            assertEquals(rows, params.rowsCount);
            assertEquals(1, params.columnsCount);
        }
    }
}
