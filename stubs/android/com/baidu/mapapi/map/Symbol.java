// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * How a graphic is painted: a surface colour (filled when status is 1) and an outline.
 */
public class Symbol {
	private Color surface;
	private int status;
	private int lineWidth;
	private Stroke stroke;

	/** The outline takes the stroke's width and colour, or lineWidth and the surface colour. */
	public void setSurface(Color color, int status, int lineWidth, Stroke stroke) {
		this.surface = color;
		this.status = status;
		this.lineWidth = lineWidth;
		this.stroke = stroke;
	}

	void paintCircle(Canvas canvas, float x, float y, float radius) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (status == 1 && surface != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(surface.argb);
			canvas.drawCircle(x, y, radius, paint);
		}
		Color line = stroke != null ? stroke.color : surface;
		if (line != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke != null ? stroke.width : lineWidth);
			paint.setColor(line.argb);
			canvas.drawCircle(x, y, radius, paint);
		}
	}

	/** Each channel 0-255. */
	public class Color {
		final int argb;

		public Color(int alpha, int red, int green, int blue) {
			argb = android.graphics.Color.argb(alpha, red, green, blue);
		}
	}

	public static class Stroke {
		final int width;
		final Color color;

		public Stroke(int width, Color color) {
			this.width = width;
			this.color = color;
		}
	}
}
