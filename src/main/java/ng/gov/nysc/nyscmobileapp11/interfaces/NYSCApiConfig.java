/*
 * Retrofit interface whose methods each describe one POST request; a Retrofit instance turns it
 * into callable stubs, and each Call is run with execute or enqueue. Form-encoded methods send
 * their String arguments as named form fields. Multipart methods send one RequestBody as a single
 * named part. Relative paths resolve against the base URL of whichever Retrofit instance creates
 * the stub. The reply body is converted by that instance's converter into the declared model type.
 */
package ng.gov.nysc.nyscmobileapp11.interfaces;

import ng.gov.nysc.nyscmobileapp11.models.ApiAuthenticationResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.CorpsPostingAccessListModel;
import ng.gov.nysc.nyscmobileapp11.models.ServerResponse;
import ng.gov.nysc.nyscmobileapp11.models.SimpleResponse;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NYSCApiConfig {


    /**
     * The path comes from a compile-time constant, which annotations require; the three service
     * values are sent as form fields of the same names.
     */
    @FormUrlEncoded
    @POST(AppConstants.RETROFIT_PHP_CORPS_POSTING_ACCESS_LIST)
    Call<CorpsPostingAccessListModel> getCorpsPostingAccessList(
            @Field("serviceYear") String serviceYear, @Field("serviceBatch") String serviceBatch, @Field("serviceBatchStream") String serviceBatchStream
    );

    @FormUrlEncoded
    @POST("updateFireBaseId.php")
    Call<ApiAuthenticationResponseModel> updateUserFirebaseId(
            @Field("username") String username, @Field("password") String password
    );

    /**
     * The whole payload travels as one multipart part named "json", so the caller must serialize
     * the data into the RequestBody first.
     */
    @Multipart
    @POST("RegisterUser.php")
    Call<SimpleResponse> registerAuthenticatedUser(
            @Part("json") RequestBody json);


    @Multipart
    @POST("api/json/register/corps/data")
    Call<ServerResponse> registerAuthenticatedUserRetrofitAPI(
            @Part("corpsDataJson")RequestBody corpsDataJson
            );

    /**
     * Sends the same three form fields and expects the same reply type as the constant-path method
     * above, but under a fixed relative path.
     */
    @FormUrlEncoded
    @POST("api/json/get/corpsdeployment/mobile/app")
    Call<CorpsPostingAccessListModel> getCorpsPostingAccessListNewAPI(
            @Field("serviceYear") String serviceYear, @Field("serviceBatch") String serviceBatch, @Field("serviceBatchStream") String serviceBatchStream
    );

}
