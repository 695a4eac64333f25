/*
 * Encrypts short texts for the platform with the RSA public key taken from SDKZY's SDK params.
 */
package com.landeza.integrate.util;

import android.util.Base64;

import com.landeza.integrate.api.SDKZY;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * Encrypts text with the platform's public key (the SDK config's rsaPublicKey, Base64 X.509)
     * under RSA/PKCS#1 and answers the result as Base64 text; "" when it cannot.
     */
    public static String rsaEncode(String text) {
        try {
            // The key is read from SDKZY and decoded again on every call; an empty or malformed
            // key fails here and lands in the catch.
            byte[] key = Base64.decode(SDKZY.getInstance().getSDKParams().getValue("rsaPublicKey"), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding limits the plaintext to the key size in bytes minus 11, for example
            // 245 UTF-8 bytes for a 2048-bit key. Longer text makes doFinal throw, and the method
            // returns "". NO_WRAP keeps the Base64 on one line.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("rsaEncode failed: " + e);
            return "";
        }
    }
}
