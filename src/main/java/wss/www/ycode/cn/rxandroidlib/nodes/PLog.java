/*
 * Debug-only logging: e writes to logcat and then hands the same message to write, which appends a
 * timestamped line to a per-day file under PATH. Nothing happens while isDebug is false. File
 * output is skipped while PATH is null or its directory cannot be created.
 */
package wss.www.ycode.cn.rxandroidlib.nodes;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具：AppApplication.isDebug 为 true 时输出到 logcat，并在 PATH 已设置时追加写入 PATH 下的当天日志文件
 */
public class PLog {
    /**
     * 日志目录，由 AppApplication.setLogConfigure 设置
     */
    public static String PATH;
    private static final String TAG = "PLog";

    public static void e(String msg) {
        if (!AppApplication.isDebug) {
            return;
        }
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
        write("E", msg);
    }

    /**
     * 追加一行到 PATH/yyyy-MM-dd.log，写入失败只记 logcat
     */
    private static synchronized void write(String level, String msg) {
        if (PATH == null) {
            return;
        }
        File dir = new File(PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        // The formatters are made per call because SimpleDateFormat is not thread-safe. One Date
        // feeds both of them, so the file's day and the line's time agree.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, day + ".log"), true);
            writer.write(time + " " + level + "/" + TAG + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "写日志失败: " + e.getMessage());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
