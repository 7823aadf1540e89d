/*
 * Event carrying a list of ShowBean plus a label string, both supplied at construction and
 * replaceable afterwards through setters; the list reference is kept as given, not copied.
 */
package app.event2;

import android.support.annotation.NonNull;

import com.valleza.indin.model.entity.ShowBean;

import java.util.List;

public class ShowListEvent extends BaseEvent {
    public List<ShowBean> list;
    public String label;

    public ShowListEvent(@NonNull String name,List<ShowBean> list,String label) {
        super(name);
        this.list = list;
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ShowBean> getList() {
        return list;
    }

    public void setList(List<ShowBean> list) {
        this.list = list;
    }


    public String getLabel() {
        return label;
    }
}
