/*
 * Holds a single constant, OTHERS, so a tag of this type can take only that value.
 */
package com.priderex.caesar.sdk;

/**
 * 获取云盾ID时的业务标签
 */
public enum EnumTag {
    OTHERS
}
