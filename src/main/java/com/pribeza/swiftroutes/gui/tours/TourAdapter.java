/*
 * Shows the application's tour list in a list view. After injection, initAdapter keeps the list
 * returned by application.getTours(). getView reuses or builds a TourItemView and binds the tour
 * at the given position.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribeza.swiftroutes.control.thrift.object.Tour;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TourAdapter extends BaseAdapter {

    @App
    SwiftRoutesApplication application;
    @RootContext
    Context context;

    private List<Tour> tours;

    @AfterInject
    void initAdapter() {
        // getCount and getItem read this field, so they fail until it is set; the generated
        // subclass sets it during construction.
        tours = application.getTours();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TourItemView itemView;
        // A recycled row is cast back to TourItemView, which holds only while every row passed
        // back came from this adapter.
        if (view == null) {
            itemView = TourItemView_.build(context);
        } else {
            itemView = (TourItemView) view;
        }
        itemView.bind(getItem(i));
        return itemView;
    }

    @Override
    public int getCount() {
        return tours.size();
    }

    @Override
    public Tour getItem(int i) {
        return tours.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions: the third tour has id 2, so an id belongs to a row, not to a tour.
        return i;
    }

}
