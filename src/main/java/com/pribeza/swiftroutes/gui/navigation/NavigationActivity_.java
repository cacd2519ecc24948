/*
 * Prepares the navigation screen. It requests a window with no title, sets the navigation layout,
 * and once the views exist calls the base class's onViewsCreated. Unlike the other screens here,
 * it injects no beans and binds no view fields.
 */
package com.pribeza.swiftroutes.gui.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.pribeza.swiftroutes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationActivity_
    extends NavigationActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, and so after init_, which keeps the title request ahead of
        // the content.
        setContentView(R.layout.activity_navigation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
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
    public void onViewChanged(HasViews hasViews) {
        // Because this is reached from setContentView, onViewsCreated runs after the base onCreate
        // and can use any view of the layout.
        onViewsCreated();
    }

}
