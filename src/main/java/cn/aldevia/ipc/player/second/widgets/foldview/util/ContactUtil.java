/*
 * Holds a root-anchored path of contact entities in the same way as the title content controller.
 * push and pop edit the end, clicked cuts back to a known entry or appends an unknown one, and
 * getLast and getTitleList read it.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.util;

import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {

    private List<BaseContactEntity> contactEntities;

    public ContactUtil(BaseContactEntity baseTreeNode) {
        contactEntities = new ArrayList<>();
        contactEntities.clear();
        contactEntities.add(baseTreeNode);
    }


    public void clicked(BaseContactEntity entity) {
        int index = contactEntities.indexOf(entity);
        if (index != -1) {
            // Keep the path up to and including the clicked entry
            contactEntities = contactEntities.subList(0, index + 1);
        } else {
            contactEntities.add(entity);
        }
    }

    public void push(BaseContactEntity entity) {
        contactEntities.add(entity);
    }

    public void pop() {
        // The path must not be empty. After the root is popped, getLast has nothing left to
        // return.
        contactEntities.remove(contactEntities.size() - 1);
    }

    public BaseContactEntity getLast() {
        return contactEntities.get(contactEntities.size() - 1);
    }
    public List<BaseContactEntity> getTitleList() {
        return contactEntities;
    }



}
