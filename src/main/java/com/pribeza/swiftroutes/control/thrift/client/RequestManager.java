/*
 * Runs the tour service calls over Thrift, using the compact protocol on HTTP. Each call runs on a
 * background thread and hands its outcome to a RequestListener on the UI thread. Every public call
 * opens a fresh transport through createConnection, which attaches any stored session key as a
 * header, and closes it in finally. login stores the key it receives, so later connections send
 * it. Failures go through processException, which reports either the service exception's own type
 * or CONNECTION_ERROR, always with a null result.
 */
package com.pribeza.swiftroutes.control.thrift.client;

import static com.pribeza.swiftroutes.control.constant.PreferencesConstants.SESSION_KEY_KEY;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.control.thrift.object.TourService;
import com.pribeza.swiftroutes.control.thrift.object.TourServiceException;
import com.pribeza.swiftroutes.control.thrift.response.TourResponse;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.EBean.Scope;
import org.androidannotations.annotations.UiThread;
import org.apache.commons.lang3.StringUtils;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;

@EBean(scope = Scope.Singleton)
public class RequestManager {

	@Bean
	PreferencesManager preferencesManager;

	/**
	 * Holds the last transport per thread; it is not cleared after closing, so the next call on
	 * that thread replaces it.
	 */
	private final ThreadLocal<THttpClient> httpClient = new ThreadLocal<>();

	@UiThread
	protected void onFinishedRequest(boolean processSuccessfully, Object result, ExceptionType exceptionType,
			RequestListener listener) {
		// With a null listener the outcome is dropped.
		if (listener != null) {
			listener.onFinishedRequest(processSuccessfully, result, exceptionType);
		}
	}

	private TourService.Client createConnection() throws Exception {
		// Stored per thread so closeConnection and login reach this call's transport, and calls
		// running at the same time keep their own.
		THttpClient httpClient = new THttpClient(SwiftRoutesApplication.TOUR_SERVER_URL);
		this.httpClient.set(httpClient);
		// Times are in milliseconds: 20 s to connect, 10 s per read.
		httpClient.setConnectTimeout(20000);
		httpClient.setReadTimeout(10000);
		httpClient.setCustomHeader("http.keepAlive", "false");
		TCompactProtocol protocol = new TCompactProtocol(httpClient);
		TourService.Client client = new TourService.Client(protocol);
		String key = preferencesManager.getString(SESSION_KEY_KEY);
		// Before the first login, or after the key is cleared, no key header is sent; an empty key
		// counts as absent.
		if (!StringUtils.isEmpty(key)) {
			httpClient.setCustomHeader("key", key);
		}
		return client;
	}

	private void closeConnection() {
		THttpClient httpClient = this.httpClient.get();
		if (httpClient != null && httpClient.isOpen()) {
			httpClient.close();
		}
	}

	private void processException(RequestListener listener, final Exception e) {
		// Service exceptions carry their own type; any other exception, such as a transport or
		// protocol error, is reported as CONNECTION_ERROR.
		if (e instanceof TourServiceException) {
			e.printStackTrace();
			onFinishedRequest(false, null, ((TourServiceException) e).getExceptionType(), listener);
		} else {
			e.printStackTrace();
			onFinishedRequest(false, null, ExceptionType.CONNECTION_ERROR, listener);
		}
	}

	@Background
	public void login(String login, String passwordHash, RequestListener listener) {
		try {
			TourService.Client client = createConnection();
			String key = client.login(login, passwordHash);
			// Saved so later connections send it, and also set on this transport so that the
			// getUserInfo call below already carries it.
			preferencesManager.set(SESSION_KEY_KEY, key);
			httpClient.get().setCustomHeader("key", key);
			onFinishedRequest(true, client.getUserInfo(), null, listener);
		} catch (final Exception e) {
			processException(listener, e);
		} finally {
			closeConnection();
		}
	}

	@Background
	public void getToursByClient(RequestListener listener) {
		try {
			TourService.Client client = createConnection();
			// One extra round trip per tour fetches its settings, so three tours mean four calls
			// on one connection; a failure on any tour fails the whole request.
			ArrayList<Tour> tours = new ArrayList<>(client.getToursByClient());
			HashMap<Long, Settings> settingsMap = new HashMap<>();
			for (Tour tour : tours) {
				long tourId = tour.getId();
				Settings settings = client.getSettingsByTour(tourId);
				// Settings are keyed by tour id; if an id repeats, the last settings fetched win.
				settingsMap.put(tourId, settings);
			}
			onFinishedRequest(true, new TourResponse(tours, settingsMap), null, listener);
		} catch (final Exception e) {
			processException(listener, e);
		} finally {
			closeConnection();
		}
	}

	@Background
	public void getRoutes(long tourId, RequestListener listener) {
		try {
			TourService.Client client = createConnection();
			onFinishedRequest(true, client.getRoutes(tourId), null, listener);
		} catch (Exception e) {
			processException(listener, e);
		} finally {
			closeConnection();
		}
	}

	@Background
	public void updateRouteState(long routeId, RouteState routeState, RequestListener listener) {
		try {
			TourService.Client client = createConnection();
			boolean result = client.updateRouteState(routeId, routeState);
			// The service's boolean serves as both the success flag and the result, so false is
			// reported as a failure with a null exception type.
			onFinishedRequest(result, result, null, listener);
		} catch (Exception e) {
			processException(listener, e);
		} finally {
			closeConnection();
		}
	}
}
