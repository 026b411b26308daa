package com.syvezo.server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** Pictures the server draws itself: avatars, camera snapshots and seed pictures. */
final class Images {
	private Images() {
	}

	/** A colour that depends only on the key, so different keys (almost always) differ. */
	static Color colour(String key, float brightness) {
		int h = key.hashCode() * 0x9E3779B9;
		return Color.getHSBColor((h >>> 8) / (float) (1 << 24), 0.55f + (h & 0xff) / 1024f, brightness);
	}

	/** A solid disc on a transparent 64×64 background. */
	static BufferedImage avatar(String name) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = pen(img);
		g.setColor(colour(name, 0.85f));
		g.fillOval(2, 2, 60, 60);
		g.dispose();
		return img;
	}

	/** A 320×240 "snapshot": a coloured ground, a crossroad and a car-like block. */
	static BufferedImage snapshot(String key) {
		BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = pen(img);
		g.setColor(colour(key, 0.7f));
		g.fillRect(0, 0, 320, 240);
		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, 95, 320, 50);
		g.fillRect(135, 0, 50, 240);
		g.setColor(Color.WHITE);
		g.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {10, 8}, 0));
		g.drawLine(0, 120, 320, 120);
		g.drawLine(160, 0, 160, 240);
		int x = Math.floorMod(key.hashCode(), 240) + 20;
		g.setColor(colour(key + "car", 0.95f));
		g.fillRoundRect(x - 18, 100, 36, 18, 6, 6);
		g.dispose();
		return img;
	}

	static Graphics2D pen(BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		return g;
	}

	static byte[] png(BufferedImage img) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
