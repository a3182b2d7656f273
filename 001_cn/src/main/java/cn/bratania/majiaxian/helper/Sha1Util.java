/*
 * Hashes a string with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters. If
 * SHA-1 is unavailable, the exception is printed and an empty string is returned.
 */
package cn.bratania.majiaxian.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {
    public Sha1Util() {
    }

    public static String sha1(String at) {
        String result = "";

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(at.getBytes());
            byte[] btArray = digest.digest();
            StringBuffer strBuffer = new StringBuffer();

            for(int i = 0; i < btArray.length; ++i) {
                // Masking turns the signed byte into 0 to 255. Values under 16 get a leading 0, so
                // every byte yields two digits: 0x0A becomes "0a", not "a".
                int num = 255 & btArray[i];
                if(num < 16) {
                    strBuffer.append(0);
                }

                strBuffer.append(Integer.toHexString(num));
            }

            result = strBuffer.toString();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }
}
