/*
 * Builds a new OkHttpClient on each call, checking TLS certificates against the platform's default
 * trusted set, with 20-second connect and read timeouts.
 */
package com.brarifen.user.utils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class TrustAllClientFactory {
    /**
     * 创建一个使用系统默认证书校验的 OkHttpClient 实例，并设置超时时间
     *
     * @return 配置好的 OkHttpClient 实例
     */
    public static OkHttpClient createTrustAllClient() {
        try {
            // 使用系统默认的信任管理器校验证书
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // OkHttp needs the X509TrustManager together with this factory, so trustManagers[0] is
            // cast and passed alongside it.
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // 构建 OkHttpClient 实例
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            // Any setup failure, such as a missing algorithm, becomes an unchecked
            // RuntimeException, so callers never receive null.
            throw new RuntimeException(e);
        }
    }
}
