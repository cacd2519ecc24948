/*
 * Runs navigation to a destination that is handed over as sticky EventBus events, and reports
 * whether the destination was reached. On view setup it takes the sticky LatLon and app
 * RoutingOptions events, converts them to the maps library's types, registers an arrival listener
 * and starts NavigationManager. Arrival ends the activity with RESULT_OK, and an interruption
 * confirmed in the back dialog ends it with RESULT_CANCELED. The listener is removed in onDestroy,
 * so the shared NavigationManager.INSTANCE no longer holds it after the activity is gone.
 */
package com.pribeza.swiftroutes.gui.navigation;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.pribeza.maps.geo.LatLng;
import com.pribeza.maps.navigation.NavigationListenerAdapter;
import com.pribeza.maps.navigation.NavigationManager;
import com.pribeza.maps.navigation.RoutingOptions;
import com.pribeza.maps.navigation.model.RouteInfo;
import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.LatLon;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionDialog;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionEventListener;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.WindowFeature;

/*
    Activity which runs the navigation to the destination without a title bar and handles its result.
    When the navigation finished with arrival on destination, Activity returns RESULT_OK,
    otherwise it returns RESULT_CANCELED.
 */
@EActivity(R.layout.activity_navigation)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class NavigationActivity extends Activity {

    /**
     * Kept in a field so the same instance that was added can be removed in onDestroy; only
     * onArrival is overridden.
     */
    private final NavigationListenerAdapter arrivalListener = new NavigationListenerAdapter() {
        @Override
        public void onArrival(RouteInfo routeInfo) {
            finishNavigation(true);
        }
    };

    @AfterViews
    void onViewsCreated() {
        // Keeps the screen on while this window is visible during navigation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // removeStickyEvent returns the event and clears it, so each posted destination is used
        // once; both events must be posted sticky before this activity starts, since their values
        // are read directly.
        LatLon dest = EventBus.getDefault().removeStickyEvent(LatLon.class);
        LatLng destination = new LatLng(dest.getLat(), dest.getLon());
        // The app's RoutingOptions is written fully qualified because the maps library's
        // RoutingOptions is the imported one.
        RoutingOptions routingOptions = convertRoutingOptions(
                EventBus.getDefault().removeStickyEvent(com.pribeza.swiftroutes.control.thrift.object.RoutingOptions.class));

        NavigationManager.INSTANCE.addRouteListener(arrivalListener);

        NavigationManager.INSTANCE.startNavigation(destination, routingOptions);
    }

    @Override
    protected void onDestroy() {
        NavigationManager.INSTANCE.removeRouteListener(arrivalListener);
        super.onDestroy();
    }

    /**
     * Copies the four avoid flags one to one; the names differ, with tolls going to avoidTollRoads
     * and dirt roads to avoidUnpavedRoads.
     */
    private RoutingOptions convertRoutingOptions(com.pribeza.swiftroutes.control.thrift.object.RoutingOptions routingOptions) {
        RoutingOptions.Builder builder = RoutingOptions.Builder.newInstance();
        builder.avoidFerries(routingOptions.isAvoidFerries());
        builder.avoidHighways(routingOptions.isAvoidHighways());
        builder.avoidTollRoads(routingOptions.isAvoidTolls());
        builder.avoidUnpavedRoads(routingOptions.isAvoidDirtRoads());
        return builder.build();
    }

    @Override
    public void onBackPressed() {
        String title = getResources().getString(R.string.interrupt_navigation);
        String content = getResources().getString(R.string.sure_interrupt_navigation);
        String btnLeftName = getResources().getString(R.string.yes);
        String btnRightName = getResources().getString(R.string.no);
        // The left button is yes and the right is no; only yes ends navigation, while no and back
        // just close the dialog and navigation goes on.
        final QuestionDialog dialog = new QuestionDialog(title, content, btnLeftName, btnRightName);
        dialog.createClickEvent(this, new QuestionEventListener() {
            @Override
            public void btnLeftPress() {
                dialog.close();
                finishNavigation(false);
            }

            @Override
            public void btnRightPress() {
                dialog.close();
            }

            @Override
            public void btnBackPress() {
                dialog.close();
            }
        });
        dialog.show();
    }

    /**
     * The one exit path for both arrival and interruption: it sets the result before finish so the
     * caller receives it.
     */
    private void finishNavigation (boolean isPassedRoute) {
        if (isPassedRoute){
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

}
