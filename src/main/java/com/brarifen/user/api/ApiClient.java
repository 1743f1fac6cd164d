/*
 * Holds one process-wide HTTP stack. A static initializer builds a single OkHttpClient with
 * LoggingInterceptor, no retry on connection failure and a connect timeout. getApiService lazily
 * wraps that client in a Retrofit UserApiService that uses JsonConverterFactory and RxJava2 call
 * adapters. All state is static, so getInstance returns an object with no fields of its own.
 */
package com.brarifen.user.api;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import com.brarifen.user.api.UserRepository.UserApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient implements Serializable{

    private ApiClient() {
    }
    private static ApiClient instance=null;
    public static ApiClient getInstance() {
        if (instance==null) {
            synchronized (ApiClient.class) {
                if (instance==null) {
                    instance=new ApiClient();
                }
            }
        }
        return instance;
    }

    private static OkHttpClient client;
    private static Retrofit.Builder retrofitBuilder;
    // 超时时间 (OkHttp)
    private static long timeoutSeconds = 5;
    private static OkHttpClient.Builder clientBuilder;
    private static volatile UserApiService apiService;


    static {

        // Starts from a default client and adds LoggingInterceptor, which also rewrites GET and
        // POST requests, for every call made through this client.
        clientBuilder = createClient().newBuilder();
        clientBuilder.addInterceptor(new LoggingInterceptor());
        clientBuilder.retryOnConnectionFailure(false);

        // Only the connect timeout uses timeoutSeconds (5 s); read and write timeouts keep the
        // OkHttp defaults.
        clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);


        client = clientBuilder.build();

        retrofitBuilder = new Retrofit.Builder();
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Double-checked locking on the volatile field builds the service once. The baseUrl of the
     * first call is kept, and later calls return that service whatever URL they pass.
     */
    public static UserApiService getApiService(String baseUrl) {
        if (apiService ==null) {
            synchronized (ApiClient.class) {
                if (apiService ==null) {
                    Retrofit retrofit = retrofitBuilder.addConverterFactory(JsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(client).baseUrl(baseUrl).build();
                    apiService = retrofit.create(UserApiService.class);

                }
            }
        }
        return apiService;
    }

    public static UserApiService getDefaultApiService() {
         // The base URL can be overridden with the brarifen.api.url system property.
         return getApiService(System.getProperty("brarifen.api.url", "https://api.example/api-uapp/"));
    }

    /**
     * 创建使用系统默认证书校验的 OkHttpClient
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder().build();
    }


}
