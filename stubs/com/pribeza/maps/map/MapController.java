// Stand-in for the map library's view controller: keeps the view state and hands a RenderRequest
// with a MapState snapshot to the renderer when a setter's last argument asks for it.
package com.pribeza.maps.map;

import com.pribeza.maps.geo.LatLngMercator;
import com.pribeza.maps.map.model.RenderRequest;
import com.pribeza.maps.util.CubbyHole;

public class MapController {

	private static final int MIN_ZOOM = 100;
	private static final int MAX_ZOOM = 100000;

	private final CubbyHole<RenderRequest> cubbyHole;
	private LatLngMercator mapCenter = new LatLngMercator(0, 0);
	private LatLngMercator rotationCenter = mapCenter;
	private int zoom = 1000;
	private float rotationAngle;
	private float tiltAngle;
	private int width;
	private int height;
	private MapRenderer.RenderMode renderMode = MapRenderer.RenderMode.DETAILED;
	private boolean renderRoute;

	public MapController(CubbyHole<RenderRequest> cubbyHole) {
		this.cubbyHole = cubbyHole;
	}

	/** Centres the view on the position, which also becomes the rotation centre. */
	public void setMapCenter(LatLngMercator center, boolean render) {
		mapCenter = center;
		rotationCenter = center;
		render(render);
	}

	public LatLngMercator getRotationCenter() {
		return rotationCenter;
	}

	public void setRotationCenter(LatLngMercator center, boolean render) {
		rotationCenter = center;
		render(render);
	}

	/** Moves the map so that the rotation centre shows at this point, relative to the view size. */
	public void setRotationCenterScreenPosition(float relX, float relY, boolean render) {
		LatLngMercator atPoint = getMapState().toGeo(relX * width, relY * height);
		mapCenter = new LatLngMercator(mapCenter.getLat() + rotationCenter.getLat() - atPoint.getLat(),
				mapCenter.getLng() + rotationCenter.getLng() - atPoint.getLng());
		render(render);
	}

	public void moveMapCenterPx(float dx, float dy, boolean render) {
		mapCenter = getMapState().toGeo(width / 2f + dx, height / 2f + dy);
		render(render);
	}

	public LatLngMercator tranformToGeo(float x, float y) {
		return getMapState().toGeo(x, y);
	}

	public void setViewSizePx(int width, int height, boolean render) {
		this.width = width;
		this.height = height;
		render(render);
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom, boolean render) {
		this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		render(render);
	}

	public int getMinZoom() {
		return MIN_ZOOM;
	}

	public int getMaxZoom() {
		return MAX_ZOOM;
	}

	public void setRotationAngle(float angle, boolean render) {
		rotationAngle = angle;
		render(render);
	}

	/** Kept only: the stand-in draws the map flat. */
	public void setTiltAngle(float angle, boolean render) {
		tiltAngle = angle;
		render(render);
	}

	/** Kept only: the stand-in renderer has one level of detail. */
	public void setRenderMode(MapRenderer.RenderMode mode, boolean render) {
		renderMode = mode;
		render(render);
	}

	public boolean isRenderRoute() {
		return renderRoute;
	}

	public void setRenderRoute(boolean flag, boolean render) {
		renderRoute = flag;
		render(render);
	}

	public void forceRenderView() {
		render(true);
	}

	/** There is no map data to reload. */
	public void forceRefreshData() {
	}

	private MapState getMapState() {
		return new MapState(mapCenter, rotationCenter, zoom, rotationAngle, width, height);
	}

	private void render(boolean render) {
		if (render) cubbyHole.put(new RenderRequest(getMapState()));
	}
}
