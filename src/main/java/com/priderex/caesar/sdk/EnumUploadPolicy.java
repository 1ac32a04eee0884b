package com.priderex.caesar.sdk;

/**
 * 事件上传策略（setUploadPolicy 的参数）
 */
public enum EnumUploadPolicy {
}
