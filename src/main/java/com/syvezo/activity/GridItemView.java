/*
 * Menu tile that inflates grid_item into itself and, once given a grid type, sizes itself from its
 * width: type 1 as a square, type 2 at half height less a gutter. setGridType also sets the inner
 * orientation and the icon size limits. It then requests layout so that onMeasure applies the new
 * shape.
 */
package com.syvezo.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GridItemView extends LinearLayout {

	private int gutterWidth;
	private int gridType;
	private LinearLayout container;
	private ImageView iconView;
	private int smallIconSize;
	private int largeIconSize;

	public GridItemView(Context context) {
		this(context, null);
	}

	public GridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
	}

	/**
	 * Must run before setGridType, which uses container and iconView; both constructors call it.
	 */
	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.grid_item, this, true);

		this.container = (LinearLayout) this.findViewById(R.id.menuContainer);
		this.iconView = (ImageView) this.findViewById(R.id.menuIcon);

		this.gutterWidth = this.getResources().getDimensionPixelSize(R.dimen.gridview_gutter_width);
		this.smallIconSize = this.getResources().getDimensionPixelSize(R.dimen.menu_item_small_icon_size);
		this.largeIconSize = this.getResources().getDimensionPixelSize(R.dimen.menu_item_large_icon_size);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Type 0, the default before setGridType, keeps ordinary LinearLayout measuring; types
		// above 2 keep the height from the spec.
		if (this.gridType > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);

			// type 1 is a square tile, type 2 a half-height tile
			switch (this.gridType) {
			case 1:
				height = width;
				break;
			case 2:
				// With width 300 and gutter 12 the height is 144, so two such tiles and one gutter
				// match a 300-high square tile.
				height = (width - this.gutterWidth) / 2;
				break;
			}

			this.setMeasuredDimension(width, height);
			this.measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setGridType(int gridType) {
		this.gridType = gridType;

		// Types other than 1 and 2 change nothing here but still request layout.
		switch (this.gridType) {
		case 1:
			this.container.setOrientation(LinearLayout.VERTICAL);
			this.iconView.setMaxHeight(smallIconSize);
			this.iconView.setMaxWidth(smallIconSize);
			
			break;
		case 2:
			this.container.setOrientation(LinearLayout.HORIZONTAL);
			this.iconView.setMaxHeight(this.largeIconSize);
			this.iconView.setMaxWidth(this.largeIconSize);
			break;
		}

		this.requestLayout();
	}

}
