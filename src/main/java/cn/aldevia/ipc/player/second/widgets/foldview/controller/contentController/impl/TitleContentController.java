/*
 * Keeps an ordered path of contact entities that starts at one root node. push and pop change its
 * end, clicked cuts the path back to an entry already on it or appends a new one, and getLast and
 * getTitleList read the tail and the whole path.
 */
package cn.aldevia.ipc.player.second.widgets.foldview.controller.contentController.impl;

import com.aldevia.device_manage.widgets.foldview.controller.contentController.BaseContentController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

public class TitleContentController extends BaseContentController {

    private List<BaseContactEntity> contactEntities;

    public TitleContentController(BaseContactEntity baseTreeNode) {
        contactEntities = new ArrayList<>();
        contactEntities.clear();
        contactEntities.add(baseTreeNode);
    }

    public void clicked(BaseContactEntity entity) {
        // The lookup uses equals. With the path [root, A, B], clicking A leaves [root, A], and
        // clicking an absent C gives [root, A, B, C].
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
        contactEntities.remove(contactEntities.size() - 1);
    }

    public BaseContactEntity getLast() {
        return contactEntities.get(contactEntities.size() - 1);
    }

    public List<BaseContactEntity> getTitleList() {
        return contactEntities;
    }



}
