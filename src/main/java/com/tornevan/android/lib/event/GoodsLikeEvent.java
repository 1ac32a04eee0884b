/*
 * An empty class with no fields, constructors or methods of its own.
 */
package com.tornevan.android.lib.event;

public class GoodsLikeEvent {
}
