/*
 * Handles the reply to a submitted call state: it logs success and, only for a returned state of 1
 * or 5, asks ConfigRepository to refresh the balance.
 */
package app.call;

import com.valleza.indin.model.entity.AgoraStateBean;

import app.config2.ConfigRepository;
import app.media.BaseObserver;
import com.orhanobut.logger.Logger;

import org.jetbrains.annotations.NotNull;

public final class AgoraStateSubscriber extends BaseObserver<AgoraStateBean> {
    @Override
    public void onNext(@NotNull AgoraStateBean data) {
        Logger.d("提交声网状态成功");
        if (data.getAgora_state() == 1 || data.getAgora_state() == 5) {
            ConfigRepository.Companion.getInstance().refreshMoney();
        }

    }
}
