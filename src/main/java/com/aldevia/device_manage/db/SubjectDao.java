package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.task.model.Subject;
import java.util.List;

public class SubjectDao {
    public List<Object> allSubjects;
    public List<Object> topLevelSubjects;

    public void deleteAll() {
        
    }

    public List<Object> getAllSubjects() {
        return allSubjects;
    }

    public void getSubjectsByParent(String a) {
        
    }

    public void getSubjectsWithParent(int a, String b) {
        
    }

    public List<Object> getTopLevelSubjects() {
        return topLevelSubjects;
    }

    public void insertAll(List<Subject> a) {
        
    }
}
