package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.Project;
import java.util.List;

public class ProjectDao {
    public List<Object> projectList;

    public void deleteAll() {
        
    }

    public void getProjectById(String a) {
        
    }

    public List<Object> getProjectList() {
        return projectList;
    }

    public void insertAll(List<Project> a) {
        
    }
}
