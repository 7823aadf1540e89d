/*
 * Lets an item report the layout index it should use.
 */
package app.dating.ui.adapter.item;

public
interface ItemViewType {
    int getItemType();

    void setItemType(int type);
}
