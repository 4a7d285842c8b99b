/*
 * Declares a form-encoded POST for Retrofit to implement; the first argument is sent as field
 * platform, the second as field type.
 */
package com.bramerix.uniquejokes.api_work;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Apiinterface {
    @FormUrlEncoded
    @POST("/APP/global/api.php")
    Call<ApiResponse> getData(@Field("platform")String packageName, @Field("type")String platform);

}
