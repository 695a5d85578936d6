/*
 * Gson-mapped page holder with an int count and a list of items.
 */
package com.aldevia.device_manage.http.model;

import java.util.List;

/**
 * 分页列表：总数和当前页的数据
 */
public class BasicListResponse<T> {
    public int count;
    public List<T> list;
}
