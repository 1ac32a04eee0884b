/*
 * Declares no fields or state; an instance carries nothing beyond its type.
 */
package com.evsavik.matrobbc.module.cart.event;

/**
 * @desc： 购物车
 */

public class CartUpdateEvent {
    public CartUpdateEvent() {
    }
}
