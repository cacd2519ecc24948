/*
 * Android map view that stacks a SurfaceView, drawn by MapRenderer, under a marker overlay, plus
 * inflated follow and zoom buttons. Touch gestures, location and route updates, preference changes
 * and color scheme changes are turned into calls on MapController, which shares one CubbyHole of
 * RenderRequests with the renderer. A Handler task re-posts itself every 40 ms and steps the
 * active animations: fling, position glide, heading rotation and zoom. Surface creation registers
 * every listener and starts the renderer thread and the animator, and surface destruction undoes
 * both. onFinishInflate must run before the mode setters, because they touch the buttons it looks
 * up.
 */
package com.pribeza.maps.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pribeza.maps.R;
import com.pribeza.maps.colorscheme.ColorScheme;
import com.pribeza.maps.colorscheme.ColorSchemeListener;
import com.pribeza.maps.colorscheme.ColorSchemeManager;
import com.pribeza.maps.geo.LatLng;
import com.pribeza.maps.geo.LatLngMercator;
import com.pribeza.maps.geo.ProjectionConverter;
import com.pribeza.maps.location.Location;
import com.pribeza.maps.location.LocationListener;
import com.pribeza.maps.location.LocationManager;
import com.pribeza.maps.location.LocationProvider;
import com.pribeza.maps.map.animation.Motion;
import com.pribeza.maps.map.animation.RotationMotion;
import com.pribeza.maps.map.model.Poi;
import com.pribeza.maps.map.model.RenderRequest;
import com.pribeza.maps.map.touch.WrapMotionEvent;
import com.pribeza.maps.model.Address;
import com.pribeza.maps.navigation.NavigationListener;
import com.pribeza.maps.navigation.NavigationManager;
import com.pribeza.maps.navigation.model.RouteInfo;
import com.pribeza.maps.util.CubbyHole;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapComponent extends RelativeLayout implements MapProvider.MapProviderListener, PoiProvider.PoiProviderListener, LocationListener, NavigationListener, SharedPreferences.OnSharedPreferenceChangeListener, ColorSchemeListener {

	/**
	 * Receives the Mercator position under a tap that touchUp classified as a click.
	 */
	public interface OnClickListener {
		public void onClick(LatLngMercator position);
	}
	
	public enum MapMode {
		BROWSING, NAVIGATING;
	};
	
	/**
	 * FIX keeps the map unrotated and turns the position marker; HEADING rotates the map and
	 * leaves the marker unrotated.
	 */
	public enum RotationMode {
		FIX, HEADING;
	}
	
	public enum ZoomMode {
		MANUAL, AUTOMATIC;
	}
	
	/**
	 * Chooses which event stream moves the map: raw location fixes (LOCATION) or route progress
	 * (ROUTE) while navigating.
	 */
	private enum UpdateMode {
		LOCATION, ROUTE;
	}
	
	/**
	 * Automatic zoom steps in ascending order, each with a zoom value, a minimum distance to the
	 * next route action and a minimum speed. A larger zoom value shows more area, since zooming in
	 * divides the value by ZOOM_FACTOR.
	 */
	private enum ZoomLevel {
		LEVEL_01 (800, 0, 0),
		LEVEL_02 (1800, 200, 8.333334f),
		LEVEL_03 (3200, 1000, 18.055555f),
		LEVEL_04 (8000, 1000, 23.611113f);
		
		private final int zoomValue;
		private final float distanceLimit;
		private final float speedLimit;
		
		ZoomLevel(int zoomValue, float distanceLimit, float speedLimit) {
			this.zoomValue = zoomValue;
			this.distanceLimit = distanceLimit;
			this.speedLimit = speedLimit;
		}
		public int getZoomValue() {
			return zoomValue;
		}
		public static ZoomLevel valueBySpeed(float speed) {
			return valueBySpeedRelative(speed, null);
		}
		/**
		 * Iterates in declaration order and keeps the last level whose limit is reached, so it
		 * returns the highest qualifying level, or null when speed is below every limit. The
		 * reference level's limit is lowered by 1 so it stays selected while speed drifts just
		 * under it. Example: speed 7.5 gives LEVEL_01, but with reference LEVEL_02 its limit
		 * becomes 7.333334 and LEVEL_02 is kept.
		 */
		public static ZoomLevel valueBySpeedRelative(float speed, ZoomLevel reference) {
			ZoomLevel level = null;
			for (ZoomLevel l : values()) {
				float limit = l.speedLimit;
				if (l == reference) {
					limit -= 1;
				}
				if (speed >= limit) {
					level = l;
				}
			}
			return level;
		}
		public static ZoomLevel valueByDistance(float distance) {
			return valueByDistanceRelative(distance, null);
		}
		/**
		 * Same last-match rule as the speed lookup, with a 10-unit margin for the reference level.
		 * LEVEL_03 and LEVEL_04 share the limit 1000, so any distance of 1000 or more gives
		 * LEVEL_04. With reference LEVEL_03, a distance of 995 reaches the lowered limit 990 and
		 * returns LEVEL_03.
		 */
		public static ZoomLevel valueByDistanceRelative(float distance, ZoomLevel reference) {
			ZoomLevel level = null;
			for (ZoomLevel l : values()) {
				float limit = l.distanceLimit;
				if (l == reference) {
					limit -= 10;
				}
				if (distance >= limit) {
					level = l;
				}
			}
			return level;
		}
	}
	
	/**
	 * Drawing surface whose lifecycle callbacks start and stop the whole component and whose
	 * render callback moves the overlay markers to match the rendered frame.
	 */
	private class MapSurface extends SurfaceView implements SurfaceHolder.Callback, MapRenderer.MapRendererListener {

		public MapSurface(Context context) {
			super(context);
			getHolder().addCallback(this);
			// Uses reflection to set SurfaceView's private DEBUG field to false; any failure is
			// only printed, and construction continues.
			try {
				Field debug = SurfaceView.class.getDeclaredField("DEBUG");
				debug.setAccessible(true);
				debug.setBoolean(this, false);
			} catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Rect viewFrame = holder.getSurfaceFrame();
			// The surface frame gives the pixel size the controller needs before the first render.
			start(viewFrame.width(), viewFrame.height());
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			stop();
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			mapController.setViewSizePx(width, height, true);
		}
		
		@Override
		public void onSurfaceUpdated(final MapState mapState) {
			MapComponent.this.post(new Runnable() {
				@Override
				public void run() {
					positionMarker.setPosition(mapState.getRotationCenter());
					accuracyOverlay.setPosition(mapState.getRotationCenter());
					markerOverlay.layoutMapMarkers(mapState);
				}
			});
		}
	}
	
	private static enum TouchMode { NOTHING, DRAG, ZOOM }
	
	/*
	 * Configuration
	 */
	private static final float ZOOM_FACTOR = 2.0f;
	/**
	 * Zoom values are divided or multiplied by ZOOM_FACTOR for the zoom buttons, so one press
	 * halves or doubles the value.
	 */
	private static final int POI_VISIBLE_ZOOM_LIMIT = 25000;
	/**
	 * Pixels a touch may move on each axis from the down point and still count as a click.
	 */
	private static final int CLICK_TOUCH_DISTANCE_THRESHOLD = 5; 
	/**
	 * Milliseconds from touch down within which an up can still count as a click.
	 */
	private static final int CLICK_TOUCH_TIME_THRESHOLD = 1000;
	/**
	 * Period in milliseconds of the animation task, about 25 steps per second.
	 */
	private static final int MOTION_REFRESH_DELAY = 40; 
	private static final int ZOOM_MOTION_DURATION = 500; 
	private static final int ROTATION_MOTION_DURATION = 1000; 
	private static final int LOCATION_MOTION_DURATION = 1000; 
	/**
	 * While navigating, the rotation center is re-pinned here after each change: horizontally
	 * centered, three quarters of the way down the view.
	 */
	private static final float ROTATION_CENTER_RELPOS_X = 0.5f;
	private static final float ROTATION_CENTER_RELPOS_Y = 0.75f;
	
	private OnClickListener onClickListener;
	/*
	 * UI elements
	 */
	private LinearLayout containerZoomControls;
	private ImageButton followModeB;
	private ImageButton zoomInB;
	private ImageButton zoomOutB;
	private MapMarker rotationModeB;
	/*
	 * View controller
	 */
	private MapController mapController;
	private MapRenderer mapRenderer;
	/*
	 * Overlays
	 */
	private MapMarkerOverlay markerOverlay;
	private AccuracyOverlay accuracyOverlay;
	private MapMarker positionMarker;
	private MapMarker destinationMarker;
	private Map<Poi, MapMarker> poiMap;
	/*
	 * State
	 */
	private UpdateMode updateMode;
	private MapMode mapMode;
	private RotationMode rotationMode;
	private float currentHeading;
	private ZoomMode zoomMode;
	/**
	 * Zoom mode taken from the auto-zoom preference and restored whenever the map enters
	 * NAVIGATING; zoomMode itself is forced to MANUAL while browsing.
	 */
	private ZoomMode zoomModePreference;
	/**
	 * Level picked from speed, and from distance to the next action on a route; it is applied only
	 * while zoomMode is AUTOMATIC.
	 */
	private ZoomLevel automaticZoomLevel;
	/*
	 * Touch state
	 */
	private TouchMode touchMode;
	/**
	 * Last drag speed in pixels per millisecond, capped to ±0.4; it seeds the fling motion on
	 * release.
	 */
	private float velocityX;
	private float velocityY;
	private long touchDownTS;
	private PointF touchDownPoint;
	private long prevDragTS;
	private PointF prevDragPoint;
	/**
	 * Finger spacing at the previous pinch step; the ratio to the new spacing scales the zoom.
	 */
	private float zoomOldDist;
	private PointF zoomMidPoint;
	/*
	 * Animation
	 */
	private Handler motionAnimator;
	private Runnable motionTask;
	/**
	 * Fling offsets; each step applies only the change since the previous step.
	 */
	private Motion motionX;
	private Motion motionY;
	/**
	 * Position glide in Mercator coordinates; it takes priority over the fling motions in the
	 * animation task.
	 */
	private Motion motionLat;
	private Motion motionLon;
	private RotationMotion rotationMotion;
	private Motion zoomMotion;

	public MapComponent(Context context) {
		super(context);
		initMapComponent(context);
	}

	public MapComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMapComponent(context);
	}

	public MapComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMapComponent(context);
	}
	
	private void initMapComponent(Context context) {
		// Layout editors skip everything, since the providers and renderer are not available
		// there.
		if (isInEditMode()) return;
		
		automaticZoomLevel = ZoomLevel.LEVEL_01;
		touchMode = TouchMode.NOTHING;
		zoomMidPoint = new PointF();
		// Starts at 1 rather than 0, so a pinch step that arrives without a pointer-down never
		// divides by zero.
		zoomOldDist = 1f;
		poiMap = new HashMap<Poi, MapMarker>();
		/*
		 * Map and overlay UI elements
		 */
		MapSurface surface = new MapSurface(context);
		positionMarker = new MapMarker(context);
		destinationMarker = new MapMarker(context);
		destinationMarker.setImageResource(R.drawable.map_marker);
		destinationMarker.setPositionGravity(MapMarker.PositionGravity.BOTTOM);
		destinationMarker.setVisibility(GONE);
		accuracyOverlay = new AccuracyOverlay();
		markerOverlay = new MapMarkerOverlay(context);
		// Position and destination markers live in the overlay from the start; the destination
		// stays hidden until a route is shown.
		addMapMarker(positionMarker);
		addMapMarker(destinationMarker);
		// Index 0 puts the map surface under the marker overlay at index 1.
		addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(markerOverlay, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		/*
		 * Display already downloaded POIs
		 */
		List<Poi> pois = PoiProvider.getInstance().getAllDownloadedPois();
		for (Poi poi : pois) {
			addPoi(poi);
		}
		/*
		 * Intialize view controller and view renderer
		 */
		CubbyHole<RenderRequest> cubbyhole = new CubbyHole<RenderRequest>();
		mapController = new MapController(cubbyhole);
		mapRenderer = new MapRenderer(surface.getHolder(), cubbyhole);
		mapRenderer.addMapOverlay(accuracyOverlay);
		mapRenderer.setRenderListener(surface);
		/*
		 * Setup view controller according to user preferences
		 */
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		updateViewModeByPreference(preferences);
		updateZoomModeByPreference(preferences);
		/*
		 * Install animator
		 */
		motionAnimator = new Handler();
		// Each run reads every active motion, pushes changed values into the controller, clears
		// finished motions and posts itself again, so it keeps running until stop removes it.
		motionTask = new Runnable() {
			@Override
			public void run() {						
				boolean redraw = false;
				
				if (motionLat != null && motionLon != null) {
					int valueLatChange = motionLat.getValueChange();
					int valueLonChange = motionLon.getValueChange();
					if (valueLatChange != 0 || valueLonChange != 0) {
						int valueLat = motionLat.getValue();
						int valueLon = motionLon.getValue();
						// The glide sets the absolute position rather than a delta, then re-pins
						// the center at its screen position; only that second call passes true.
						mapController.setRotationCenter(new LatLngMercator(valueLat, valueLon), false);
						mapController.setRotationCenterScreenPosition(ROTATION_CENTER_RELPOS_X, ROTATION_CENTER_RELPOS_Y, true);
						redraw = true;
					}
					if (motionLat.isFinished() && motionLon.isFinished()) {
						motionLat = null;
						motionLon = null;
					}
				} else if (motionX != null && motionY != null) {
					int valueXChange = motionX.getValueChange();
					int valueYChange = motionY.getValueChange();
					if (valueXChange != 0 || valueYChange != 0) {
						mapController.moveMapCenterPx(valueXChange, valueYChange, true);
						redraw = true;
					}
					if (motionX.isFinished() && motionY.isFinished()) {
						motionX = null;
						motionY = null;
						// The fling used fast rendering; switching back to DETAILED happens once
						// the fling has come to rest.
						mapController.setRenderMode(MapRenderer.RenderMode.DETAILED, true);
					}
				}
				
				if (rotationMotion != null) {
					if (rotationMotion.getValueChange() != 0) {
						int heading = rotationMotion.getValue();
						setHeading(heading, false);
						redraw = true;
					}
					if (rotationMotion.isFinished()) {
						rotationMotion = null;
					}
				}
				
				if (zoomMotion != null) {
					int zoom = zoomMotion.getValue();
					// Zoom is applied only when the interpolated value differs from the current
					// one, so no redraw is requested for unchanged steps.
					if (getZoom() != zoom) {
						setZoom(zoom, false);
						redraw = true;
					}
					if (zoomMotion.isFinished()) {
						mapController.setRenderMode(MapRenderer.RenderMode.DETAILED, true);
						zoomMotion = null;
					}
				}
				
				if (redraw) invalidate();
					
				motionAnimator.postDelayed(this, MOTION_REFRESH_DELAY);
			}
		};
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		if (isInEditMode()) return;
		
		/*
		 * Extract and configure buttons etc.
		 */
		followModeB = (ImageButton) findViewById(R.id.buttonMapFollowMode);
		followModeB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMapMode(MapMode.NAVIGATING);		
			}
		});
		zoomInB = (ImageButton) findViewById(R.id.buttonMapZoomIn);
		zoomInB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The controller zoom divided by 2 zooms in; e.g. 800 becomes 400. Fast rendering
				// covers the animation, and the zoom task restores DETAILED when it finishes.
				int zoom = (int) (mapController.getZoom() / ZOOM_FACTOR);
				mapController.setRenderMode(MapRenderer.RenderMode.FAST, false);
				setZoomMode(ZoomMode.MANUAL);
				setZoom(zoom, true);
			}
		});
		zoomOutB = (ImageButton) findViewById(R.id.buttonMapZoomOut);
		zoomOutB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int zoom = (int) (mapController.getZoom() * ZOOM_FACTOR);
				mapController.setRenderMode(MapRenderer.RenderMode.FAST, false);
				setZoomMode(ZoomMode.MANUAL);
				setZoom(zoom, true);
			}
		});
		containerZoomControls = (LinearLayout) findViewById(R.id.containerZoomControls);
		// Buttons are assigned above, because setMapMode changes their visibility.
		setMapMode(MapMode.BROWSING);
		setRotationMode(RotationMode.HEADING);
		// Showing the route also decides whether the destination marker is visible.
		setRenderRoute(true);
	}
	
	public MapMarker getRotationModeButton() {
		return rotationModeB;
	}
	
	public void setRotationModeButton(MapMarker button) {
		rotationModeB = button;
		if (button != null) {
			// Each click flips between FIX and HEADING.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch(rotationMode) {
					case FIX:
						setRotationMode(RotationMode.HEADING);
						break;
					case HEADING:
						setRotationMode(RotationMode.FIX);
						break;
					}
				}
			});
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only these three keys are handled; other preference changes are ignored.
		if (key.equals("viewMode")) {
			updateViewModeByPreference(sharedPreferences);
		} else if (key.equals("map.autoZoom.enabled")) {
			updateZoomModeByPreference(sharedPreferences);
		} else if (key.equals("serverVersion")) {
			// A new server value drops cached map data and renders again.
			mapController.forceRefreshData();
			mapController.forceRenderView();
		}
	}

	@Override
	public void onMapDownloadComplete(MapProvider map) {
		// Only a download for the provider serving the current zoom triggers a re-render.
		if (MapProviderManager.INSTANCE.getExactProvider(getZoom()) == map) {
			mapController.forceRenderView();
		}
	}
	
	/**
	 * Called when the surface is created. It registers all listeners, seeds the view from the
	 * current navigation and location state, then starts the render thread and the animation task.
	 */
	private void start(int width, int height) {
		// Listen for preference, navigation, location, POI, map and color scheme changes
		PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
		NavigationManager.INSTANCE.addRouteListener(this);
		LocationManager.INSTANCE.addLocationListener(this, LocationProvider.GPS);
		LocationManager.INSTANCE.addLocationListener(this, LocationProvider.NETWORK);
		PoiProvider.getInstance().addPoiProviderListener(this);
		MapProviderManager.INSTANCE.addMapProviderListener(this);
		ColorSchemeManager.INSTANCE.addColorSchemeChangeListener(this);
		// Set initial state
		RouteInfo routeInfo = NavigationManager.INSTANCE.getRouteInfo();
		NavigationManager.NavigationState navigationState = NavigationManager.INSTANCE.getNavigationState();
		LocationProvider locationProvider = LocationManager.INSTANCE.getCurrentLocationProvider();
		Location location = LocationManager.INSTANCE.getLastKnownLocation();
		ColorScheme colorScheme = ColorSchemeManager.INSTANCE.getCurrentColorScheme();
		// Only an active navigation makes the map follow route progress; idle and planning states
		// follow raw location.
		switch (navigationState) {
		case IDLE:
		case PLANNING_REQUESTED:
		case PLANNING_IN_PROGRESS:
			updateMode = UpdateMode.LOCATION;
			break;
		case NAVIGATING:
			updateMode = UpdateMode.ROUTE;
			break;
		}
		// Uses the route's position when a route exists, else the last fix. Accuracy always comes
		// from the last fix.
		LatLng position = routeInfo != null ? routeInfo.getCurrentPosition() : location.getPosition();
		float accuracy = location.getAccuracy();
		// The cast binds to accuracy alone, so the fraction is dropped before doubling. Example:
		// accuracy 50.7 gives 50*2+100 = 200, clamped up to 600; accuracy 1200 gives 2500, clamped
		// down to 2000.
		int zoom = (int) accuracy *2 + 100;
		if (zoom > 2000) zoom = 2000; else if (zoom < 600) zoom = 600;
		accuracyOverlay.setAccuracy(accuracy);
		mapController.setMapCenter(ProjectionConverter.wgs84ToMercator(position), false);
		mapController.setViewSizePx(width, height, false);
		// Center and view size are set with false and the zoom with true, so the flag is raised
		// only after the whole initial view is set.
		mapController.setZoom(zoom, true);
		mapRenderer.startThread();
		motionAnimator.post(motionTask);	
		// Update UI appearance
		updatePositionMarkerLook(locationProvider);
		updateDestinationMarkerLook(routeInfo);
		updateColorScheme(colorScheme);
	}
	
	/**
	 * Mirror of start: removes every listener, stops the animation task and ends the render
	 * thread.
	 */
	private void stop() {
		PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
		NavigationManager.INSTANCE.removeRouteListener(this);
		LocationManager.INSTANCE.removeLocationListener(this, LocationProvider.GPS);
		LocationManager.INSTANCE.removeLocationListener(this, LocationProvider.NETWORK);
		PoiProvider.getInstance().removePoiProviderListener(this);
		MapProviderManager.INSTANCE.removeMapProviderListener(this);
		ColorSchemeManager.INSTANCE.removeColorSchemeChangeListener(this);
		motionAnimator.removeCallbacks(motionTask);
		mapRenderer.stopThread();
	}

	public void setOnClickListener(OnClickListener listener) {
		onClickListener = listener;
	}
	
	public void addMapMarker(MapMarker marker) {
		markerOverlay.addMarker(marker);
	}
	
	public void removeMapMarker(MapMarker marker) {
		markerOverlay.removeMarker(marker);
	}
	
	public void clearMapMarkers() {
		markerOverlay.clearMarkers();
	}
	
	public MapMode getMapMode() {
		return mapMode;
	}
	
	/**
	 * BROWSING forces manual zoom and shows the follow and zoom buttons. NAVIGATING restores the
	 * preferred zoom mode, hides the buttons and cancels any fling so the map follows position
	 * again. The position marker look depends on the mode.
	 */
	public void setMapMode(MapMode mode) {
		mapMode = mode;
		switch(mode) {
		case BROWSING:
			setZoomMode(ZoomMode.MANUAL);
			followModeB.setVisibility(View.VISIBLE);
			containerZoomControls.setVisibility(View.VISIBLE);
			break;
		case NAVIGATING:
			setZoomMode(zoomModePreference);
			followModeB.setVisibility(View.GONE);
			containerZoomControls.setVisibility(View.GONE);
			motionX = null;
			motionY = null;
			mapController.setRenderMode(MapRenderer.RenderMode.DETAILED, false);
			break;
		}
		updatePositionMarkerLook(LocationManager.INSTANCE.getCurrentLocationProvider());
	}
	
	public RotationMode getRotationMode() {
		return rotationMode;
	}

	/**
	 * The button icon is changed only under the DAYLIGHT scheme. The heading then animates toward
	 * 360 minus the last bearing, so the map or marker turns to the new mode.
	 */
	public void setRotationMode(RotationMode mode) {
		rotationMode = mode;
		if (rotationModeB != null) {
			ColorScheme scheme = ColorSchemeManager.INSTANCE.getCurrentColorScheme();
			switch(mode) {
			case FIX:
				if (scheme == ColorScheme.DAYLIGHT) rotationModeB.setImageResource(R.drawable.ic_map_rotation_mode_fix_normal);
				break;
			case HEADING:	
				if (scheme == ColorScheme.DAYLIGHT) rotationModeB.setImageResource(R.drawable.ic_map_rotation_mode_heading_normal);
				break;
			}
		}
		setHeading(360f - LocationManager.INSTANCE.getLastKnownLocation().getBearing(), true);
		invalidate();
	}
	
	public ZoomMode getZoomMode() {
		return zoomMode;
	}
	
	/**
	 * Automatic zoom is applied at once only while navigating; in browsing the mode is stored and
	 * takes effect on the next switch to NAVIGATING.
	 */
	public void setZoomMode(ZoomMode mode) {
		zoomMode = mode;
		if (mapMode == MapMode.NAVIGATING) {
			if (mode == ZoomMode.AUTOMATIC) {
				setZoom(automaticZoomLevel, true);
			}
		}
	}
	
	public boolean isRenderRoute() {
		return mapController.isRenderRoute();
	}
	
	public void setRenderRoute(boolean flag) {
		mapController.setRenderRoute(flag, true);
		updateDestinationMarkerLook(NavigationManager.INSTANCE.getRouteInfo());
	}
	
	public void setMapStyle(MapStyle style) {
		mapRenderer.setMapStyle(style);
		mapController.forceRenderView();
	}
	
	private int getZoom() {
		return mapController.getZoom();
	}
	
	private void setZoom(ZoomLevel level, boolean animated) {
		setZoom(level.getZoomValue(), animated);
	}
	
	/**
	 * Returns early when the zoom is already at the target. Animated calls start a new 500 ms
	 * linear motion only when no zoom motion exists or its destination differs, so repeated
	 * requests for the same level do not restart it. Direct calls update the controller, re-pin
	 * the rotation center while navigating, and disable each button at its zoom limit.
	 */
	private void setZoom(int zoom, boolean animated) {
		if (mapController.getZoom() == zoom) return; 
		if (animated) {
			if (zoomMotion == null || zoom != zoomMotion.getDestinationValue()) {
				mapController.setRenderMode(MapRenderer.RenderMode.FAST, false);
				zoomMotion = Motion.createLinearMotion(mapController.getZoom(), zoom, ZOOM_MOTION_DURATION);
				zoomMotion.start();
			}
		} else {
			switch (mapMode) {
			case BROWSING:
				mapController.setZoom(zoom, true);
				break;
			case NAVIGATING:
				mapController.setZoom(zoom, false);
				mapController.setRotationCenterScreenPosition(ROTATION_CENTER_RELPOS_X, ROTATION_CENTER_RELPOS_Y, true);
				break;
			}
			zoomInB.setEnabled(mapController.getZoom() != mapController.getMinZoom());
			zoomOutB.setEnabled(mapController.getZoom() != mapController.getMaxZoom());
		}
	}
	
	/**
	 * Animated calls only start a 1 s rotation from the current heading; the animation task then
	 * calls back here without animation. In FIX the map angle stays 0 and the marker turns by 360
	 * minus heading, so with bearing 90 the heading is 270 and the marker angle is 90. In HEADING
	 * the map rotates by the heading and the marker stays upright.
	 */
	private void setHeading(float heading, boolean animated) {
		if (animated) {
			rotationMotion = new RotationMotion((int) currentHeading, (int) heading, ROTATION_MOTION_DURATION);
			rotationMotion.start();
		} else {
			currentHeading = heading;
			float mapAngle = 0;
			switch(rotationMode) {
			case FIX:	
				if (rotationModeB != null) rotationModeB.setRotationAngle(null);
				positionMarker.setRotationAngle(360f - heading);
				break;
			case HEADING:
				if (rotationModeB != null) rotationModeB.setRotationAngle(heading);
				positionMarker.setRotationAngle(null);
				mapAngle = heading;
				break;
			}
			switch (mapMode) {
			case BROWSING:
				mapController.setRotationAngle(mapAngle, true);
				break;
			case NAVIGATING:
				mapController.setRotationAngle(mapAngle, false);
				mapController.setRotationCenterScreenPosition(ROTATION_CENTER_RELPOS_X, ROTATION_CENTER_RELPOS_Y, true);
				break;
			}
		}
	}
	
	private void addPoi(final Poi poi) {
	}
	
	@Override
	public void onPoiInserted(List<Poi> addedPois) {
		for (Poi poi : addedPois) {
			addPoi(poi);
		}
	}

	/**
	 * An update is handled as removal followed by a fresh insert of the same POI.
	 */
	@Override
	public void onPoiUpdated(List<Poi> updatedPois) {
		for (Poi poi : updatedPois) {
			removePoi(poi);
			addPoi(poi);
		}
	}

	@Override
	public void onPoiDeleted(List<Poi> deletedPois) {
		for (Poi poi : deletedPois) {
			removePoi(poi);
		}
	}

	/**
	 * Only POIs with a recorded marker are removed from the map and the overlay.
	 */
	private void removePoi(Poi poi) {
		if (poiMap.containsKey(poi)) {
			MapMarker marker = poiMap.get(poi);
			poiMap.remove(poi);
			removeMapMarker(marker);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		WrapMotionEvent wrapped = WrapMotionEvent.wrap(event);
		float x = wrapped.getX();
		float y = wrapped.getY();
		
		// Masking the action strips the pointer index, so the pointer-down and pointer-up cases
		// match for any finger.
		switch (wrapped.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchDown(x, y);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touchPointerDown(wrapped);
			break;
		case MotionEvent.ACTION_MOVE:
			touchMove(wrapped);
			break;
		case MotionEvent.ACTION_UP:
			touchUp(x, y);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchPointerUp(wrapped);
			break;
		}
		// Always consumes the event, so the gesture keeps delivering move and up events here.
		return true; 
	}
	
	/**
	 * Resets the click and drag reference points and stops any running fling, so a tap halts a
	 * moving map.
	 */
	private void touchDown(float x, float y) {
		long now = System.currentTimeMillis();
		touchDownPoint = new PointF(x, y);
		touchDownTS = now;
		prevDragPoint = new PointF(x, y);
		prevDragTS = now;
		motionX = null;
		motionY = null;
		velocityX = 0;
		velocityY = 0;
	}
	
	private void touchUp(float x, float y) {
		touchMode = TouchMode.NOTHING;
		prevDragPoint = null;
		// A short, nearly still touch counts as a click and is reported as a geographic position;
		// anything else ends a drag.
		if (isTouchClicked(x, y)) { // Click event
			if (onClickListener != null) {
				LatLngMercator position = mapController.tranformToGeo(x, y);
				onClickListener.onClick(position);
			}
		} else { // Drag event end
			if (velocityX == 0 && velocityY == 0) {
				// Switch to detailed rendering immediately
				mapController.setRenderMode(MapRenderer.RenderMode.DETAILED, true);
			} else {
				// Start motion with friction to rest
				motionX = Motion.createFrictionMotion(0, velocityX, 0.0004f);
				motionX.start();
				motionY = Motion.createFrictionMotion(0, velocityY, 0.0004f);
				motionY.start();
			}
		}
	}
	
	private void touchMove(WrapMotionEvent wrapped) {
		float x = wrapped.getX();
		float y = wrapped.getY();
		long now = System.currentTimeMillis();
		
		// No mode yet: the gesture turns into a drag only once it leaves the click window.
		// Dragging also drops the map out of NAVIGATING.
		if (touchMode == TouchMode.NOTHING) {
			// A click event still possible
			if (!isTouchClicked(x, y)) {
				touchMode = TouchMode.DRAG;
				setMapMode(MapMode.BROWSING);
				mapController.setRenderMode(MapRenderer.RenderMode.FAST, false);
			}
		} else if (touchMode == TouchMode.DRAG) {
			// Calculate movement difference
			float dx = prevDragPoint.x - x;
			float dy = prevDragPoint.y - y;
			// Move map
			mapController.moveMapCenterPx(dx, dy, true);
			invalidate();
			// Update velocity needed to slowly continue map at touch up
			velocityX = dx / (now - prevDragTS);
			velocityY = dy / (now - prevDragTS);
			if (velocityX > 0.4) {
				velocityX = 0.4f;
			} else if (velocityX < -0.4) {
				velocityX = -0.4f;
			}
			if (velocityY > 0.4) {
				velocityY = 0.4f;
			} else if (velocityY < -0.4) {
				velocityY = -0.4f;
			}
			// Memorize for next calculation
			prevDragPoint.set(x, y);
			prevDragTS = now;
		} else if (touchMode == TouchMode.ZOOM) {
			// We need at least two fingers on the screen
			float newDist = spacing(wrapped);
			if (newDist > 10f) {
				setZoomMode(ZoomMode.MANUAL);
				mapController.setRenderMode(MapRenderer.RenderMode.FAST, false);
				float factor = zoomOldDist / newDist;
				zoomOldDist = newDist;
				int newZoom = (int) (mapController.getZoom() * factor);
				setZoom(newZoom, false);
				invalidate();
			}
		}
	}
	
	private void touchPointerDown(WrapMotionEvent wrapped) {
		// Zoom mode starts only when the two fingers are more than 10 px apart; the midpoint is
		// recorded.
		zoomOldDist = spacing(wrapped);
		if (zoomOldDist > 10f) {
			midPoint(zoomMidPoint, wrapped);
			touchMode = TouchMode.ZOOM;
		}
	}
	
	private void touchPointerUp(WrapMotionEvent wrapped) {
		// Lifting any finger ends the pinch; a finger left down will start a fresh drag on its
		// next move.
		touchMode = TouchMode.NOTHING;
	}
	
	/**
	 * Both time and movement are measured from touch down. Example: an up 300 ms later at 3 px on
	 * X and 6 px on Y is not a click, because 6 exceeds 5.
	 */
	private boolean isTouchClicked(float x, float y) {
		long now = System.currentTimeMillis();
		float distanceX = Math.abs(touchDownPoint.x - x);
		float distanceY = Math.abs(touchDownPoint.y - y);
		return now - touchDownTS <= CLICK_TOUCH_TIME_THRESHOLD && 
				distanceX <= CLICK_TOUCH_DISTANCE_THRESHOLD && 
				distanceY <= CLICK_TOUCH_DISTANCE_THRESHOLD;
	}
	
	/**
	 * Distance between the first two pointers, or 0 with fewer than two, which the callers treat
	 * as below the 10 px threshold.
	 */
	private float spacing(WrapMotionEvent event) {
		float result = 0f;
		if (event.getPointerCount() >= 2) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			result = FloatMath.sqrt(x * x + y * y);
		}
		return result;
	}

	/**
	 * Leaves point unchanged when fewer than two pointers are present.
	 */
	private void midPoint(PointF point, WrapMotionEvent event) {
		if (event.getPointerCount() >= 2) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}
	}

	@Override
	public void onProviderAvailable(LocationProvider provider) {
		
	}

	@Override
	public void onProviderTemporarilyUnavailable(LocationProvider provider) {
		
	}
	
	@Override
	public void onLocationProviderChanged(LocationProvider oldProvider, LocationProvider newProvider) {
		updatePositionMarkerLook(newProvider);
	}

	@Override
	public void onLocationChanged(Location location, LocationProvider provider) {
		// Raw fixes move the map only while no route drives it. Only GPS fixes feed automatic
		// zoom, using speed with hysteresis against the current level.
		if (updateMode == UpdateMode.LOCATION) {
			updatePosition(location.getPosition(), location.getBearing());
		}
		if (updateMode == UpdateMode.LOCATION && provider == LocationProvider.GPS) {
			automaticZoomLevel = ZoomLevel.valueBySpeedRelative(location.getSpeed(), automaticZoomLevel);
			if (zoomMode == ZoomMode.AUTOMATIC) {
				setZoom(automaticZoomLevel, true);
			}
		}
		// A changed accuracy resizes the circle and forces a render.
		if (accuracyOverlay.getAccuracy() != location.getAccuracy()) {
			accuracyOverlay.setAccuracy(location.getAccuracy());
			mapController.forceRenderView();
		}
	}
	
	@Override
	public void onRoutePlanningRequested(Address destination) {
		// Not needed
	}

	@Override
	public void onRoutePlanning() {
		// Not needed
	}

	@Override
	public void onRouteLoaded(RouteInfo info, boolean rerouting) {
		// From now on route progress, not raw fixes, moves the map.
		updateMode = UpdateMode.ROUTE;
		mapController.forceRenderView();
		updateDestinationMarkerLook(info);
	}

	@Override
	public void onRouteLeft(RouteInfo info) {
		updateMode = UpdateMode.LOCATION;	
	}

	@Override
	public void onRouteSegmentChanged(RouteInfo info, int segment) {
		// Not needed
	}

	@Override
	public void onRoutePositionChanged(RouteInfo info) {
		// The automatic level is the lower of the distance-based and speed-based levels, comparing
		// by declaration order, so a near turn zooms in even at speed. Example: distance 500 gives
		// LEVEL_02 and speed 20 gives LEVEL_03, so LEVEL_02 wins.
		if (updateMode == UpdateMode.ROUTE) {
			updatePosition(info.getCurrentPosition(), info.getCurrentBearing());
			Location currentLocation = LocationManager.INSTANCE.getLastKnownLocation();
			ZoomLevel zoomLevelDistance = ZoomLevel.valueByDistanceRelative(info.getDistanceToAction(0, true), automaticZoomLevel);
			ZoomLevel zoomLevelSpeed = ZoomLevel.valueBySpeedRelative(currentLocation.getSpeed(), automaticZoomLevel);
			if (zoomLevelDistance.compareTo(zoomLevelSpeed) < 0) {
				automaticZoomLevel = zoomLevelDistance;
			} else {
				automaticZoomLevel = zoomLevelSpeed;
			}
			if (zoomMode == ZoomMode.AUTOMATIC) {
				setZoom(automaticZoomLevel, true);
			}
		}
	}

	@Override
	public void onArrival(RouteInfo info) {
		updateMode = UpdateMode.LOCATION;
	}

	@Override
	public void onNavigationCanceled(RouteInfo info) {
		// Not needed
	}
	
	/**
	 * Browsing moves the rotation center at once. While navigating, a jump longer than twice the
	 * zoom value is applied directly; shorter moves glide over 1 s. With zoom 800, a move of 1700
	 * jumps and a move of 1500 glides. The heading always animates toward 360 minus the bearing.
	 */
	private void updatePosition(LatLng wgsPosition, float bearing) {
		LatLngMercator current = mapController.getRotationCenter();
		LatLngMercator next = ProjectionConverter.wgs84ToMercator(wgsPosition);
		switch (mapMode) {
		case BROWSING:
			mapController.setRotationCenter(next, false);
			break;
		case NAVIGATING:
			if (!current.equals(next)) {
				if (current.distanceTo(next) > mapController.getZoom() *2) {
					mapController.setRotationCenter(next, false);
					mapController.setRotationCenterScreenPosition(ROTATION_CENTER_RELPOS_X, ROTATION_CENTER_RELPOS_Y, true);
				} else {
					motionLat = Motion.createLinearMotion(current.getLat(), next.getLat(), LOCATION_MOTION_DURATION);
					motionLon = Motion.createLinearMotion(current.getLng(), next.getLng(), LOCATION_MOTION_DURATION);
					motionLat.start();
					motionLon.start();
				}
			}
			setHeading(360f - bearing, true);
			break;
		}
		setHeading(360f - bearing, true);
	}
	
	private void updateViewModeByPreference(SharedPreferences preferences) {
		// Unknown values leave the tilt as it is; "2d" is flat and "3d" tilts by 45 degrees.
		String viewMode = preferences.getString("viewMode", "2d");
		if ("2d".equals(viewMode)) {
			mapController.setTiltAngle(0f, true);
		} else if ("3d".equals(viewMode)) {
			mapController.setTiltAngle(45f, true);
		}
	}
	
	private void updateZoomModeByPreference(SharedPreferences preferences) {
		// Auto zoom defaults to enabled when the preference is unset.
		boolean active = preferences.getBoolean("map.autoZoom.enabled", true);
		if (active) {
			zoomModePreference = ZoomMode.AUTOMATIC;
		} else {
			zoomModePreference = ZoomMode.MANUAL;
		}
		setZoomMode(zoomModePreference);
	}
	
	/**
	 * GPS shows the directed marker and hides the accuracy circle while navigating. Other
	 * providers show the undirected marker with the circle.
	 */
	private void updatePositionMarkerLook(LocationProvider provider) {
		if (provider == LocationProvider.GPS) {
			switch (mapMode) {
			case BROWSING:
				accuracyOverlay.setEnabled(true);
				positionMarker.setImageResource(R.drawable.map_position_marker_directed);
				break;
			case NAVIGATING:
				accuracyOverlay.setEnabled(false);
				positionMarker.setImageResource(R.drawable.map_position_marker_directed);
				break;
			}
		} else {
			accuracyOverlay.setEnabled(true);
			positionMarker.setImageResource(R.drawable.map_position_marker_undirected);
		}
	}

	private void updateDestinationMarkerLook(RouteInfo info) {
		// The destination is shown only when route rendering is on and a route exists; otherwise
		// it is hidden.
		if (mapController.isRenderRoute() && info != null) {
			LatLngMercator dest = ProjectionConverter.wgs84ToMercator(info.getDestinationPosition());
			destinationMarker.setPosition(dest);
			destinationMarker.setVisibility(VISIBLE);
		} else {
			destinationMarker.setVisibility(GONE);
		}
	}
	
	@Override
	public void onColorSchemeChanged(ColorScheme colorScheme) {
		updateColorScheme(colorScheme);
	}
	
	/**
	 * Each scheme swaps both the map style, which forces a render, and the renderer's background
	 * bitmap.
	 */
	private void updateColorScheme(ColorScheme colorScheme) {
		switch(colorScheme) {
		case DAYLIGHT:
			setMapStyle(new MapStyleDaylight(getContext()));
			mapRenderer.setBackgroundImage(BitmapFactory.decodeResource(getResources(), R.drawable.map_bg));
			break;
		case NIGHT:
			setMapStyle(new MapStyleNight(getContext()));
			mapRenderer.setBackgroundImage(BitmapFactory.decodeResource(getResources(), R.drawable.map_bg_night));
			break;
		}
	}
	
}
