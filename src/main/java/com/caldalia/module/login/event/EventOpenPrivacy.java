/*
 * Event that carries one int telling the receiver which page to open.
 */
package com.caldalia.module.login.event;

/**
 * 打开隐私政策(0)或用户协议(1)
 */
public class EventOpenPrivacy {
    public int type;

    public EventOpenPrivacy(int type) {
        this.type = type;
    }
}
