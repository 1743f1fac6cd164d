/* Stand-in for Alipay's com.alipay.sdk.app.EnvUtils (payment is not rebuilt): keeps the chosen
 * environment (online or sandbox); no payment is made in either. */
package com.alipay.sdk.app;

public class EnvUtils {

    public enum EnvEnum {
        ONLINE,
        SANDBOX
    }

    private static EnvEnum sEnv = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum env) {
        sEnv = env;
    }
}
