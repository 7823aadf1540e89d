/*
 * Observer for the location upload; all of its behaviour comes from BaseObserver.
 */
package app.welcome;

import com.valleza.indin.model.entity.BaseBean;

import app.media.BaseObserver;

public final class LocationSaveObserver extends BaseObserver<BaseBean> {
}
