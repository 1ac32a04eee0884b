package com.priderex.caesar.sdk.dload;

/**
 * 动态加载的后台服务（SDKInitListener.onLoadServiceSuccess 的参数）
 */
public interface PriderexServiceInter {
}
