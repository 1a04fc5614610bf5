/*
 * Declares one Retrofit GET on the splash path, resolved against the client's base URL.
 */
package com.fenlanor.WebServise;

import com.fenlanor.Models.ArisanAdv.AdvArisanModelResponseRoot;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MethodsAPI {

    @GET(AppConstURL.Method.PARAM_SPLASH)
    Call<AdvArisanModelResponseRoot> getAdvArisanSplash();


}
