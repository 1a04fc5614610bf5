/*
 * Groups the three roles of the splash flow: the view's callbacks, the presenter's requests, and
 * the model, which returns a Retrofit Call and reports back through a listener.
 */
package com.fenlanor.Activities.Splash;

import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;

import retrofit2.Call;

public
class SplashContract {
    interface View {
        void successGetAdvArisan(AdvArisanModelResponseData data);

        void errorGetAdvArisan();
    }

    interface Presenter {
        void stopAllServices();

        void getAdvArisan();

    }
    interface Model {
        /**
         * Returns the Call so the caller can keep it and cancel it later.
         */
        Call getAdvArisan(OnGetAdvArisanListener listener);

        interface OnGetAdvArisanListener{
            void onSuccessAdvGetArisan(AdvArisanModelResponseData data);

            void onErrorAdvGetArisan(String errorMsg);

        }
    }
}
