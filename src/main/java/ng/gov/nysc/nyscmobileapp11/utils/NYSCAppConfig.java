/*
 * Builds a fresh Retrofit instance on each call, with a fixed base URL ending in "/" and a Gson
 * converter, for resolving the relative paths in NYSCApiConfig.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NYSCAppConfig {

    public static Retrofit getRetrofit(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://portal.example/mc_ws/public/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
