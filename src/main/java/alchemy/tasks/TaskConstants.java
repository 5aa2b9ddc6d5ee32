package alchemy.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TaskConstants {
    private static int[] intConstants;
    private static String[] stringConstants;
    public static final int countOne;
    public static final int countTwo;
    public static final String decodedText;
    public static final int countThree;
    // Base64-decodes the input and decrypts it with a Blowfish key derived from the hashed key string.
    private static String decryptBlowfish(String encrypted, String keyString) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[2]] = decryptBlowfish("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = "   ".length();
        intConstants[1] = "  ".length();
        intConstants[2] = (0xA5 ^ 0xC0 ^ (0xA5 ^ 0xA1)) & (0x36 ^ 0x4C ^ (0xAA ^ 0xB1) ^ -" ".length());
        intConstants[3] = " ".length();
    }
    static {
        initIntConstants();
        initStrings();
        countThree = intConstants[0];
        countTwo = intConstants[1];
        decodedText = stringConstants[intConstants[2]];
        countOne = intConstants[3];
    }
}
