/*
 * Keeps a breadcrumb trail of contact entities, starting from the root node given to the
 * constructor. clicked, push and pop change only the end of the trail, and getLast and
 * getTitleList read it. getTitleList returns the list itself, not a copy.
 */
package com.aldevia.device_manage.widgets.foldview.controller.contentController.impl;

import com.aldevia.device_manage.widgets.foldview.controller.contentController.BaseContentController;
import com.aldevia.device_manage.widgets.foldview.entity.BaseContactEntity;

import java.util.ArrayList;
import java.util.List;

public class TitleContentController extends BaseContentController {
    private List<BaseContactEntity> contactEntities;


    public TitleContentController(BaseContactEntity rootNode) {
        contactEntities = new ArrayList<>();
        contactEntities.clear();
        contactEntities.add(rootNode);
    }

    public void clicked(BaseContactEntity contactEntity) {
        int index = contactEntities.indexOf(contactEntity);
        // For example, with the trail [root, A, B], clicking A finds index 1 and keeps [root, A],
        // while an entity not in the trail is appended.
        if (index != -1) {
            // Clicking an entity already in the trail drops everything after it
            contactEntities = contactEntities.subList(0, index + 1);
        } else {
            contactEntities.add(contactEntity);
        }
    }

    public void push(BaseContactEntity contactEntity) {
        contactEntities.add(contactEntity);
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
