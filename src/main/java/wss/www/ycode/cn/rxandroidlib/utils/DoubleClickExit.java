/*
 * Reports whether check is called within 2000 ms of its previous call.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

//双击退出
public class DoubleClickExit {
    public static long lastClick = 0;
    private static final int THRESHOLD = 2000;

    public static boolean check() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick = currentTime - lastClick < THRESHOLD;
        // Updated on every call; the initial 0 makes the first call return false.
        lastClick = currentTime;
        return isDoubleClick;
    }

}
