package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.Task;
import java.util.List;

public class TaskDao {

    public void deleteTask(Task a) {
        
    }

    public void getTask(String a) {
        
    }

    public void getTasksByUploadStatus(int a) {
        
    }

    public void insertAll(List<Task> a) {
        
    }

    public void updateTask(Task a) {
        
    }

    public void updateTaskStatusById(String a, int b) {
        
    }
}
