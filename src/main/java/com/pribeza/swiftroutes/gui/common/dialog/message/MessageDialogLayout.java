/*
 * Content view for MessageDialog. AndroidAnnotations inflates the layout and binds the views by
 * field name before onViewsCreated runs. That method copies the dialog's texts into the views and
 * routes the button's clicks to the dialog.
 */
package com.pribeza.swiftroutes.gui.common.dialog.message;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dialog_message)
public class MessageDialogLayout extends LinearLayout {

    private final MessageDialog dialog;

    @ViewById
    TextView title;
    @ViewById
    TextView message;
    @ViewById
    Button btnOk;

    public MessageDialogLayout(Context context, MessageDialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @AfterViews
    void onViewsCreated() {
        title.setText(dialog.getTitle());
        message.setText(dialog.getMessage());

        btnOk.setText(dialog.getBtnText());
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.btnPress();
            }
        });
    }
}
