package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.Staff;
import java.util.List;

public class StaffDao {

    public void deleteByProjectId(String a) {
        
    }

    public void getStaffs(String a) {
        
    }

    public void insertAll(List<Staff> a) {
        
    }
}
