package wss.www.ycode.cn.rxandroidlib.sign;

/**
 * 标准 Base64 编解码（RFC 4648 字母表，带 "=" 填充），编码结果不换行
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * 编码为 Base64 文本的字节（ASCII）
     */
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 文本的字节，文本中的换行被忽略
     */
    public static byte[] decode(byte[] base64Data) {
        return android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
    }
}
