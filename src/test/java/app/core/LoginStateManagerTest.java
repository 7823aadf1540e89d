/*
 * Checks that onLoginSuccess turns a parsed login answer into a logged-in session. The token, user
 * id, chat token and name must survive dropping the in-memory UserData, and clear() must end the
 * session.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valleza.indin.model.entity.LoginBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valleza.indin.app.App;

/** A login answer makes the session: isLoggedIn() turns true and the tokens outlive the profile object. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateManagerTest {

    @Before
    public void appContext() {
        App.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginSuccessLogsInAndStoresTokens() {
        // Clearing first makes the test start logged out, whatever earlier tests left behind.
        UserData.getInstance().clear();
        assertFalse(UserData.isLoggedIn());

        LoginBean answer = new Gson().fromJson("{\"ret\":0,\"msg\":\"\",\"user_id\":1001,\"token\":\"tk-1001\","
                + "\"rc_token\":\"rc-1001\",\"name\":\"Asha\",\"head_img\":\"http://api.example/h.png\",\"sex\":0,\"age\":24}",
                LoginBean.class);
        LoginStateManager.onLoginSuccess(answer);
        assertTrue(UserData.isLoggedIn());

        // With the instance set to null, the next getInstance() builds a new one, so the values
        // below show what onLoginSuccess persisted rather than fields of the old object.
        UserData.setInstance(null); // read back from storage, as after a restart
        UserData user = UserData.getInstance();
        assertTrue(UserData.isLoggedIn());
        assertEquals("tk-1001", user.getToken());
        assertEquals(1001L, user.getUserId());
        assertEquals("rc-1001", user.getRctoken());
        assertEquals("Asha", user.getName());

        // clear() on the reloaded instance must also log out.
        user.clear();
        assertFalse(UserData.isLoggedIn());
    }
}
