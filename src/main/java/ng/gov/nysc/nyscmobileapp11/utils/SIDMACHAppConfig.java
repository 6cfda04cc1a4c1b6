/*
 * Builds a fresh Retrofit instance on each call, using the base URL from AppConstants and a Gson
 * converter, for the SIDMACHApiConfig endpoints.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SIDMACHAppConfig {

    public static Retrofit getRetrofit(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.SIDMACH_WEBSERVICE_RESOURCES_PATH_2)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
