/*
 * Callbacks from MessageDialog: its button and cancel by the back key.
 */
package com.pribeza.swiftroutes.gui.common.dialog.message;

public interface MessageEventListener {

    void btnPress();

    void btnBackPress();
}
