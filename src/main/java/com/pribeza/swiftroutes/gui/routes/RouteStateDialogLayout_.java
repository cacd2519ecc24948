/*
 * Subclass that builds the state dialog layout. The constructor registers the instance for
 * view-change callbacks. build then calls onFinishInflate, which inflates dialog_route_state into
 * this layout once, binds the three radio buttons and the save and cancel clicks, and calls
 * onViewsCreated so the current state is checked. Creating the object without build leaves the
 * view fields null until onFinishInflate runs.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Route;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteStateDialogLayout_
    extends RouteStateDialogLayout
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RouteStateDialogLayout_(Context context, Route route, RouteStateDialogListener dialogListener) {
        super(context, route, dialogListener);
        init_();
    }

    public static RouteStateDialogLayout build(Context context, Route route, RouteStateDialogListener dialogListener) {
        RouteStateDialogLayout_ instance = new RouteStateDialogLayout_(context, route, dialogListener);
        // A view created in code is not passed through LayoutInflater, so onFinishInflate is
        // called here to inflate and bind it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.dialog_route_state, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is swapped in so that registration attaches this layout to
        // it, and the previous notifier is restored straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        radioDefault = ((RadioButton) hasViews.internalFindViewById(R.id.radioDefault));
        radioStarted = ((RadioButton) hasViews.internalFindViewById(R.id.radioStarted));
        radioFinished = ((RadioButton) hasViews.internalFindViewById(R.id.radioFinished));
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_btnCancel = hasViews.internalFindViewById(R.id.btnCancel);
        // A layout lacking either button id just leaves that button unbound.
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    RouteStateDialogLayout_.this.onBtnSaveClicked();
                }

            }
            );
        }
        if (view_btnCancel!= null) {
            view_btnCancel.setOnClickListener(new OnClickListener() {

                @Override
                public final void onClick(View view) {
                    RouteStateDialogLayout_.this.onBtnCancelClicked();
                }

            }
            );
        }
        // Runs last so the radio fields are assigned before initRadioButtons reads them.
        onViewsCreated();
    }

}
