/* Stand-in for GeTui's com.igexin.sdk.message.GTNotificationMessage (the GeTui push SDK is not served
 * on Maven Central): a notification message and its text. */
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private String content;

    public GTNotificationMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
