// Stand-in for AndroidEventBus (org.simple.eventbus), written for this project from the way its code uses it.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Delivers posted events to the {@link Subscriber} methods of registered objects, chosen by the
 * event's type and the tag it was posted with.
 */
public class EventBus {
    /** Tag of events posted without one, and of subscriber methods that name none. */
    static final String DEFAULT_TAG = "org.simple.eventbus.default_tag";

    private static volatile EventBus defaultBus;

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        if (defaultBus == null) {
            synchronized (EventBus.class) {
                if (defaultBus == null) {
                    defaultBus = new EventBus();
                }
            }
        }
        return defaultBus;
    }

    /**
     * Registers every {@link Subscriber} method with one parameter declared by the object's class
     * or its superclasses (framework classes are not searched). Registering an object twice has
     * no further effect.
     */
    public void register(Object subscriber) {
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    method.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (subscriptions) {
            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                if (it.next().subscriber == subscriber) {
                    it.remove();
                }
            }
        }
    }

    /** Posts to the subscriber methods that have no tag. */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** Posts to the subscriber methods with this tag whose parameter type accepts the event. */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (subscriptions) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (final Subscription s : targets) {
            // ThreadMode.MAIN, the only mode: at once on the main thread, else handed to it.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                s.invoke(event);
            } else {
                mainHandler.post(() -> s.invoke(event));
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }

        /**
         * A subscriber that throws is logged and skipped, so the others still get the event
         * (BaseFragment's photo subscriber, for one, throws in every fragment but the one that
         * asked for the photo).
         */
        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Log.e("EventBus", "subscriber " + method + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }
}
