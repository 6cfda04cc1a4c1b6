/*
 * Retrofit interface for two form-encoded POST calls whose paths come from AppConstants: one sends
 * username and password and returns an authentication model, and the other sends a username and
 * key and returns a corps dashboard model.
 */
package ng.gov.nysc.nyscmobileapp11.interfaces;

import ng.gov.nysc.nyscmobileapp11.models.ApiAuthenticationResponseModel;
import ng.gov.nysc.nyscmobileapp11.models.ApiCorpDashboardResponseModel;
import ng.gov.nysc.nyscmobileapp11.utils.AppConstants;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SIDMACHApiConfig {

    @FormUrlEncoded
    @POST(AppConstants.SIDMACH_AUTHENTICATE_USER_PATH_2)
    Call<ApiAuthenticationResponseModel> authenticateUser(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST(AppConstants.SIDMACH_FETCH_USER_DASHBAORD_PATH_2)
    Call<ApiCorpDashboardResponseModel> getCorpsDashboard(@Field("username") String username, @Field("key") String key);
}
