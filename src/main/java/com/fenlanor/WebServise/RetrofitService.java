/*
 * Creates API implementations for the app's web service. Each call builds a client with the
 * configured base URL, Gson parsing and main-thread callbacks, then returns Retrofit's generated
 * implementation of the interface.
 */
package com.fenlanor.WebServise;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app's web service.
 */
public final class RetrofitService {
    /**
     * Not has any instance!
     */
    private RetrofitService() {
    }

    /**
     * Returns an implementation of the given API interface. The base URL is the setting
     * "fenlanor.api.url" (a system property), AppConstURL.URL when unset; answers are parsed with
     * Gson and the callbacks run on the main thread.
     *
     * @param serviceClass API interface, such as MethodsAPI.
     * @return the API implementation.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // A new Retrofit is built on every call, so callers should keep the returned service
        // rather than create it again. Retrofit rejects a base URL that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("fenlanor.api.url", AppConstURL.URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    // The Handler posts each callback to the main thread's queue, so Callback
                    // methods may touch views.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
