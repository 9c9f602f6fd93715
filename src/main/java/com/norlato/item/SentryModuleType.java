/*
 * Lists the sentry module kinds; each id forms its registry name as "sentry_module_" plus the id.
 */
package com.norlato.item;

public enum SentryModuleType {
    STASIS("stasis"),
    ATTRITION("attrition");

    /**
     * Cached once, because values() returns a new array on every call.
     */
    public static final SentryModuleType[] VALUES = values();
    public final String id;

    SentryModuleType(String id) {
        this.id = id;
    }

    public String registryName() {
        return "sentry_module_" + id;
    }
}
