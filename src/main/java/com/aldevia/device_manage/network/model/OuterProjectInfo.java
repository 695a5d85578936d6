/*
 * Holds only an id and a name for one project; nothing else is mapped.
 */
package com.aldevia.device_manage.network.model;

public class OuterProjectInfo {
    public String id;
    public String name;
}
