package com.tencent.qqmini.sdk.core.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the mini-game SDK host's proxy registry: one implementation per proxy type. */
public final class ProxyManager {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    /** Registers the proxy for its type; null takes the registration away. */
    public static <T> void register(Class<T> type, T proxy) {
        if (proxy == null) PROXIES.remove(type);
        else PROXIES.put(type, proxy);
    }

    public static <T> T get(Class<T> type) { return type.cast(PROXIES.get(type)); }
}
