/*
 * Shows the route list and, when a route is tapped, checks for fine location permission and then
 * phone state permission, one request at a time, before opening navigation to that route's
 * destination. A route still in the DEFAULT state is first marked STARTED on the server, and
 * navigation opens only after that succeeds. When navigation returns, its result becomes FINISHED
 * or STARTED and is sent to the server. The selectedRoute field links these steps: a tap sets it,
 * and the start and finish paths read it and clear it. Each row's more button opens a dialog that
 * changes a route's state directly, with stateLoader shown while any server update runs.
 */
package com.pribeza.swiftroutes.gui.routes;

import static com.pribeza.swiftroutes.control.constant.Constant.ACTIVITY_REQUEST_CODE_PERMISSION;
import static com.pribeza.swiftroutes.control.constant.Constant.PERMISSION_REQUEST_CODE_LOCATION;
import static com.pribeza.swiftroutes.control.constant.Constant.PERMISSION_REQUEST_CODE_PHONE_STATE;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.widget.ListView;
import android.widget.Toast;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.gui.common.dialog.message.MessageDialog;
import com.pribeza.swiftroutes.gui.common.dialog.message.MessageEventListener;
import com.pribeza.swiftroutes.gui.navigation.NavigationActivity_;
import com.pribeza.swiftroutes.gui.tours.ToursActivity_;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_route_list)
public class RouteListFragment extends Fragment implements RouteItemListener {

    /**
     * Location requests use this code and phone state requests use
     * PERMISSION_REQUEST_CODE_PHONE_STATE; neither code is read back, because results are told
     * apart by permission name.
     */
    private final int permissionRequestCode = PERMISSION_REQUEST_CODE_LOCATION;

    /**
     * These permission names are compile-time constants held in final fields, which lets them
     * serve as String case labels in onRequestPermissionsResult.
     */
    private final String gpsPermission = Manifest.permission.ACCESS_FINE_LOCATION;
    private final String phoneStatePermission = Manifest.permission.READ_PHONE_STATE;

    /**
     * Being final and set from constants lets both request codes serve as case labels in
     * onActivityResult, where they must differ to tell a navigation result from a return from
     * settings.
     */
    private final int navigationRequestCode = 1;
    private final int localSettingsRequestCode = ACTIVITY_REQUEST_CODE_PERMISSION;


    @App SwiftRoutesApplication application;

    @ViewById ListView listRoute;

    @Bean RouteAdapter routeAdapter;
    @Bean RequestManager requestManager;

    /**
     * The route being navigated, set on item click and cleared after a failed start or a
     * successful final state upload.
     */
    private Route selectedRoute;

    /**
     * Only the most recent progress dialog is kept; hideStateLoader cancels whatever this field
     * holds.
     */
    private ProgressDialog stateLoader;
    private AlertDialog moreDialog;
    private AlertDialog permissionDialog;

    /**
     * Maps each permission name to the System.currentTimeMillis() value at which it was last
     * requested, so a result can be timed against its request.
     */
    private Map<String, Long> latestRequestTimes = new HashMap<>();

    public RouteListFragment() {
    }

    /**
     * Runs once the list view is bound; registering this fragment as item listener is what routes
     * each row's more button to onBtnMoreClicked.
     */
    @AfterViews void onViewsCreated(){
        routeAdapter.setItemListener(this);
        listRoute.setAdapter(routeAdapter);
    }

    public void updateRoutes(){
        routeAdapter.updateAdapter();
    }

    /**
     * Clicks on items that are not Route objects are ignored and leave selectedRoute unchanged.
     */
    @ItemClick void listRouteItemClicked(Object object){
        if(object instanceof Route){
            selectedRoute = (Route) object;

            checkPermissionsBeforeNavigation();
        }
    }

    /**
     * Each granted result calls back into this method, so a user who grants both permissions
     * passes through it three times: it asks for location, then for phone state, then starts
     * navigation.
     */
    private void checkPermissionsBeforeNavigation(){
        if(!hasPermission(gpsPermission)){
            showPermissionRequest(gpsPermission, permissionRequestCode);
        } else if(!hasPermission(phoneStatePermission)){
            showPermissionRequest(phoneStatePermission, PERMISSION_REQUEST_CODE_PHONE_STATE);
        } else{
            startNavigation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request carries exactly one permission, so only index 0 is inspected and an empty
        // result, such as an interrupted request, is dropped.
        if(permissions.length == 0 || grantResults.length == 0) return;

        String recentPermission = permissions[0];

        // An answer right after the request means no prompt was shown, so the app settings are offered instead
        if(isTooFastResponse(recentPermission)){
            switch(permissions[0]){
                case gpsPermission:
                    showPermissionDialog(R.string.gps_dialog_title, R.string.gps_dialog_message);
                    return;

                case phoneStatePermission:
                    showPermissionDialog(R.string.phone_state_dialog_title, R.string.phone_state_dialog_message);
                    return;
            }
        }
        // A denial that arrives after a visible prompt just stops; tapping the route again asks
        // again.
        if(grantResults[0] != PackageManager.PERMISSION_GRANTED) return;

        checkPermissionsBeforeNavigation();
    }

    /**
     * Destination coordinates and routing options are posted as sticky events before the activity
     * starts, so the navigation screen can read them after it is created.
     */
    private void startNavigation(){
        EventBus.getDefault().postSticky(selectedRoute.getDestination().getLatLon());
        EventBus.getDefault().postSticky(application.getSelectedTourSettings().getRoutingOptions());
        Intent intent = new Intent(getActivity(), NavigationActivity_.class);

        // A route that is already STARTED or FINISHED opens navigation at once with no server
        // call.
        if(selectedRoute.getRouteState() == RouteState.DEFAULT){
            updateRouteState(RouteState.STARTED, intent);
        } else{
            startActivityForResult(intent, navigationRequestCode);
        }
    }

    /**
     * PermissionChecker returns a granted or denied code, so any result other than
     * PERMISSION_GRANTED counts as missing.
     */
    private boolean hasPermission(String permission){
        return (PermissionChecker.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission(String permission, int requestCode){
        ActivityCompat.requestPermissions(getActivity(), new String[] { permission }, requestCode);
    }

    /**
     * Example: a request recorded at 10,000 ms answered at 10,300 ms gives 300 ≤ 500, so true;
     * answered at 11,200 ms it gives 1,200, so false. A permission never requested has no entry
     * and yields false.
     */
    private boolean isTooFastResponse(String permission){
        Long latestRequestTime = latestRequestTimes.get(permission);

        if(latestRequestTime != null && (System.currentTimeMillis() - latestRequestTime) <= 500){
            return true;
        }
        return false;
    }

    private void showPermissionRequest(String permission, int requestCode){
        // The time is stored before the request is made, so the result handler always finds it.
        latestRequestTimes.put(permission, System.currentTimeMillis());

        requestPermission(permission, requestCode);
    }

    /**
     * The positive button opens the system app-details settings page for this package and closes
     * the dialog; no other button is set.
     */
    private void showPermissionDialog(int titleId, int messageId){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(titleId);
        builder.setMessage(messageId);

        builder.setPositiveButton(R.string.button_permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                // The return from settings arrives in onActivityResult under
                // localSettingsRequestCode.
                startActivityForResult(intent, localSettingsRequestCode);

                closePermissionDialog();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_info);

        permissionDialog = builder.show();
    }

    /**
     * Safe to call when no dialog is open; clearing the field keeps a later call from dismissing a
     * stale dialog.
     */
    private void closePermissionDialog(){
        if(permissionDialog != null){
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * The route's state changes locally and the list refreshes only after the server confirms.
     * Saving an unchanged state only closes the dialog, and a failure shows a toast while the
     * dialog stays open so the user can retry.
     */
    @Override
    public void onBtnMoreClicked(final Route route) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        RouteStateDialogLayout dialogLayout = RouteStateDialogLayout_.build(getActivity(), route, new RouteStateDialogListener(){

            @Override
            public void onBtnSaveClicked(final RouteState newState) {
                RouteState prevState = route.getRouteState();

                if(prevState == newState){
                    // moreDialog is assigned below before the dialog is shown, so it is set by the
                    // time any button can fire. It is reassigned each time the more button is
                    // pressed.
                    moreDialog.dismiss();
                } else{
                    showStateLoader();

                    requestManager.updateRouteState(route.getId(), newState, new RequestListener() {
                        @Override
                        public void onFinishedRequest(boolean successful, Object result, ExceptionType exceptionType) {
                            hideStateLoader();

                            if(successful){
                                route.setRouteState(newState);
                                routeAdapter.notifyDataSetChanged();
                                moreDialog.dismiss();
                            } else{
                                Toast.makeText(getActivity(), R.string.error_in_route_state, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onBtnCancelClicked() {
                moreDialog.dismiss();
            }
        });

        builder.setView(dialogLayout);

        moreDialog = builder.create();
        moreDialog.show();
    }

    /**
     * Used only on the DEFAULT to STARTED start path, so navigation opens only after the server
     * has accepted the new state; on failure the selection is dropped.
     */
    private void updateRouteState(final RouteState newState, final Intent navigationIntent){
        showStateLoader();

        requestManager.updateRouteState(selectedRoute.getId(), newState, new RequestListener() {
            @Override
            public void onFinishedRequest(boolean successful, Object result, ExceptionType exceptionType) {
                hideStateLoader();

                if(successful){
                    selectedRoute.setRouteState(newState);
                    routeAdapter.notifyDataSetChanged();

                    startActivityForResult(navigationIntent, navigationRequestCode);
                } else{
                    Toast.makeText(getActivity(), R.string.error_in_route_state, Toast.LENGTH_LONG).show();
                    selectedRoute = null;
                }
            }
        });
    }

    /**
     * ProgressDialog.show both builds and displays the dialog; it is stored so the request
     * callback can cancel it.
     */
    private void showStateLoader() {
        String title = getResources().getString(R.string.empty);
        String message = getResources().getString(R.string.route_state_in_progress);
        stateLoader = ProgressDialog.show(getActivity(), title, message);
    }

    /**
     * Called first in every request callback, so the loader closes whether the update succeeded or
     * not.
     */
    private void hideStateLoader(){
        stateLoader.cancel();
    }

    /**
     * For a navigation result, RESULT_OK means the route is finished, and any other code, such as
     * backing out, leaves it STARTED.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case navigationRequestCode:
                boolean completed = resultCode == Activity.RESULT_OK;
                onFinishedNavigation(completed ? RouteState.FINISHED : RouteState.STARTED);

                break;

            case localSettingsRequestCode:
                // After the user returns from app settings, the tours screen starts again and the
                // hosting activity is finished.
                startActivity(new Intent(getActivity(), ToursActivity_.class));
                getActivity().finish();

                break;
        }
    }

    /**
     * No server call is made when the route already holds the target state, for example a STARTED
     * route whose navigation was left early, and selectedRoute then stays set. A failed upload
     * opens a retry dialog.
     */
    public void onFinishedNavigation(final RouteState newState){
        if(selectedRoute.getRouteState() != newState){
            showStateLoader();

            requestManager.updateRouteState(selectedRoute.getId(), newState, new RequestListener() {
                @Override
                public void onFinishedRequest(boolean successful, Object result, ExceptionType exceptionType) {
                    hideStateLoader();

                    if(successful){
                        selectedRoute.setRouteState(newState);
                        routeAdapter.notifyDataSetChanged();

                        selectedRoute = null;
                    } else{
                        showUploadErrorDialog(newState);
                    }
                }
            });
        }
    }

    /**
     * The dialog cannot be cancelled and back press does nothing, so its button, which retries
     * onFinishedNavigation with the same state, is the only way out; each failure shows the dialog
     * again.
     */
    private void showUploadErrorDialog(final RouteState newState){
        String title = getResources().getString(R.string.unsuccess_route_state_title);
        String message = getResources().getString(R.string.unsuccess_route_state_message);
        String btnMessage = getResources().getString(R.string.upload);

        final MessageDialog dialog = new MessageDialog(title, message, btnMessage);
        dialog.createClickEvent(getActivity(), new MessageEventListener() {
            @Override
            public void btnPress() {
                dialog.close();
                onFinishedNavigation(newState);
            }

            @Override
            public void btnBackPress() {}
        });

        dialog.setCancelable(false);
        dialog.show();
    }

}
