/*
 * Keeps a process-wide stack of weak references to activities, so the newest entry whose activity
 * is still alive is the current screen, and whole groups of screens can be finished together.
 * References go in through addActivity and out through removeActivity. Entries whose activity has
 * been collected are skipped by currentActivity and pruned while finishing by class.
 */
package wss.www.ycode.cn.rxandroidlib.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈，栈顶为当前 Activity
 */
public class ActivityManager {
    private static ActivityManager instance;
    /**
     * Weak references let a destroyed activity be garbage-collected even if removeActivity was
     * never called for it.
     */
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(WeakReference<Activity> activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除该 Activity 的引用（不结束它）
     */
    public void removeActivity(WeakReference<Activity> activity) {
        // WeakReference keeps identity equality, so only the very reference object that was passed
        // to addActivity is removed.
        activityStack.remove(activity);
    }

    /**
     * 当前 Activity：栈中最后加入且仍存在的一个，没有时为 null
     */
    public Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束该类的所有 Activity
     */
    public void finishActivityAllInstances(Class<?> cls) {
        // The explicit iterator allows removing entries during the walk; removing inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (WeakReference<Activity> ref : activityStack) {
            Activity activity = ref.get();
            if (activity != null) {
                activity.finish();
            }
        }
        // The stack is cleared only after the loop, since clearing inside the for-each would break
        // the iteration.
        activityStack.clear();
    }
}
