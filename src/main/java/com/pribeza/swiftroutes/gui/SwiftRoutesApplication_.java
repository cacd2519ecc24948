package com.pribeza.swiftroutes.gui;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager_;

public final class SwiftRoutesApplication_ extends SwiftRoutesApplication {

    private static SwiftRoutesApplication INSTANCE_;

    /**
     * The running application, kept by onCreate so beans and views can reach it without a context.
     */
    public static SwiftRoutesApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        preferencesManager = PreferencesManager_.getInstance_(this);
        onAfterInject();
    }

}
