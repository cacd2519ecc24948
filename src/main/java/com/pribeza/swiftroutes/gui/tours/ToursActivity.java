/*
 * Two-page screen: page 0 lists tours and page 1 lists the routes of the selected tour. Swiping is
 * off, so only this class changes pages. Picking a tour stores it in the application, then either
 * uses the cached routes and settings or fetches the routes behind a progress dialog. The screen
 * moves to page 1 only if the tour has routes. Back on page 1 returns to page 0, while back on
 * page 0 or the exit menu asks for confirmation before finishing.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.preferences.PreferencesManager;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.Settings;
import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionDialog;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionEventListener;
import com.pribeza.swiftroutes.gui.common.viewpager.FixedSpeedScroller;
import com.pribeza.swiftroutes.gui.common.viewpager.TNViewPager;
import com.pribeza.swiftroutes.gui.routes.RouteListFragment;
import com.pribeza.swiftroutes.gui.routes.RouteListFragment_;

import java.lang.reflect.Field;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.collections4.CollectionUtils;

@EActivity(R.layout.activity_tours)
@OptionsMenu(R.menu.menu_tours)
public class ToursActivity extends FragmentActivity implements TourSelectListener {

    @Bean
    PreferencesManager preferencesManager;
    @Bean
    RequestManager requestManager;

    @App
    SwiftRoutesApplication application;

    @ViewById
    TNViewPager pager;

    /**
     * Tracks the page shown: 0 for tours, 1 for routes. onBackPressed relies on it, and it stays
     * in step with the pager because users cannot swipe.
     */
    private int actualPage = 0;
    /**
     * Set when the pager creates or restores page 1 and null before that. Permission results are
     * forwarded only once it exists.
     */
    private RouteListFragment routeListFragment;
    private ProgressDialog dialog;

    @AfterViews
    void onViewsCreated() {
        pager.setPagingEnabled(false);
        pager.setAdapter(new TourFragmentAdapter(getSupportFragmentManager()));
        // Programmatic page changes slide over 450 ms.
        updateSlideTime(450);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (routeListFragment != null) {
            routeListFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void updateSlideTime(int duration) {
        try {
            Field mScroller;
            // Replaces ViewPager's private scroller by reflection with one of fixed duration. If
            // the field cannot be read or set, the exception is swallowed and the default scroller
            // stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(), new DecelerateInterpolator());
            scroller.setCustomDuration(duration);
            mScroller.set(pager, scroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSelectTour(Tour tour) {
        application.setSelectedTour(tour);
        // Routes and settings are cached per tour id, and a fetch happens if either is missing.
        // For example, cached routes with no cached settings still send a request, although the
        // request only asks for routes.
        List<Route> routeList = application.getRoutesMap().get(tour.getId());
        Settings routeSettings = application.getSettingsMap().get(tour.getId());
        if (routeList == null || routeSettings == null) {
            showRoutesLoader();
            requestManager.getRoutes(tour.getId(), new RequestListener() {
                @Override
                public void onFinishedRequest(boolean success, Object result, ExceptionType errorType) {
                    processRouteResponse(success, result, errorType);
                }
            });

        } else {
            stepToRoutes();
        }
    }

    private void processRouteResponse(boolean success, Object result, ExceptionType errorType) {
        // The progress dialog is dismissed first, whatever the outcome.
        hideRoutesLoader();
        if (success) {
            @SuppressWarnings("unchecked")
            List<Route> routeList = (List<Route>)result;
            // The routes go both into the application's cache and onto the selected tour object,
            // which stepToRoutes reads.
            application.putRoutesToSelectedTour(routeList);
            application.getSelectedTour().setRoutes(routeList);
            stepToRoutes();
        } else {
            hideRoutesLoader();
            // On failure the selection is cleared and the tour list stays shown.
            application.setSelectedTour(null);
            showToast(R.string.error_in_data_download);
        }
    }

    protected void showToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show();
    }

    protected void showToast(String data) {
        Toast.makeText(this, data, Toast.LENGTH_LONG).show();
    }

    private void stepToRoutes() {
        // CollectionUtils.isEmpty treats null as empty, so a tour with no routes stays on page 0
        // and shows a toast.
        if (!CollectionUtils.isEmpty(application.getSelectedTour().getRoutes())) {
            // The route fragment is refreshed before page 1 is shown, so it displays the newly
            // selected tour.
            routeListFragment.updateRoutes();
            actualPage = 1;
            pager.setCurrentItem(actualPage);
        } else {
            showToast(getString(R.string.empty_route_list));
        }
    }

    @OptionsItem(R.id.menuExit)
    void onMenuExitClicked() {
        exitPressed();
    }

    private void showRoutesLoader() {
        dialog = ProgressDialog.show(this, getResources().getString(R.string.empty), getResources().getString(R.string.route_in_progress));
    }

    private void hideRoutesLoader() {
        // Needs a prior showRoutesLoader, because dialog holds the last progress dialog shown.
        dialog.cancel();
    }

    @Override
    public void onBackPressed() {
        // On the routes page, back returns to tours; on the tours page, back asks to exit.
        if (actualPage == 1) {
            actualPage = 0;
            pager.setCurrentItem(actualPage);
        } else {
            exitPressed();
        }
    }

    private void exitPressed() {
        String title = getResources().getString(R.string.exit);
        String message = getResources().getString(R.string.sure_exit);
        String yes = getResources().getString(R.string.yes);
        String no = getResources().getString(R.string.no);
        // This local dialog shadows the progress dialog field, so the listener below closes the
        // question dialog.
        QuestionDialog dialog = new QuestionDialog(title, message, yes, no);
        dialog.createClickEvent(this, new QuestionEventListener() {
            @Override
            public void btnLeftPress() {
                // The left button confirms: it closes the dialog and finishes the activity. The
                // other two only close it.
                dialog.close();
                ToursActivity.this.finish();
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

    public class TourFragmentAdapter extends FragmentPagerAdapter {

        public TourFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 1 creates the route fragment and records it. Any other position, in
            // practice 0, creates a tour list with this activity as its listener.
            if (i == 1) {
                routeListFragment = new RouteListFragment_();
                return routeListFragment;
            } else {
                TourListFragment tourListFragment = new TourListFragment_();
                tourListFragment.bind(ToursActivity.this);
                return tourListFragment;
            }
        }

        /**
         * A recreated activity gets its restored pages here without a call to getItem, so they are
         * kept and bound here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 1) {
                routeListFragment = (RouteListFragment) fragment;
            } else {
                ((TourListFragment) fragment).bind(ToursActivity.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the actualPage values 0 and 1.
            return 2;
        }
    }

}
