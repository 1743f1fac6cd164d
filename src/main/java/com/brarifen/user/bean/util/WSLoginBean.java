/*
 * Holds four session values (sid, pingInterval, pingTimeout, upgrades) with plain getters and
 * setters and no logic; pingInterval is a String while pingTimeout is an int, and upgrades is a
 * List<?>, so its elements can only be read as Object.
 */
package com.brarifen.user.bean.util;

import java.util.List;

public class WSLoginBean {
    private String sid;
    private String pingInterval;
    private int pingTimeout;
    private List<?> upgrades;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPingInterval() {
        return pingInterval;
    }

    public void setPingInterval(String pingInterval) {
        this.pingInterval = pingInterval;
    }

    public int getPingTimeout() {
        return pingTimeout;
    }

    public void setPingTimeout(int pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public List<?> getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(List<?> upgrades) {
        this.upgrades = upgrades;
    }
}
