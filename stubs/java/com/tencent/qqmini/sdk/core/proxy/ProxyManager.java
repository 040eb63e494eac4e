package com.tencent.qqmini.sdk.core.proxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the mini-game SDK host's proxy registry: one implementation per proxy type. */
public final class ProxyManager {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> type, T proxy) { PROXIES.put(type, proxy); }

    public static <T> T get(Class<T> type) { return type.cast(PROXIES.get(type)); }
}
