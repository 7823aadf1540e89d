/*
 * Operations an implementer supplies for user info work: follow state, host profiles, messages and
 * dismissing the loading indicator.
 */
package app.userinfo;

import com.cysaro.host.utils.entity.HotBean;

import app.host.comm.PluginUserProfile;

public interface UserInfoListener {

    void updateFollow(String avatar, boolean follow);

    HotBean getHotBean();

    void showUserInfo(String hostId);

    void getUserInfo(String hostId);

    PluginUserProfile loadUserInfo(String userId);

    void showMessage(String message);

    void dismissLoading();

}
