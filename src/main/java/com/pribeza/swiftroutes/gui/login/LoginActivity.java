/*
 * Collects a user name and password, sends a login request through RequestManager and, when a
 * client-role user logs in, chains a second request for that client's tours before opening the
 * tours screen. The progress dialog opened before the login request stays up across both requests
 * and is cancelled in whichever branch ends the chain. The tours response is stored in the shared
 * application object before ToursActivity_ is started. The exit menu item and the back button both
 * go to exitPressed from BaseActivity.
 */
package com.pribeza.swiftroutes.gui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.User;
import com.pribeza.swiftroutes.control.thrift.object.UserRole;
import com.pribeza.swiftroutes.control.thrift.response.TourResponse;
import com.pribeza.swiftroutes.gui.BaseActivity;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;
import com.pribeza.swiftroutes.gui.tours.ToursActivity_;
import com.pribeza.swiftroutes.utils.HashUtils;

import java.util.HashMap;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;

/*
    Activity which displays a login screen to the user. When the login is triggered,
    the login request is sent through the RequestManager.
 */
@EActivity(R.layout.activity_login)
@OptionsMenu(R.menu.menu_login)
public class LoginActivity extends BaseActivity {

    @App
    SwiftRoutesApplication application;

    @ViewById
    EditText inputUserName;
    @ViewById
    EditText inputPassword;
    @Bean
    RequestManager requestManager;

    /**
     * Set by showLoginLoader and cancelled by hideLoginLoader, so each hide must follow a show in
     * the same login attempt.
     */
    private ProgressDialog loadDialog;

    @OptionsItem(R.id.menuItemExit)
    void onMenuExitClicked() {
        exitPressed();
    }

    @Click(R.id.btnLogin)
    void onLoginClicked() {
        // The user name is trimmed but the password is not, so leading or trailing spaces in a
        // password are kept.
        String userName = StringUtils.trim(inputUserName.getText().toString());
        String password = inputPassword.getText().toString();

        // A user name of only spaces trims to empty and is rejected here, before any dialog opens
        // or request is sent.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(password)) {
            showToast(R.string.required_login_fields);
            return;
        }

        // Only the result of HashUtils.createMD5Text is passed on to the request; the plain
        // password goes no further.
        String passwordMd5 = HashUtils.createMD5Text(password);
        showLoginLoader();
        requestManager.login(userName, passwordMd5, new RequestListener() {
            @Override
            public void onFinishedRequest(boolean processSuccessfully, Object response, ExceptionType exceptionType) {
                processLoginResponse(processSuccessfully, response, exceptionType);
            }
        });
    }

    private void processLoginResponse(boolean processSuccessfully, Object response, ExceptionType exceptionType) {
        // Branches in order: a client login moves on to loading tours with the loader still
        // showing; a non-client login stops with a role message; a LOGIN_FAILED failure shows the
        // credentials message; any other failure shows the generic request error. A successful
        // response is cast to User.
        if (processSuccessfully && ((User) response).getUserRole() == UserRole.CLIENT) {
            requestManager.getToursByClient(new RequestListener() {
                @Override
                public void onFinishedRequest(boolean processSuccessfully, Object response, ExceptionType exceptionType) {
                    processToursResponse(processSuccessfully, response, exceptionType);
                }
            });
        } else if (processSuccessfully && ((User) response).getUserRole() != UserRole.CLIENT) {
            hideLoginLoader();
            showToast(R.string.error_not_client);
        } else if (exceptionType == ExceptionType.LOGIN_FAILED) {
            hideLoginLoader();
            showToast(R.string.login_failed);
        } else {
            hideLoginLoader();
            showToast(R.string.error_in_login_request);
        }
    }

    private void processToursResponse(boolean processSuccessfully, Object response, ExceptionType exceptionType) {
        // The loader is cancelled first because this callback ends the chain started in
        // onLoginClicked, whether or not the tours arrived.
        hideLoginLoader();
        if (processSuccessfully) {
            TourResponse tourResponse = (TourResponse) response;
            // The routes map is reset to an empty map, then settings and tours from the response
            // are stored, all before the next screen starts.
            application.setRoutesMap(new HashMap<>());
            application.setSettingsMap(tourResponse.getTourSettingsMap());
            application.setTours(tourResponse.getTours());
            startActivity(new Intent(this, ToursActivity_.class));
            // Finishing removes the login screen from the back stack, so going back from the tours
            // screen does not return here.
            finish();
        } else {
            showToast(R.string.error_in_login_request);
        }
    }

    private void showLoginLoader() {
        loadDialog = ProgressDialog.show(this,
                getResources().getString(R.string.empty),
                getResources().getString(R.string.login_in_progress));
    }

    private void hideLoginLoader() {
        loadDialog.cancel();
    }

    /**
     * Back does the same as the exit menu item instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        exitPressed();
    }
}
