/*
 * Sits between SplashContract.View and a SplashModel it creates itself. It forwards the fetch
 * request to the model, keeps the returned Call for stopAllServices, and passes each listener
 * result back to the view.
 */
package com.fenlanor.Activities.Splash;

import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseData;

import retrofit2.Call;

@SuppressWarnings("ALL")

public class SplashPresenter implements SplashContract.Presenter, SplashContract.Model.OnGetAdvArisanListener {

    private SplashContract.View view;
    private SplashContract.Model model;
    /**
     * Null until getAdvArisan runs; each later fetch replaces the call kept here.
     */
    private Call call;

    public SplashPresenter(SplashContract.View view) {
        this.view = view;
        this.model = new SplashModel();
    }

    @Override
    public void stopAllServices() {
        if (call != null) {
            // Only executed calls are cancelled. An enqueued call counts as executed, so a pending
            // request is stopped.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void getAdvArisan() {
        call = model.getAdvArisan(this);
    }

    @Override
    public void onSuccessAdvGetArisan(AdvArisanModelResponseData data) {
        view.successGetAdvArisan(data);
    }

    @Override
    public void onErrorAdvGetArisan(String errorMsg) {
        // The error message is dropped because the view's error callback takes no argument.
        view.errorGetAdvArisan();
    }

}
