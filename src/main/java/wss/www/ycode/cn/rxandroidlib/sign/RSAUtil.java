/*
 * Wraps JCA RSA: keys arrive as Base64 text and are decoded and rebuilt by KeyFactory, then used
 * either for signing or for block-wise PKCS#1 v1.5 encryption and decryption. A 2048-bit pair can
 * also be generated into a map under the YcodeHelper keys. Encryption splits its input into chunks
 * of modulus bytes minus 11, and each chunk becomes one modulus-sized block. Decryption splits by
 * whole modulus-sized blocks to match the output of encryption.
 */
package wss.www.ycode.cn.rxandroidlib.sign;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 工具：密钥参数为 Base64 文本（公钥 X.509，私钥 PKCS#8），
 * 加解密用 RSA/ECB/PKCS1Padding 并按密钥长度分段，签名用 SHA1withRSA
 */
public final class RSAUtil {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    private static final int KEY_SIZE = 2048;
    /**
     * PKCS#1 v1.5 填充占用的字节数
     */
    private static final int PADDING_SIZE = 11;

    private RSAUtil() {
    }

    /**
     * 生成 2048 位密钥对，键为 YcodeHelper.PUBLIC_MAP_KEY（PublicKey）与 YcodeHelper.PRIVATE_MAP_KEY（PrivateKey）
     */
    public static Map<String, Object> generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(KEY_SIZE);
        KeyPair keyPair = generator.generateKeyPair();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(YcodeHelper.PUBLIC_MAP_KEY, keyPair.getPublic());
        map.put(YcodeHelper.PRIVATE_MAP_KEY, keyPair.getPrivate());
        return map;
    }

    /**
     * 用私钥对数据签名，返回 Base64 文本
     */
    public static String sign(byte[] data, String privateKey) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(getPrivateKey(privateKey));
        signature.update(data);
        // The signature bytes are Base64-encoded, then turned into text with
        // YcodeHelper.CHAR_ENCODING.
        return new String(Base64.encode(signature.sign()), YcodeHelper.CHAR_ENCODING);
    }

    /**
     * 用公钥加密
     */
    public static byte[] encryptPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = getPublicKey(publicKey);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Example with a 2048-bit key: chunks are 256 - 11 = 245 bytes. An input of 500 bytes
        // splits into 245, 245 and 10, which gives three 256-byte blocks, 768 bytes in all.
        return doFinalInBlocks(cipher, data, blockSize(key) - PADDING_SIZE);
    }

    /**
     * 用私钥解密公钥加密的数据
     */
    public static byte[] decryptPrivateKey(byte[] data, String privateKey) throws Exception {
        PrivateKey key = getPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // With a 2048-bit key each chunk is a full 256-byte block, so the 768 bytes above come
        // back as three pieces that join into the original 500.
        return doFinalInBlocks(cipher, data, blockSize(key));
    }

    private static PublicKey getPublicKey(String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey.getBytes(YcodeHelper.CHAR_ENCODING));
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    private static PrivateKey getPrivateKey(String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey.getBytes(YcodeHelper.CHAR_ENCODING));
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
    }

    /**
     * 密钥模长的字节数，例如 1024 位为 128
     */
    private static int blockSize(Key key) {
        // Rounds the bit length up to whole bytes: 2048 bits gives (2048 + 7) / 8 = 256, and 2047
        // bits also gives 256.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    /**
     * 按 maxBlock 字节分段处理，再按顺序拼接结果
     */
    private static byte[] doFinalInBlocks(Cipher cipher, byte[] data, int maxBlock) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        // Empty data skips the loop and yields an empty array, and the last chunk may be shorter
        // than maxBlock. Each doFinal call leaves the cipher ready for the next chunk.
        while (offset < data.length) {
            int len = Math.min(maxBlock, data.length - offset);
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        }
        return out.toByteArray();
    }
}
