/*
 * Types and service of the tour server, as the app and the kept classes in
 * control/thrift/object use them. Tour, Location and RoutingOptions are kept as sources;
 * the build drops their generated copies.
 */
namespace java com.pribeza.swiftroutes.control.thrift.object

enum UserRole {
    CLIENT,
    DRIVER
}

enum RouteState {
    DEFAULT,
    STARTED,
    FINISHED
}

enum ExceptionType {
    CONNECTION_ERROR,
    LOGIN_FAILED,
    INVALID_SESSION
}

struct LatLon {
    1: double lat,
    2: double lon
}

/* Seconds: a tour's from midnight, a route's from its tour's earliest time. */
struct TimeWindow {
    1: i32 earliestTime,
    2: i32 latestTime
}

struct User {
    1: string login,
    2: UserRole userRole
}

struct StartPoint {
    1: LatLon position
}

struct RoutingOptions {
    1: bool avoidHighways,
    2: bool avoidTolls,
    3: bool avoidFerries,
    4: bool avoidDirtRoads,
    5: i32 vehicleHeight,
    6: i32 vehicleWidth,
    7: i32 vehicleLength,
    8: i32 vehicleWeight,
    9: i32 vehicleAxleLoad
}

struct Settings {
    1: RoutingOptions routingOptions
}

struct Location {
    1: LatLon latLon,
    2: optional string customId,
    3: optional i32 serviceTime,
    4: optional TimeWindow timeWindow
}

/* duration in seconds, distance in metres */
struct Route {
    1: i64 id,
    2: string name,
    3: i32 duration,
    4: i32 distance,
    5: Location destination,
    6: RouteState routeState
}

struct Tour {
    1: i64 id,
    2: User user,
    3: StartPoint startPoint,
    4: string name,
    5: i32 distance,
    6: i32 duration,
    7: i32 destinationCount,
    8: optional list<Route> routes,
    9: optional TimeWindow timeWindow
}

exception TourServiceException {
    1: ExceptionType exceptionType
}

service TourService {
    /* Returns the session key that the other calls expect in the HTTP header "key". */
    string login(1: string login, 2: string passwordHash) throws (1: TourServiceException e),
    User getUserInfo() throws (1: TourServiceException e),
    list<Tour> getToursByClient() throws (1: TourServiceException e),
    Settings getSettingsByTour(1: i64 tourId) throws (1: TourServiceException e),
    list<Route> getRoutes(1: i64 tourId) throws (1: TourServiceException e),
    bool updateRouteState(1: i64 routeId, 2: RouteState state) throws (1: TourServiceException e)
}
