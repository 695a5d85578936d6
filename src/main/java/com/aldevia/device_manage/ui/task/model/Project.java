package com.aldevia.device_manage.ui.task.model;

public class Project {
    public String id;
    public String name;
    public String rootId;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRootId() {
        return rootId;
    }

    public void setId(String a) {
        this.id = a;
    }

    public void setName(String a) {
        this.name = a;
    }

    public void setRootId(String a) {
        this.rootId = a;
    }

    public void setSelected(boolean a) {
        this.selected = a;
    }

    public static void getCurrentTaskProject(int a) {
        
    }

    public static void removeCurrentProject() {
        
    }

    public static void saveCurrentProject(Project a, int b) {
        
    }
}
