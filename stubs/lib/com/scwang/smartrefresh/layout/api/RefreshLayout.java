// Stand-in for SmartRefreshLayout 1.0.4's RefreshLayout type (not served by the registries).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean isRefreshing();

    boolean isLoading();
}
