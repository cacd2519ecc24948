// Stand-in for the map library's renderer: no map data can be had, so its thread paints the
// background image and the overlays for each RenderRequest, then tells the listener.
package com.pribeza.maps.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.pribeza.maps.map.model.RenderRequest;
import com.pribeza.maps.util.CubbyHole;

import java.util.ArrayList;
import java.util.List;

public class MapRenderer {

	public enum RenderMode {
		FAST, DETAILED;
	}

	public interface MapRendererListener {
		void onSurfaceUpdated(MapState mapState);
	}

	private final SurfaceHolder holder;
	private final CubbyHole<RenderRequest> cubbyHole;
	private final List<AccuracyOverlay> overlays = new ArrayList<AccuracyOverlay>();
	private volatile MapRendererListener listener;
	private volatile Bitmap backgroundImage;
	private volatile MapStyle mapStyle;
	private Thread thread;

	public MapRenderer(SurfaceHolder holder, CubbyHole<RenderRequest> cubbyHole) {
		this.holder = holder;
		this.cubbyHole = cubbyHole;
	}

	public void addMapOverlay(AccuracyOverlay overlay) {
		overlays.add(overlay);
	}

	public void setRenderListener(MapRendererListener listener) {
		this.listener = listener;
	}

	public void setBackgroundImage(Bitmap image) {
		backgroundImage = image;
	}

	/** Kept only: there are no map features to style. */
	public void setMapStyle(MapStyle style) {
		mapStyle = style;
	}

	public void startThread() {
		thread = new Thread("MapRenderer") {
			@Override
			public void run() {
				try {
					while (true) {
						render(cubbyHole.take().getMapState());
					}
				} catch (InterruptedException e) {
					// stopThread ends the loop
				}
			}
		};
		thread.start();
	}

	public void stopThread() {
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		thread = null;
	}

	private void render(MapState mapState) {
		// The surface may have no canvas to give (not ready yet or already gone).
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			try {
				Bitmap image = backgroundImage;
				if (image != null) {
					canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
				}
				for (AccuracyOverlay overlay : overlays) {
					overlay.draw(canvas, mapState);
				}
			} finally {
				holder.unlockCanvasAndPost(canvas);
			}
		}
		MapRendererListener current = listener;
		if (current != null) current.onSurfaceUpdated(mapState);
	}
}
