/*
 * Encrypts a password with an RSA public key given as Base64 X.509 text, using PKCS#1 v1.5
 * padding, and returns the ciphertext as single-line Base64.
 */
package com.talrivel.saidi.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密工具
 */
public class RSAUtils {

    /**
     * 用服务器下发的公钥加密密码
     *
     * @param pwd       明文密码
     * @param publicKey X.509 公钥的 Base64 文本
     * @return 密文的 Base64（不换行）
     */
    public static String encodePwd(String pwd, String publicKey) throws Exception {
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding accepts at most the key size in bytes minus 11, which is 245 bytes for a
        // 2048-bit key; longer UTF-8 input makes doFinal throw.
        byte[] encrypted = cipher.doFinal(pwd.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
