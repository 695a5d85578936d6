/*
 * Base for entities with an id, name and alias; equals keeps Object's identity comparison.
 */
package com.aldevia.device_manage.widgets.foldview.entity;

public abstract class BaseEntity {
    protected String id;
    protected String name;
    protected String alias;

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
