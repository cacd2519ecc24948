/*
 * Readies the tours screen. Before the base onCreate it injects the preferences manager, the
 * request manager and the running application. After it, the tours layout is set, the pager is
 * bound and the base class's onViewsCreated is called. The options menu comes from the tours menu
 * resource, and its exit item goes to onMenuExitClicked when the base class leaves it unhandled.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.preferences.PreferencesManager_;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;
import com.pribeza.swiftroutes.gui.common.viewpager.TNViewPager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToursActivity_
    extends ToursActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_tours);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the base onCreate can already use all three fields.
        preferencesManager = PreferencesManager_.getInstance_(this);
        requestManager = RequestManager_.getInstance_(this);
        // getInstance returns what the application's onCreate stored, so the field is null if that
        // has not run.
        application = SwiftRoutesApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_tours, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        // The exit id on this screen is menuExit, not the menuItemExit of the login screen.
        if (itemId_ == R.id.menuExit) {
            onMenuExitClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The pager is bound before onViewsCreated so that method can use it; a layout without
        // R.id.pager leaves it null.
        pager = ((TNViewPager) hasViews.internalFindViewById(R.id.pager));
        onViewsCreated();
    }

}
