/*
 * Gives each child of the list grid layout-animation parameters, worked out from its adapter index
 * and the span count of the GridLayoutManager, so a grid layout animation can stagger items by row
 * and column. Under any other layout manager the default parameters are used.
 */
package com.cyvemex.pallete;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

/**
 * A RecyclerView whose children get grid layout-animation parameters under a GridLayoutManager,
 * so that a gridLayoutAnimation can run on its rows.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
                                                   int index, int count) {
        // The grid parameters need a span count, and only GridLayoutManager supplies one here.
        if (!(getLayoutManager() instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }
        int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        GridLayoutAnimationController.AnimationParameters animationParams =
                new GridLayoutAnimationController.AnimationParameters();
        animationParams.index = index;
        animationParams.count = count;
        // With 3 columns and 7 children, index 4 lands at row 1, column 1. Integer division rounds
        // up, so rowsCount is (7 + 2) / 3 = 3 and a partly filled last row still counts.
        animationParams.column = index % columns;
        animationParams.row = index / columns;
        animationParams.columnsCount = columns;
        animationParams.rowsCount = (count + columns - 1) / columns;
        params.layoutAnimationParameters = animationParams;
    }
}
