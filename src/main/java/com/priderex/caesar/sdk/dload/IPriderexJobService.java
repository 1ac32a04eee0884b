package com.priderex.caesar.sdk.dload;

/**
 * 动态加载的任务服务（SDKInitListener.onLoadJobSuccess 的参数）
 */
public interface IPriderexJobService {
}
