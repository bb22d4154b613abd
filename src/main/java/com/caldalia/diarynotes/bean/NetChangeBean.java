/*
 * Serializable carrier of one flag telling whether the network is connected; the constructor sets
 * it and the setter can change it later.
 */
package com.caldalia.diarynotes.bean;

import java.io.Serializable;

public class NetChangeBean implements Serializable {
    private boolean netConnect;

    public boolean isNetConnect() {
        return netConnect;
    }

    public void setNetConnect(boolean netConnect) {
        this.netConnect = netConnect;
    }

    public NetChangeBean(boolean netConnect) {
        this.netConnect = netConnect;
    }
}
