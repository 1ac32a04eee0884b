// Stand-in for AndroidEventBus (org.simple.eventbus), written for this project from the way its code uses it.
package org.simple.eventbus;

/**
 * The thread a subscriber method is called on.
 */
public enum ThreadMode {
    /** The main (UI) thread; called at once when the event is posted there. */
    MAIN
}
