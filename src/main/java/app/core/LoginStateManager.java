package app.core;

import com.valleza.indin.model.entity.LoginBean;

/**
 * Records a successful login, registration or third-party sign-in: the only writer of the session
 * token, the user id and the IM token.
 */
public final class LoginStateManager {
    private LoginStateManager() {
    }

    public static void onLoginSuccess(LoginBean data) {
        UserData user = UserData.getInstance();
        user.setToken(data.getToken());
        user.setUserId(data.getUser_id());
        user.setRctoken(data.getRc_token());
        user.setName(data.getName());
        user.setHeadUrl(data.getHead_img());
        user.setSex(data.getSex());
        user.setAge(data.getAge());
    }
}
