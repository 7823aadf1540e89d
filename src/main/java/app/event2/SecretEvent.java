/*
 * Event carrying a SecretBean assigned through setSecretBean after construction; the public field
 * is null until then.
 */
package app.event2;

import android.support.annotation.NonNull;

import com.valleza.indin.model.entity.SecretBean;

public class SecretEvent extends BaseEvent {
    public SecretBean secretBean;

    public SecretEvent(@NonNull String name) {
        super(name);
    }

    public void setSecretBean(SecretBean secretBean) {
        this.secretBean = secretBean;
    }

    public SecretBean getSecretBean() {
        return secretBean;
    }
}
