/* Stand-in for Agora's io.agora.rtc.Constants (the Agora voice SDK is not rebuilt here: it needs
 * native libraries): the one constant the app names. */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
}
