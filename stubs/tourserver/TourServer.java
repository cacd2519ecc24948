/*
 * Stand-in for the tour server that the app calls (TourService over HTTP, compact protocol, path
 * /TourServer/TourServlet). Users, tours, routes and routing options come from a JSON data file;
 * session keys and route states live in memory while it runs.
 */
package tourserver;

import com.google.gson.Gson;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.LatLon;
import com.pribeza.swiftroutes.control.thrift.object.Location;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.control.thrift.object.RoutingOptions;
import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.StartPoint;
import com.pribeza.swiftroutes.control.thrift.object.TimeWindow;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.control.thrift.object.TourService;
import com.pribeza.swiftroutes.control.thrift.object.TourServiceException;
import com.pribeza.swiftroutes.control.thrift.object.User;
import com.pribeza.swiftroutes.control.thrift.object.UserRole;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryBuffer;

/**
 * Start with the data file and the port: {@code TourServer tours.json 9090}, or in-process with
 * {@link #start(String, int)} (port 0 takes a free one). Listens on 127.0.0.1 only.
 */
public class TourServer implements TourService.Iface {

	public static final String PATH = "/TourServer/TourServlet";

	// The JSON data file: users, each client with its tours. TimeWindow and RoutingOptions are read
	// straight into the Thrift classes: all their fields are plain ones, written whether set or not.
	static class Data {
		List<UserData> users;
	}

	static class UserData {
		String login;
		String passwordHash;
		UserRole role;
		List<TourData> tours = new ArrayList<>();
	}

	static class TourData {
		long id;
		String name;
		int distance;
		int duration;
		TimeWindow timeWindow;
		Point startPoint;
		RoutingOptions routingOptions;
		List<RouteData> routes = new ArrayList<>();
	}

	static class RouteData {
		long id;
		String name;
		int duration;
		int distance;
		Point destination;
		RouteState state;
	}

	static class Point {
		double lat;
		double lon;
		String customId;
		Integer serviceTime;
		TimeWindow timeWindow;
	}

	private final Map<String, String> passwordHashes = new HashMap<>();
	private final Map<String, User> users = new HashMap<>();
	// Tours keep their routes here; the calls hand out copies.
	private final List<Tour> tours = new ArrayList<>();
	private final Map<Long, Settings> settings = new HashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	// The HTTP handler puts the request's "key" header here for the calls it runs on its thread.
	private final ThreadLocal<String> sessionKey = new ThreadLocal<>();
	private HttpServer server;

	TourServer(String dataFile) throws IOException {
		Data data = new Gson().fromJson(Files.readString(Path.of(dataFile)), Data.class);
		for (UserData u : data.users) {
			User user = new User(u.login, u.role);
			users.put(u.login, user);
			passwordHashes.put(u.login, u.passwordHash);
			for (TourData t : u.tours) {
				Tour tour = new Tour().setId(t.id).setUser(user).setName(t.name).setDistance(t.distance)
						.setDuration(t.duration).setDestinationCount(t.routes.size())
						.setStartPoint(new StartPoint(new LatLon(t.startPoint.lat, t.startPoint.lon)))
						.setTimeWindow(t.timeWindow).setRoutes(new ArrayList<>());
				for (RouteData r : t.routes) {
					tour.getRoutes().add(new Route(r.id, r.name, r.duration, r.distance, location(r.destination),
							r.state));
				}
				tours.add(tour);
				settings.put(t.id, new Settings(t.routingOptions));
			}
		}
	}

	private static Location location(Point p) {
		Location location = new Location().setLatLon(new LatLon(p.lat, p.lon)).setCustomId(p.customId)
				.setTimeWindow(p.timeWindow);
		if (p.serviceTime != null) {
			location.setServiceTime(p.serviceTime);
		}
		return location;
	}

	public static TourServer start(String dataFile, int port) throws IOException {
		TourServer tourServer = new TourServer(dataFile);
		TourService.Processor<TourServer> processor = new TourService.Processor<>(tourServer);
		tourServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		tourServer.server.createContext(PATH, exchange -> tourServer.handle(exchange, processor));
		tourServer.server.start();
		return tourServer;
	}

	private void handle(HttpExchange exchange, TourService.Processor<TourServer> processor) throws IOException {
		TMemoryBuffer out;
		sessionKey.set(exchange.getRequestHeaders().getFirst("key"));
		try {
			out = new TMemoryBuffer(1024);
			processor.process(new TCompactProtocol(new TIOStreamTransport(exchange.getRequestBody())),
					new TCompactProtocol(out));
		} catch (TException e) {
			throw new IOException(e);
		} finally {
			sessionKey.remove();
		}
		byte[] bytes = Arrays.copyOf(out.getArray(), out.length());
		exchange.getResponseHeaders().set("Content-Type", "application/x-thrift");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream body = exchange.getResponseBody()) {
			body.write(bytes);
		}
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Tour server at " + start(args[0], Integer.parseInt(args[1])).getUrl());
	}

	private User sessionUser() throws TourServiceException {
		User user = sessions.get(sessionKey.get());
		if (user == null) {
			throw new TourServiceException(ExceptionType.INVALID_SESSION);
		}
		return user;
	}

	private List<Tour> userTours() throws TourServiceException {
		User user = sessionUser();
		List<Tour> own = new ArrayList<>();
		for (Tour tour : tours) {
			if (tour.getUser().getLogin().equals(user.getLogin())) {
				own.add(tour);
			}
		}
		return own;
	}

	// A tour that is not the session user's is refused as INVALID_SESSION.
	private Tour userTour(long tourId) throws TourServiceException {
		for (Tour tour : userTours()) {
			if (tour.getId() == tourId) {
				return tour;
			}
		}
		throw new TourServiceException(ExceptionType.INVALID_SESSION);
	}

	@Override
	public synchronized String login(String login, String passwordHash) throws TourServiceException {
		String known = passwordHashes.get(login);
		if (known == null || !known.equalsIgnoreCase(passwordHash)) {
			throw new TourServiceException(ExceptionType.LOGIN_FAILED);
		}
		String key = UUID.randomUUID().toString();
		sessions.put(key, users.get(login));
		return key;
	}

	@Override
	public synchronized User getUserInfo() throws TourServiceException {
		return sessionUser().deepCopy();
	}

	@Override
	public synchronized List<Tour> getToursByClient() throws TourServiceException {
		List<Tour> result = new ArrayList<>();
		if (sessionUser().getUserRole() == UserRole.CLIENT) {
			for (Tour tour : userTours()) {
				result.add(tour.deepCopy().setRoutes(null));
			}
		}
		return result;
	}

	@Override
	public synchronized Settings getSettingsByTour(long tourId) throws TourServiceException {
		userTour(tourId);
		return settings.get(tourId).deepCopy();
	}

	@Override
	public synchronized List<Route> getRoutes(long tourId) throws TourServiceException {
		return userTour(tourId).deepCopy().getRoutes();
	}

	@Override
	public synchronized boolean updateRouteState(long routeId, RouteState state) throws TourServiceException {
		for (Tour tour : userTours()) {
			for (Route route : tour.getRoutes()) {
				if (route.getId() == routeId) {
					route.setRouteState(state);
					return true;
				}
			}
		}
		return false;
	}
}
