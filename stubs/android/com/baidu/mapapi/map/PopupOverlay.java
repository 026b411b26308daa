// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Shows one view as a child of the map, centred above a point; a click on it reports index 0.
 */
public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private View shown;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	/** Places view with its bottom yOffset pixels above point. */
	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(unspecified, unspecified);
		Point p = mapView.toPixels(point);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.TOP);
		params.leftMargin = p.x - view.getMeasuredWidth() / 2;
		params.topMargin = p.y - yOffset - view.getMeasuredHeight();
		view.setOnClickListener(v -> {
			if (listener != null)
				listener.onClickedPopup(0);
		});
		mapView.addView(view, params);
		shown = view;
	}

	public void hidePop() {
		if (shown != null && shown.getParent() == mapView)
			mapView.removeView(shown);
		shown = null;
	}
}
