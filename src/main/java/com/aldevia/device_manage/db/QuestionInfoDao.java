package com.aldevia.device_manage.db;

import com.aldevia.device_manage.ui.knowledge.model.QuestionInfo;
import java.util.List;

public class QuestionInfoDao {
    public String allOfflineData;

    public void deleteOfflineData() {
        
    }

    public String getAllOfflineData() {
        return allOfflineData;
    }

    public void getDataByCondition(String a, List<String> b, String c, String d) {
        
    }

    public void getDataByDtId(List<String> a) {
        
    }

    public void getGuideDataPaging(String a, String b, String c, String d, String e, int f, boolean g, int h, int i) {
        
    }

    public void getListByCondition(String a, Object b, String c, Object d) {
        
    }

    public void getStandardDataPaging(String a, List<String> b, int c, boolean d, int e, int f) {
        
    }

    public void getStandardDataPagingNoSort(String a, int b, boolean c, int d, int e) {
        
    }

    public void getTaskStandardById(String a) {
        
    }

    public void insertAll(List<QuestionInfo> a) {
        
    }
}
