/*
 * Tests the signing helper with a key pair that the helper generates itself. The Base64 X.509
 * public half is rebuilt with the JDK to verify a SHA1withRSA signature over the parameter string,
 * which is key-sorted and skips blank values. The same key encrypts a long text in 117-byte chunks
 * that the helper must decrypt back from Base64. Text that is not ciphertext must give null, and
 * only a non-blank password may be encrypted.
 */
package wss.www.ycode.cn.rxandroidlib.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YcodeHelperTest {

    @Test
    public void signsAndDecryptsWithAGeneratedKeyPair() throws Exception {
        Map<String, String> pair = YcodeHelper.generateClientRSAKeyPair();
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(pair.get(YcodeHelper.PUBLIC_MAP_KEY).getBytes("UTF-8"))));

        Map<String, String> params = new HashMap<String, String>();
        params.put("b", "2");
        params.put("a", "1");
        // The unsorted insertion order and the blank value for c show that the sign string sorts
        // keys and drops blank values.
        params.put("c", " ");
        assertEquals("a=1&b=2", YcodeHelper.getSignContent(params));
        String sign = YcodeHelper.getSign(params, pair.get(YcodeHelper.PRIVATE_MAP_KEY));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(publicKey);
        verifier.update("a=1&b=2".getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(sign.getBytes("UTF-8"))));

        // longer than one RSA block, as a server response may be
        StringBuilder text = new StringBuilder();
        // "订单" is 6 bytes in UTF-8, so 10 entries of 8 bytes plus 30 of 9 bytes make 350 bytes,
        // which is more than one block.
        for (int i = 0; i < 40; i++) {
            text.append("订单").append(i).append(';');
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] plain = text.toString().getBytes("UTF-8");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // 117 bytes is the PKCS#1 v1.5 limit for a 1024-bit key (128 minus 11 bytes of padding).
        // The 350 bytes split into chunks of 117, 117 and 116, and each chunk is encrypted into
        // its own block.
        for (int i = 0; i < plain.length; i += 117) {
            out.write(cipher.doFinal(plain, i, Math.min(117, plain.length - i)));
        }
        String body = new String(Base64.encode(out.toByteArray()), "UTF-8");
        assertEquals(text.toString(), YcodeHelper.decryptServerResponse(body, pair.get(YcodeHelper.PRIVATE_MAP_KEY)));
        // Plain text that is not ciphertext must make the helper return null rather than throw.
        assertNull(YcodeHelper.decryptServerResponse("not encrypted", pair.get(YcodeHelper.PRIVATE_MAP_KEY)));
    }

    @Test
    public void encryptsOnlyNonBlankPasswords() throws Exception {
        assertNull(YcodeHelper.encryptPassword("  "));
        assertNull(YcodeHelper.encryptPassword(null));
        assertNotNull(YcodeHelper.encryptPassword("secret1"));
    }
}
