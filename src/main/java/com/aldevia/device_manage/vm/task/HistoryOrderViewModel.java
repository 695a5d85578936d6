package com.aldevia.device_manage.vm.task;

public class HistoryOrderViewModel {
    public String historyOrdersResult;

    public void getHistoryOrders(String a) {
        
    }

    public String getHistoryOrdersResult() {
        return historyOrdersResult;
    }
}
