/*
 * Content view for QuestionDialog. After AndroidAnnotations inflates the layout and binds title,
 * question, btnLeft and btnRight by field name, onViewsCreated fills in the dialog's texts. It
 * then sends each button's clicks to the matching dialog method.
 */
package com.pribeza.swiftroutes.gui.common.dialog.question;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dialog_question)
public class QuestionDialogLayout extends LinearLayout {

    private final QuestionDialog dialog;

    @ViewById
    TextView title;
    @ViewById
    TextView question;
    @ViewById
    Button btnLeft;
    @ViewById
    Button btnRight;
    public QuestionDialogLayout(Context context, QuestionDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @AfterViews
    void onViewsCreated() {
        title.setText(dialog.getTitle());
        question.setText(dialog.getQuestion());

        btnLeft.setText(dialog.getBtnLeftText());
        // Left clicks go to btnLeftPress, which BaseActivity's exit dialog uses as yes.
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.btnLeftPress();
            }
        });

        btnRight.setText(dialog.getBtnRightText());
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.btnRightPress();
            }
        });
    }
}
