package com.priderex.caesar.sdk;

/**
 * 获取云盾ID等请求的回调
 */
public interface PriderexDidCallback {
    /**
     * 成功，message 中为结果（获取云盾ID时为该ID）
     */
    void actionSucceed(PriderexDidMessage didMessage);

    /**
     * 失败，status 为错误码（201：SDK未初始化或加载错误）
     */
    void actionFailed(PriderexDidMessage didMessage);
}
