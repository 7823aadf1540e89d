/*
 * Static access point for the ApiRepository: getService forwards to the Companion object, which
 * returns whatever ApiRepository.Companion.getInstance() gives on each call. The constructor
 * taking the marker only delegates to the no-argument one.
 */
package app.net.api;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 数据伺服类提供者
 */
public final class ServiceHolder {
    public static final ServiceHolder.ServiceCompanion Companion = new ServiceHolder.ServiceCompanion((DefaultConstructorMarker)null);

    @JvmStatic
    @NotNull
    public static final ApiRepository getService() {
        return Companion.getService();
    }

    public static final class ServiceCompanion {
        @JvmStatic
        @NotNull
        public final ApiRepository getService() {
            return ApiRepository.Companion.getInstance();
        }

        public ServiceCompanion() {
        }

        // $FF: synthetic method
        public ServiceCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
