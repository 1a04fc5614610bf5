/*
 * Fetches the splash advertisement record with Retrofit. It enqueues the request and maps each
 * outcome onto the listener: the first result item on success, and a message string on an HTTP
 * error, a parse problem or a transport failure.
 */
package com.fenlanor.Activities.Splash;

import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseRoot;
import com.fenlanor.WebServise.MethodsAPI;
import com.fenlanor.WebServise.RetrofitService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")

public class SplashModel implements SplashContract.Model {


    @Override
    public Call getAdvArisan(final OnGetAdvArisanListener listener) {
        // A new service instance is created on every call to this method.
        Call<AdvArisanModelResponseRoot> call = RetrofitService.createService(MethodsAPI.class).getAdvArisanSplash();
                call.enqueue(new Callback<AdvArisanModelResponseRoot>() {
                    @Override
                    public void onResponse(retrofit2.Call<AdvArisanModelResponseRoot> call, Response<AdvArisanModelResponseRoot> response) {
                        // isSuccessful covers only 2xx status codes; any other status goes to the
                        // else branch.
                        if (response.isSuccessful()) {
                            try {
                                // Passes the first element of the result list. A null body, a null
                                // list or an empty list throws, and the listener gets an empty
                                // message instead.
                                listener.onSuccessAdvGetArisan(response.body().getResult().get(0));                            } catch (Exception | Error e) {
                                listener.onErrorAdvGetArisan("");
                            }
                        } else {
                            listener.onErrorAdvGetArisan("errror in response call method in splash model");

                            // error response, no access to resource?
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<AdvArisanModelResponseRoot> call, Throwable t) {
                        // A network or conversion failure forwards the throwable's message, which
                        // can be null.
                        listener.onErrorAdvGetArisan(t.getMessage());

                        // something went completely south (like no internet connection)
                    }
                });
        // Returned at once, before any response, so the caller can cancel the pending request.
        return call;
    }
}
