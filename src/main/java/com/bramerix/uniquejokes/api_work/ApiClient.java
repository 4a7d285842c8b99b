/*
 * Builds one shared Retrofit client on first request and hands the same instance to every later
 * caller. It also holds a static flag that the rating receiver reads.
 */
package com.bramerix.uniquejokes.api_work;

import android.util.Log;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    public static final String BASE_URL = "https://api-host.example";
    private static final String TAG = "ApiClient";
    /**
     * Starts true, so DialogReceiver launches the rating screen unless this is set false before
     * its delay ends.
     */
    public static boolean _RateDialog =true;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create()).build();
            Log.e(TAG, "getClient: base url "+retrofit.baseUrl() );
        }

        return retrofit;
    }

}
