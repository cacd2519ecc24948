/*
 * Wires the login screen to its base activity. Before the base onCreate it injects the running
 * application and the request manager, and after it sets the login layout. The view-change
 * callback fired by that layout finds the two input fields and hooks the login button to
 * onLoginClicked. The options menu comes from the login menu resource, and its exit item goes to
 * onMenuExitClicked.
 */
package com.pribeza.swiftroutes.gui.login;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is current attach to it; the previous notifier
        // is put back after super.onCreate so other code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, so the input fields and button are bound
        // from here on and are still null while super.onCreate runs.
        setContentView(R.layout.activity_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = SwiftRoutesApplication_.getInstance();
        requestManager = RequestManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after every setContentView rebinds the views each time a layout is set, including
        // any later one.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_login, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class gets the first chance at the item; only an unhandled item is matched
        // against the exit entry.
        boolean handled = super.onOptionsItemSelected(item);
        if (handled) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menuItemExit) {
            onMenuExitClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inputUserName = ((EditText) hasViews.internalFindViewById(R.id.inputUserName));
        inputPassword = ((EditText) hasViews.internalFindViewById(R.id.inputPassword));
        View view_btnLogin = hasViews.internalFindViewById(R.id.btnLogin);
        // A layout without the button leaves the click unhooked instead of failing.
        if (view_btnLogin!= null) {
            view_btnLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onLoginClicked();
                }

            }
            );
        }
    }

}
