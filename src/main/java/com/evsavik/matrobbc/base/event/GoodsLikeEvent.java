package com.evsavik.matrobbc.base.event;

/**
 * 收藏事件
 */
class GoodsLikeEvent {
}
