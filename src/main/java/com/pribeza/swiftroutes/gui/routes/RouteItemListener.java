/*
 * Callback that a route row uses to report a click on its more button, along with its Route.
 */
package com.pribeza.swiftroutes.gui.routes;

import com.pribeza.swiftroutes.control.thrift.object.Route;

public interface RouteItemListener {
    void onBtnMoreClicked(Route route);
}
