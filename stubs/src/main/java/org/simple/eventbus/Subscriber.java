// Stand-in for AndroidEventBus (org.simple.eventbus), written for this project from the way its code uses it.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-parameter method of a registered object as a receiver of the events whose type fits
 * the parameter. Without a tag the method receives {@code post(event)}; with a tag it receives
 * {@code post(event, tag)} for that tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventBus.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
