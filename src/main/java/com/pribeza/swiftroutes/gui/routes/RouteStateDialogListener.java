/*
 * Callback through which RouteStateDialogLayout reports a save with the chosen state, or a cancel,
 * to RouteListFragment.
 */
package com.pribeza.swiftroutes.gui.routes;

import com.pribeza.swiftroutes.control.thrift.object.RouteState;

public interface RouteStateDialogListener {

    void onBtnSaveClicked(RouteState newState);

    void onBtnCancelClicked();
}
