/*
 * Fragment showing the tour list. Once its views exist, the list is given the injected
 * TourAdapter. A tapped row's Tour is passed to the listener set through bind. bind has to be
 * called before the first tap, because the click handler calls the listener directly.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.control.thrift.object.Tour;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tour_list)
public class TourListFragment extends Fragment {

    @ViewById
    ListView listTour;

    @Bean
    TourAdapter tourAdapter;

    private TourSelectListener tourSelectListener;

    @AfterViews
    void onViewsCreated() {
        listTour.setAdapter(tourAdapter);
    }

    public void bind(TourSelectListener tourSelectListener) {
        this.tourSelectListener = tourSelectListener;
    }

    @ItemClick
    void listTourItemClicked(Tour tour) {
        tourSelectListener.onSelectTour(tour);
    }

}
