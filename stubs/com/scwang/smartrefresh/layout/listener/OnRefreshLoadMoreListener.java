// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
