package com.brarifen.user.api;

import com.brarifen.stub.server.ApiServer;
import com.brarifen.user.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    /** A GET link, such as an update's download link, reaches the server with its query values whole. */
    @Test
    public void getQueryValuesKeepTheirAmpersandEqualsAndHash() throws Exception {
        ApiServer server = TestServer.get();
        Request request = new Request.Builder().url(server.url() + "oauth2.0/me?access_token=a%26b%3Dc%23d").build();
        String body = ApiClient.getClient().newCall(request).execute().body().string();
        assertTrue(body, body.contains("\"openid\":\"openid-a&b=c#d\""));
    }
}
