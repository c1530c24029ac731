// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh.layout.api), handed
// to a header when it is set up.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while the library's kernel offers methods such as getRefreshLayout to the header.
 */
public interface RefreshKernel {
}
