/*
 * Extracts a color palette from a bundled image and lists its swatches in a one-column animated
 * grid. onCreate sets up the grid, share button, toolbar and collapsing header first, then starts
 * palette generation in the background. The listener turns each swatch into an ObjectColor and
 * tints the header from the first swatch. Only after that does it attach the adapter and run the
 * layout animation. The listener relies on mListObjectColor, recyclerView and
 * collapsingToolbarLayout already being set by onCreate.
 */
package com.cyvemex.pallete;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private GridRecyclerView recyclerView;
    private AdapterListAnimation mAdapter;
    private ArrayList<ObjectColor> mListObjectColor;
    private List<Palette.Swatch> swatches;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
    }

    public void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        // A span count of 1 puts one item in each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
    }

    /**
     * Called only after the list is filled, so the new adapter starts with every swatch already
     * present.
     */
    private void setRecyclerAdapter(GridRecyclerView recyclerView) {
        mAdapter = new AdapterListAnimation(this, mListObjectColor);
        recyclerView.setAdapter(mAdapter);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initRecyclerView();
        initFab();
        initToolbar();
        // Must run before generation starts, because the listener writes the first swatch's color
        // into collapsingToolbarLayout.
        setUpCollapsingLayout();
        // Created before generation starts, since the listener appends to it.
        mListObjectColor = new ArrayList<>();
        // listener for the asynchronous palette generation
        Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                // get vibrant
                int defaultColor = 0x000000;
                palette.getVibrantColor(defaultColor);
                palette.getLightVibrantColor(defaultColor);
                palette.getDarkVibrantColor(defaultColor);
                // get muted
                palette.getMutedColor(defaultColor);
                palette.getLightMutedColor(defaultColor);
                palette.getDarkMutedColor(defaultColor);
                // get vibrant swatches
                palette.getVibrantSwatch();
                palette.getLightVibrantSwatch();
                palette.getDarkVibrantSwatch();
                // get muted swatches
                palette.getMutedSwatch();
                palette.getLightMutedSwatch();
                palette.getDarkMutedSwatch();
                // list of swatches
                 swatches = palette.getSwatches();
                if(swatches!=null&&swatches.size() >0){
                    for (int i=0;i<swatches.size();i++){
                        Palette.Swatch swatch = swatches.get(i);
                        ObjectColor objectColor = new ObjectColor();
                        // Only the first swatch in the list sets the header colors.
                        if(i==0){
                            updateColorForToolbarByPalette(swatch);
                        }
                        getInfoFromSwatch(objectColor,swatch);
                        mListObjectColor.add(objectColor);
                    }
                    // The adapter is attached and the animation scheduled here, after the list is
                    // filled, so the animation plays over the full list; with no swatches the grid
                    // gets no adapter.
                    if(mListObjectColor!=null&&mListObjectColor.size()>0){
                        setRecyclerAdapter(recyclerView);
                        recyclerView.scheduleLayoutAnimation();
                    }
                }
            }
        };
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.image_test
        );

        // Generation is skipped if the image did not decode, which leaves the list empty and the
        // grid without an adapter.
        if (myBitmap != null && !myBitmap.isRecycled()) {
            // generate the palette asynchronously
            Palette.from(myBitmap).generate(paletteListener);
        }
    }

    private void updateColorForToolbarByPalette(Palette.Swatch swatch) {
        // The swatch's RGB fills both the status bar scrim and the collapsed toolbar scrim.
        collapsingToolbarLayout.setStatusBarScrimColor(swatch.getRgb());
        collapsingToolbarLayout.setContentScrimColor(swatch.getRgb());
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(
                android.R.color.transparent));
    }
    public void setUpCollapsingLayout(){
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("Palette Color");
        // A transparent expanded title and a white collapsed title make the title show only once
        // the header collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(
                android.R.color.transparent));
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
    }

    public void getInfoFromSwatch(ObjectColor objectColor, Palette.Swatch swatch) {
        int rgbColor = swatch.getRgb();
        // %X prints the whole int in uppercase hex, alpha included, so 0xFF336699 becomes
        // "#FF336699", which the adapter later parses as ARGB.
        String strColor = String.format("#%X", rgbColor);
        swatch.getHsl();
        // Population is the number of image pixels the swatch stands for; it is stored as text.
        int pixelCount = swatch.getPopulation();
        swatch.getTitleTextColor();

        swatch.getBodyTextColor();
        objectColor.setStrColor(strColor);
        objectColor.setPixelCount(String.valueOf(pixelCount));
    }


    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            Drawable drawable = getResources().getDrawable(R.drawable.ic_clear_white_48dp);
            // The cast requires the icon resource to be a BitmapDrawable; its bitmap is scaled to
            // 100 by 100 pixels before being used as the up indicator.
            Bitmap bitmap=((BitmapDrawable) drawable).getBitmap();
            Drawable newdrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap ,100,100,true));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(newdrawable);

        }
    }
    private  void initFab(){
        // Tapping the share button only shows a short toast.
        findViewById(R.id.fab_Share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this,"click Fab",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
