package app.net.api;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * 数据伺服类提供者
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0003\u0018\u0000 \u00032\u00020\u0001:\u0001\u0003B\u0005¢\u0006\u0002\u0010\u0002¨\u0006\u0004"}, d2 = {"Lcom/valleza/indin/model/DataManager;", "", "()V", "Companion", "app_camshowRelease"}, k = 1, mv = {1, 1, 13})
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
