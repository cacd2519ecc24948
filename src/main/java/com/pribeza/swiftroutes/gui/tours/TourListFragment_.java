/*
 * Generated fragment subclass that does the injection for TourListFragment. onCreate registers the
 * fragment on its own notifier and creates the adapter bean. onCreateView inflates
 * fragment_tour_list when the base class returns no view. onViewCreated fires the notifier, so
 * onViewChanged finds the list, attaches the click handler and calls onViewsCreated. onDestroyView
 * drops the view references, and they are found again on the next view creation.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Tour;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TourListFragment_
    extends TourListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to this fragment's own notifier only while the swap is
        // active. The previous static notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_tour_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        listTour = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is built in onCreate with the activity as its context, so it reads the
        // application's tour list once for each fragment instance.
        tourAdapter = TourAdapter_.getInstance_(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TourListFragment_.FragmentBuilder_ builder() {
        return new TourListFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        listTour = ((ListView) hasViews.internalFindViewById(R.id.listTour));
        // The click handler is attached only when the layout contains a listTour view.
        if (listTour!= null) {
            listTour.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked Tour is taken from the adapter by position, which goes through
                    // TourAdapter.getItem.
                    TourListFragment_.this.listTourItemClicked(((Tour) parent.getAdapter().getItem(position)));
                }

            });
        }
        onViewsCreated();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // The cast is unchecked; a key that was never stored returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TourListFragment_.FragmentBuilder_, TourListFragment>
    {

        @Override
        public TourListFragment build() {
            // build always creates the generated subclass so that the injection above runs. It
            // passes on the arguments collected by the builder.
            TourListFragment_ fragment_ = new TourListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
