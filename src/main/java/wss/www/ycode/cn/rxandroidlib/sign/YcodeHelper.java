/*
 * RSA helpers built on RSAUtil and Base64. They encrypt a password with a fixed public key, sign
 * request parameters with a client private key, decrypt Base64 server replies with that key, and
 * generate a client key pair as Base64 strings. Signing first flattens the parameters through
 * getSignContent into a sorted key=value string. All text conversion uses UTF-8. getSign,
 * decryptServerResponse and generateClientRSAKeyPair catch exceptions and return null, while
 * encryptPassword lets them propagate.
 */
package wss.www.ycode.cn.rxandroidlib.sign;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rsa加密解密辅助类
 */
public final class YcodeHelper {

    /**
     * Base64 text of the fixed key that encryptPassword passes to RSAUtil.encryptPublicKey.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCikR5bX2ujf2N0jRsXh1Y6ECYUd7fHH3oaUMtqvp2yTgTOsqa0AXqf4goxiOyzkqYOW28UK26xbfoQp+lIIB7KVcPB122Dtqb+suOBsHoN4/m984snn730Tb9d2L3LHBy/70uye0XtlyjzMZUqUysEJ/OTI678Hb5Q+3URg69dOQIDAQAB";

    public static final String PRIVATE_MAP_KEY = "privateKey";
    public static final String PUBLIC_MAP_KEY = "publicKey";

    public static final String CHAR_ENCODING = "UTF-8";

    /**
     * 使用公钥加密密码，空密码返回 null
     */
    public static String encryptPassword(String password) throws Exception {
        // Whitespace-only input also returns null, but a non-blank password is encrypted
        // untrimmed.
        if (password == null || password.trim().length() <= 0) {
            return null;
        }

        byte[] src = password.getBytes(CHAR_ENCODING);

        return new String(Base64.encode(RSAUtil.encryptPublicKey(src, PUBLIC_KEY)), CHAR_ENCODING);
    }

    /**
     * 使用客户端私钥进行RSA签名，失败时返回 null
     */
    public static String getSign(Map<String, String> params, String privateKey) {
        String rsaSign = null;
        try {
            // Any exception from encoding or RSAUtil.sign is swallowed, so rsaSign stays null.
            rsaSign = RSAUtil.sign(getSignContent(params).getBytes(CHAR_ENCODING), privateKey);
        } catch (Exception e) {

        }

        return rsaSign;
    }

    /**
     * 使用私钥解密服务端响应报文，失败时返回 null
     *
     * @param privateEncResBody 服务端响应报文
     */
    public static String decryptServerResponse(String privateEncResBody, String privateKey) {
        try {
            if (privateEncResBody == null || privateEncResBody.trim().length() <= 0) {
                return null;
            }

            return new String(RSAUtil.decryptPrivateKey(Base64.decode(privateEncResBody.getBytes(CHAR_ENCODING)), privateKey), CHAR_ENCODING);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 产生RSA加密公私钥匙对，密钥为 BASE64编码
     * 键为 PUBLIC_MAP_KEY 与 PRIVATE_MAP_KEY，失败时返回 null
     */
    public static Map<String, String> generateClientRSAKeyPair() {
        Map<String, String> map = null;

        try {
            map = new HashMap<String, String>();
            // RSAUtil's map is read with the same PUBLIC_MAP_KEY and PRIVATE_MAP_KEY constants
            // used for the returned map.
            Map<String, Object> keyPairMap = RSAUtil.generateKeyPair();
            map.put(PUBLIC_MAP_KEY, new String(Base64.encode(((PublicKey) keyPairMap.get(PUBLIC_MAP_KEY)).getEncoded()), CHAR_ENCODING));
            map.put(PRIVATE_MAP_KEY, new String(Base64.encode(((PrivateKey) keyPairMap.get(PRIVATE_MAP_KEY)).getEncoded()), CHAR_ENCODING));
        } catch (Exception e) {
            map = null;
        }

        return map;
    }


    /** * 拼接签名内容 */
    public static String getSignContent(Map<String, String> sortedParams) {
        StringBuilder content = new StringBuilder();
        List<String> keys = new ArrayList<String>(sortedParams.keySet());
        Collections.sort(keys);
        int index = 0;
        for (String key : keys) {
            String value = sortedParams.get(key);
            // Null or blank entries are skipped and index counts only appended pairs, so {b=2,
            // a=1, c=" "} yields a=1&b=2 with no stray separator.
            if (key != null && value != null && key.trim().length() > 0 && value.trim().length() > 0) {
                content.append((index == 0 ? "" : "&") + key + "=" + value);
                index++;
            }
        }
        return content.toString();
    }

}
