/*
 * An empty subclass of the push SDK's PushService, so all of its behavior comes from that base
 * class.
 */
package com.brarifen.user.push;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
