package com.evsavik.matrobbc.module.mine.settings.bean;

/**
 * 详细地址. The reply is parsed into this type, but no field of it is read yet.
 */
public class FullAddressBean {
}
