// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): called when the user pulls
// the content up at its end to load the next page.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
