package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.ClassifySpace;
import java.util.List;

public class ClassifySpaceDao {

    public void delete(String a) {
        
    }

    public void getClassifySpaceById(String a, String b) {
        
    }

    public void getClassifySpaces(String a) {
        
    }

    public void getClassifySpacesWithUnreceived(String a) {
        
    }

    public void insertAll(List<ClassifySpace> a) {
        
    }

    public void update(ClassifySpace a) {
        
    }
}
