package com.lzy.okgo.cache;

/** Stand-in for OkGo's cache modes: requests always go to the network. */
public enum CacheMode {
    NO_CACHE
}
