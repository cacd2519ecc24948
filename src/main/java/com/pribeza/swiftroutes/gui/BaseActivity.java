/*
 * Base activity that gives subclasses an exit confirmation, a resource string lookup and long
 * toasts. exitPressed builds a QuestionDialog with yes on the left and no on the right, wires its
 * listener, then shows it.
 */
package com.pribeza.swiftroutes.gui;

import android.app.Activity;
import android.widget.Toast;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionDialog;
import com.pribeza.swiftroutes.gui.common.dialog.question.QuestionEventListener;

public class BaseActivity extends Activity {

    protected void exitPressed() {
        final String title = getStr(R.string.exit);
        final String question = getStr(R.string.sure_exit);
        final String btnLeftText = getStr(R.string.yes);
        final String btnRightText = getStr(R.string.no);
        final QuestionDialog dialog = new QuestionDialog(title, question, btnLeftText, btnRightText);
        // createClickEvent must run before show, since it creates the AlertDialog that show uses.
        dialog.createClickEvent(this, new QuestionEventListener() {
            @Override
            public void btnLeftPress() {
                // Only the left button ends the activity, and it closes the dialog first. Right
                // and back/cancel just close the dialog and leave the activity running.
                dialog.close();
                finish();
            }

            @Override
            public void btnRightPress() {
                dialog.close();
            }

            @Override
            public void btnBackPress() {
                dialog.close();
            }
        });
        dialog.show();
    }

    protected String getStr(int resId) {
        return getResources().getString(resId);
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
