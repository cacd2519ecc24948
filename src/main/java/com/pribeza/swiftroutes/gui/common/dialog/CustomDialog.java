/*
 * Base for the app's dialogs; a subclass must create dialog before show or close run.
 */
package com.pribeza.swiftroutes.gui.common.dialog;

import android.app.AlertDialog;

public class CustomDialog {

    protected AlertDialog dialog;

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
