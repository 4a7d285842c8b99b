/*
 * Checks that ApiClient.getClient returns the same Retrofit instance on each call, based at
 * BASE_URL with a trailing slash. It also checks that Apiinterface.getData builds a form POST to
 * APP/global/api.php. The call is only built, never executed. request() exposes the method, the
 * URL and the FormBody, whose fields are read by index, platform first and then type.
 */
package com.bramerix.uniquejokes.api_work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.Request;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void getDataPostsPlatformAndTypeToTheSharedClientsApi() {
        Retrofit retrofit = ApiClient.getClient();
        assertSame(retrofit, ApiClient.getClient());
        assertEquals(ApiClient.BASE_URL + "/", retrofit.baseUrl().toString());

        Request request = retrofit.create(Apiinterface.class).getData("com.bramerix.uniquejokes", "android").request();
        assertEquals("POST", request.method());
        assertEquals(ApiClient.BASE_URL + "/APP/global/api.php", request.url().toString());
        FormBody form = (FormBody) request.body();
        assertEquals("platform", form.name(0));
        assertEquals("com.bramerix.uniquejokes", form.value(0));
        assertEquals("type", form.name(1));
        assertEquals("android", form.value(1));
    }
}
