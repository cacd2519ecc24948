/*
 * Subclass that wires RouteListFragment at runtime. onCreate fills the application, request
 * manager and adapter fields. onCreateView inflates fragment_route_list when the superclass
 * returns no view. onViewCreated then finds listRoute, attaches an item click listener that passes
 * the clicked adapter item to listRouteItemClicked, and calls onViewsCreated, so the adapter is
 * set up only after the view exists. builder() returns a FragmentBuilder_ that creates instances
 * carrying arguments.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.client.RequestManager_;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteListFragment_
    extends RouteListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that the registration in init_ lands on it,
        // and the previous notifier is restored afterwards for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, in which case the fragment_route_list
        // layout is inflated here without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_route_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets a destroyed view be released; both are set again when
        // a new view is created.
        contentView_ = null;
        listRoute = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = SwiftRoutesApplication_.getInstance();
        requestManager = RequestManager_.getInstance_(getActivity());
        routeAdapter = RouteAdapter_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment once the view exists, which binds listRoute and
        // then runs onViewsCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RouteListFragment_.FragmentBuilder_ builder() {
        return new RouteListFragment_.FragmentBuilder_();
    }

    /**
     * A store of objects keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listRoute = ((ListView) hasViews.internalFindViewById(R.id.listRoute));
        // If the layout has no listRoute id, no click listener is attached.
        if (listRoute!= null) {
            listRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    RouteListFragment_.this.listRouteItemClicked(parent.getAdapter().getItem(position));
                }

            }
            );
        }
        // Called after listRoute is assigned, because onViewsCreated hands the adapter to it.
        onViewsCreated();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<RouteListFragment_.FragmentBuilder_, RouteListFragment>
    {


        @Override
        public RouteListFragment build() {
            // Builds the subclass so the wiring above runs, passing on any arguments set on the
            // builder.
            RouteListFragment_ fragment_ = new RouteListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
