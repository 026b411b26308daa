/*
 * Turns each GridItem into a GridItemView tile and reuses recycled tiles. Each tile's title and
 * icon views are kept in a GridViewHolder tag, so each is looked up only once.
 */
package com.syvezo.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class GridAdapter extends ArrayAdapter<GridItem> {
    private Context context;
    
    public GridAdapter(Context context, int resourceId,
			List<GridItem> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        GridItemView itemView;
        
        // There is no view to reuse, so a new tile is built and its child views are stored in the
        // tag.
        if(convertView == null) {
            itemView = new GridItemView(context);
            holder = new GridViewHolder();
            holder.titleView = (TextView) itemView.findViewById(R.id.menuTitle);
            holder.iconView = (ImageView) itemView.findViewById(R.id.menuIcon);
            itemView.setTag(holder);
        } else {
        	itemView = (GridItemView)convertView;
            holder = (GridViewHolder) convertView.getTag();
        }
        
        // Set on every bind, because a reused tile may last have shown an item of another type.
        itemView.setGridType(this.getItem(position).gridType);
        itemView.setBackgroundResource(this.getItem(position).backgroundRes);
        holder.titleView.setText(this.getItem(position).titleRes);
        holder.iconView.setImageResource(this.getItem(position).iconRes);
        
        return itemView;
    }
}
