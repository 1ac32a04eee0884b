/*
 * Maps "1" to 男, "2" to 女 and anything else, null included, to an empty string; the int overload
 * converts the number to text first.
 */
package wss.www.ycode.cn.rxandroidlib.utils;

public class SexUtils {

    public static String getSex(String sex){
        return "1".equals(sex)?"男":"2".equals(sex)?"女":"";
    }

    public static String getSex(int sex){
        String sexs = sex+"";
        return "1".equals(sexs)?"男":"2".equals(sexs)?"女":"";
    }
}
