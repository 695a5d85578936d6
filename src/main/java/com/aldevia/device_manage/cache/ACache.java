package com.aldevia.device_manage.cache;

public class ACache {

    public void getAsString(String a) {
        
    }

    public void put(String a, String b) {
        
    }

    public void remove(String a) {
        
    }

    public static void get(FragmentActivity a) {
        
    }
}
