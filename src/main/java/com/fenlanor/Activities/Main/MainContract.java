/*
 * Groups the three roles of the main screen. The view shows messages and button states, the
 * presenter checks conditions before starting or stopping a mock location, and the model does the
 * work. Both the presenter and the model receive the activity itself as an argument.
 */
package com.fenlanor.Activities.Main;

import com.google.android.gms.maps.model.LatLng;

public class MainContract {

    interface View {

        /**
         * typeShow selects the message style; the presenter always passes 1.
         */
        void showToast(int typeShow,String msg);
        void showDialogGetMockPermission();
        void dialogMockSettingOn();
        void enableTrueButton(boolean enable);
        void enableMockButton(boolean enable);

    }

    interface Presenter {

        void setMockLocation(LatLng mockLatLngInRunService, MainActivity activity);
        void setTrueLocation(MainActivity activity);
    }

    interface Model {

        void startMockLocation(LatLng mockLatLngInRunService, MainActivity activity);
        void stopMockLocation(MainActivity activity);
    }


}
