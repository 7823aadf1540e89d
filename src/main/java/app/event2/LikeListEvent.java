/*
 * Event carrying a list of LikeFeedBean given at construction; the field keeps the caller's list
 * reference, so later changes to that list show through getList.
 */
package app.event2;

import android.support.annotation.NonNull;

import com.valleza.indin.model.entity.LikeFeedBean;

import java.util.List;

public class LikeListEvent extends BaseEvent {

    public List<LikeFeedBean> list;

    public LikeListEvent(@NonNull String name,List<LikeFeedBean> list) {
        super(name);
        this.list = list;
    }


    public List<LikeFeedBean> getList() {
        return list;
    }

    public void setList(List<LikeFeedBean> list) {
        this.list = list;
    }
}
