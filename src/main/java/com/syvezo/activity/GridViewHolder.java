package com.syvezo.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a tile's title and icon views; it is stored as the tile's tag.
 */
class GridViewHolder {
    TextView titleView;
    ImageView iconView;
}
