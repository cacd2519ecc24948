/*
 * Dialog body for changing a route's state: one of three radio buttons is checked to match the
 * route's current state, and the save and cancel buttons pass the chosen state, or the cancel, to
 * the listener given in the constructor. The radio fields are filled before onViewsCreated runs.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Route;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dialog_route_state)
public class RouteStateDialogLayout extends LinearLayout {

    @ViewById RadioButton radioDefault;
    @ViewById RadioButton radioStarted;
    @ViewById RadioButton radioFinished;

    private Route route;

    private RouteStateDialogListener dialogListener;

    public RouteStateDialogLayout(Context context, Route route, RouteStateDialogListener dialogListener) {
        super(context);
        this.route = route;
        this.dialogListener = dialogListener;
    }

    @AfterViews void onViewsCreated(){
        initRadioButtons();
    }

    /**
     * A state other than these three leaves no radio button checked.
     */
    private void initRadioButtons() {
        switch(route.getRouteState()){
            case DEFAULT:
                radioDefault.setChecked(true);
                break;
            case STARTED:
                radioStarted.setChecked(true);
                break;
            case FINISHED:
                radioFinished.setChecked(true);
                break;
        }
    }

    /**
     * Checks the radio buttons in order DEFAULT, STARTED, then falls back to FINISHED, so a dialog
     * with nothing checked saves FINISHED. A null listener makes both buttons do nothing.
     */
    @Click(R.id.btnSave)
    void onBtnSaveClicked(){
        RouteState newState;

        if(radioDefault.isChecked()){
            newState = RouteState.DEFAULT;
        } else if(radioStarted.isChecked()){
            newState = RouteState.STARTED;
        } else{
            newState = RouteState.FINISHED;
        }

        if(dialogListener != null){
            dialogListener.onBtnSaveClicked(newState);
        }
    }

    @Click(R.id.btnCancel)
    void onBtnCancelClicked(){
        if(dialogListener != null){
            dialogListener.onBtnCancelClicked();
        }
    }
}
