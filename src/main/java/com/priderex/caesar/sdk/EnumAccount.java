package com.priderex.caesar.sdk;

/**
 * 用户账号类别（setAccount 的参数）
 */
public enum EnumAccount {
}
