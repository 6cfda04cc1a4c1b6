package ng.gov.nysc.nyscmobileapp11.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SIDMACHAppConfig {

    /**
     * Builds a new Retrofit instance on each call, with Gson converting the responses. The
     * trailing "/" on the base URL is required.
     */
    public static Retrofit getRetrofit(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/api/service/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
}
