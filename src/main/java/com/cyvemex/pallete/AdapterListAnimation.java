/*
 * Binds a list of ObjectColor entries to RecyclerView rows, one row per entry. Each row's
 * background is filled with the entry's color string, and two text views show that string and its
 * pixel count. The adapter keeps the caller's list reference, so the rows show whatever that list
 * holds when they are bound.
 */
package com.cyvemex.pallete;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterListAnimation extends RecyclerView.Adapter<AdapterListAnimation.MyViewHolder> {
    private Context mContext;
    private ArrayList<ObjectColor> mListObjectColor;

    /**
     * Holds the three row views found once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvColor;
        private RelativeLayout bgColor;
        private TextView tvPixelCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvColor = itemView.findViewById(R.id.tvColor);
            bgColor = itemView.findViewById(R.id.bgColor);
            tvPixelCount = itemView.findViewById(R.id.tvCountSomething);
        }
    }
    public AdapterListAnimation(Context mContext, ArrayList<ObjectColor> mListObjectColor) {
        this.mContext = mContext;
        this.mListObjectColor = mListObjectColor;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item, null, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ObjectColor objectColor = mListObjectColor.get(position);
        String colorPal = objectColor.getStrColor();
        String pixelCount = objectColor.getPixelCount();
        // Color.parseColor throws IllegalArgumentException unless colorPal is a form it accepts,
        // such as "#RRGGBB" or "#AARRGGBB"; the activity supplies strings like "#FF336699".
        holder.bgColor.setBackgroundColor(Color.parseColor(colorPal));
        holder.tvColor.setText(colorPal);
        holder.tvPixelCount.setText(pixelCount);
    }

    @Override
    public int getItemCount() {
        return mListObjectColor.size();
    }
}
