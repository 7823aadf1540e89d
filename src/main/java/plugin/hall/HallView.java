/*
 * Declares the callbacks a hall screen implements: refresh completion, load errors, loading state,
 * user info and status updates, and access to its item lists.
 */
package plugin.hall;

import java.util.ArrayList;

public interface HallView {

    void onRefreshComplete();

    void showUserInfo(int serial, String userId, int maxCount, Long time);

    Boolean isLoading();

    void setUserStatus(int pos, String userId);

    ArrayList<HotUser> getItemsSnapshot();

    void onLoadError();

    ArrayList<HotUser> getHallItems();
}
