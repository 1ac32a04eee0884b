/*
 * Null-tolerant string helpers, including masking that keeps a head and a tail and replaces the
 * middle with asterisks.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或长度为 0 时为 true（不去空格）
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 字符个数，null 为 0
     */
    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * 手机号打码：保留前 3 位与后 4 位，例如 13812345678 -> 138****5678；不足 8 位原样返回
     */
    public static String toStarString(String str) {
        return toStar(str, 3, 4);
    }

    /**
     * 身份证号打码：保留前 4 位与后 4 位，例如 110101199001011234 -> 1101**********1234；不足 9 位原样返回
     */
    public static String toStarCardId(String str) {
        return toStar(str, 4, 4);
    }

    private static String toStar(String str, int head, int tail) {
        // When the input is too short to leave any middle it comes back unchanged: with a head of
        // 3 and a tail of 4, a 7-character input is returned as is.
        if (str == null || str.length() <= head + tail) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, head));
        // One asterisk is added per middle character: 11 characters with 3 and 4 kept give 4
        // asterisks.
        for (int i = head; i < str.length() - tail; i++) {
            sb.append('*');
        }
        sb.append(str.substring(str.length() - tail));
        return sb.toString();
    }
}
