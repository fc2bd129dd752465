package com.dorsatro.gameengine;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature with the store's public key (base64 X.509) before it is granted.
 */
public class PurchaseVerifier {

    /**
     * True only when signedData carries a valid SHA1withRSA signature under the store key. Empty
     * input, a key that can't be read or a failing signature all give false.
     */
    public static boolean verifyPurchase(String signedData, String signature) {
        String publicKey = CommonFunction.getInstance().getStorePurchasePublicKey();
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
