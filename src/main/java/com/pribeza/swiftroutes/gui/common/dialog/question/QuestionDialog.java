/*
 * Two-button dialog with a title and a question, whose texts are fixed at construction.
 * createClickEvent stores the listener, builds the content view through the generated
 * QuestionDialogLayout_, which reads the texts via the getters, and creates the AlertDialog. show,
 * close and setCancelable rely on that AlertDialog.
 */
package com.pribeza.swiftroutes.gui.common.dialog.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pribeza.swiftroutes.gui.common.dialog.CustomDialog;

public class QuestionDialog extends CustomDialog {

    private final String title;
    private final String question;
    private final String btnLeftText;
    private final String btnRightText;
    private QuestionEventListener questionEvent;

    public QuestionDialog(String title, String question, String btnLeftText, String btnRightText) {
        this.title = title;
        this.question = question;
        this.btnLeftText = btnLeftText;
        this.btnRightText = btnRightText;
    }

    public void createClickEvent(Activity activity, final QuestionEventListener questionEvent) {
        this.questionEvent = questionEvent;

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(QuestionDialogLayout_.build(activity.getApplicationContext(), this));

        dialog = builder.create();
        // Cancel goes to btnBackPress; BaseActivity treats it like the right button and closes
        // without further action.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                questionEvent.btnBackPress();
            }
        });
    }

    /**
     * The layout's buttons call these; neither closes the dialog itself, so each listener method
     * must call close to dismiss it.
     */
    public void btnLeftPress() {
        questionEvent.btnLeftPress();
    }

    public void btnRightPress() {
        questionEvent.btnRightPress();
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getBtnLeftText() {
        return btnLeftText;
    }

    public String getBtnRightText() {
        return btnRightText;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }
}
