/*
 * One-button dialog whose texts are fixed at construction. createClickEvent stores the listener,
 * builds the content view through the generated MessageDialogLayout_, which reads the texts back
 * through the getters, and creates the AlertDialog. show, close and setCancelable need
 * createClickEvent to have run.
 */
package com.pribeza.swiftroutes.gui.common.dialog.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pribeza.swiftroutes.gui.common.dialog.CustomDialog;

public class MessageDialog extends CustomDialog {

    private final String title;
    private final String message;
    private final String btnText;
    private MessageEventListener messageEvent;

    public MessageDialog(String title, String message, String btnText) {
        this.title = title;
        this.message = message;
        this.btnText = btnText;
    }

    public void createClickEvent(Activity activity, final MessageEventListener messageEvent) {
        this.messageEvent = messageEvent;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(MessageDialogLayout_.build(activity.getApplicationContext(), this));
        dialog = builder.create();
        // Cancel, as from the back key, goes to btnBackPress, so the listener learns of dismissal
        // that did not come through the button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                messageEvent.btnBackPress();
            }
        });
    }

    /**
     * Called by the layout's button; the dialog stays open unless the listener closes it.
     */
    public void btnPress() {
        messageEvent.btnPress();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
