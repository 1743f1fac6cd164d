/* Stand-in for GeTui's com.igexin.sdk.message.GTTransmitMessage (the GeTui push SDK is not served on
 * Maven Central): a pass-through message and its payload bytes. */
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private byte[] payload;

    public GTTransmitMessage() {
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
