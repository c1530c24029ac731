// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh.layout.constant): the
// header moves down with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate exists here, and the layout never asks for it; the library also offers Scale,
 * FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
