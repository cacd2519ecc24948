/*
 * Callbacks from QuestionDialog: left button, right button, and cancel.
 */
package com.pribeza.swiftroutes.gui.common.dialog.question;

public interface QuestionEventListener {

    void btnLeftPress();

    void btnRightPress();

    void btnBackPress();
}
