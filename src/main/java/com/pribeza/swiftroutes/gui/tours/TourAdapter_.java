/*
 * Generated subclass that injects TourAdapter without reflection. Each factory stores the context
 * and runs init_, which sets the application and context fields and then calls initAdapter. The
 * tour list is therefore loaded during construction. rebind swaps the context and repeats the same
 * steps, which reads the tour list again.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.content.Context;

import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

public final class TourAdapter_
    extends TourAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TourAdapter_(Context context) {
        context_ = context;
        init_();
    }

    private TourAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static TourAdapter_ getInstance_(Context context) {
        return new TourAdapter_(context);
    }

    public static TourAdapter_ getInstance_(Context context, Object rootFragment) {
        return new TourAdapter_(context, rootFragment);
    }

    private void init_() {
        application = SwiftRoutesApplication_.getInstance();
        // The context field is assigned before initAdapter, so getView always has a context to
        // build rows with.
        context = context_;
        initAdapter();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
