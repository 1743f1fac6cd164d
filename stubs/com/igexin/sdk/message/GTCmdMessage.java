/* Stand-in for GeTui's com.igexin.sdk.message.GTCmdMessage (the GeTui push SDK is not served on Maven
 * Central): the result of a push command; the app only receives it as a parameter type. */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
