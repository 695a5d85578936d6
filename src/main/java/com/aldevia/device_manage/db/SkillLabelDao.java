package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.SkillLabel;
import java.util.List;

public class SkillLabelDao {

    public void delete(String a, String b) {
        
    }

    public void deleteParent(String a) {
        
    }

    public void getParentSkillLabelList(String a) {
        
    }

    public void getSkillLabelList(String a, String b) {
        
    }

    public void insertAll(List<SkillLabel> a) {
        
    }
}
