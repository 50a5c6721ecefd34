package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies signed purchase data against a Base64-encoded RSA public key.
 */
public class PurchaseVerifier {

    public static boolean verifyPurchase(final String base64Secret, String signedData,
                                         String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64Secret)
                || TextUtils.isEmpty(signature)) {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }

        return verifySignature(parsePublicKey(base64Secret), signedData, signature);
    }

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param base64PublicKey Base64-encoded public key
     * @throws IllegalArgumentException if base64PublicKey is invalid
     */
    public static PublicKey parsePublicKey(String base64PublicKey) {
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data. Returns true if the data is correctly signed.
     *
     * @param publicKey  public key
     * @param signedData signed data
     * @param signature  Base64-encoded signature
     * @return true if the data and signature match
     */
    public static boolean verifySignature(
            PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            sig.update(signedData.getBytes());
            if (!verifyWithSpi(sig, signatureBytes)) {
                Log.e("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
        }

        return false;
    }

    // Decodes the string and XORs the result with the package name bytes.
    public static String decodeSecret(String secret) {
        byte[] bytes = decryptBytes(secret);
        byte[] packageNameBytes = "psv.apps.belarusnews".getBytes();
        bytes = xorBytes(bytes, packageNameBytes);
        return new String(bytes);
    }

    private static byte[] decryptBytes(String secret) {
        byte[] bytes;
        try {
            bytes = SecretDecoder.decode(secret);
        } catch (DecodeException e) {
            throw new RuntimeException(e);
        }
        return bytes;
    }

    private static byte[] xorBytes(byte[] bytes, byte[] packageNameBytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = (byte) (bytes[i] ^ packageNameBytes[i % packageNameBytes.length]);
        }
        return result;
    }

    // Calls SignatureSpi.engineVerify reflectively, falling back to Signature.verify.
    private static boolean verifyWithSpi(
            Signature sig, byte[] signatureBytes) throws SignatureException {
        try {
            Method engineVerify = SignatureSpi.class.getDeclaredMethod("engineVerify", byte[].class);
            engineVerify.setAccessible(true);
            Boolean result = (Boolean) engineVerify.invoke(sig, signatureBytes);
            return result != null ? result : false;
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException ignored) {
            // if the reflective call does not work
            return sig.verify(signatureBytes);
        }
    }

}
