/*
 * Static helpers for drawing a random value, converting between hex text and bytes, AES encryption
 * and message digests. The methods share no state besides the IV field that aesEncrypt uses.
 */
package com.b.config;

import stats.core.SdkLog;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
  private static final byte[] iv = {};

  public static int generateRandomValue(int maxValue, String signature) {
    // Roughly one call in a thousand takes the sampled branch.
    boolean sampled = new Random().nextFloat() < 0.001;
    int result = maxValue;
    if (sampled) {
      int signByte = 0;
      if (signature == null) {
        SdkLog.d("null signature..");
      }
      try {
        // A null or too-short signature makes substring throw. The empty catch swallows that and
        // leaves signByte at 0.
        signByte = Integer.parseInt(signature.substring(9, 11), 16);
      } catch (Exception e) {
      }
      // Setting the top bit keeps the result in 128000..255000. For example, if characters 9 and
      // 10 are 3f, then 0x3f|0x80 is 191 and the result is 191000.
      result = (signByte | 0x80) * 1000;
    } else {
      // nextInt throws when maxValue is zero or below. Values that land in the 128000..255000 band
      // are moved to 127000, so only the sampled branch produces that band.
      result = new Random().nextInt(maxValue);
      if ((result <= 255000) && (result >= 128000))
        result = 127000;
    }
    return result;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuffer buffer = new StringBuffer();
    if (bytes == null)
      return null;
    for (int i = 0; i < bytes.length; i++)
      buffer.append(String.format("", new Object[] { Byte.valueOf(bytes[i]) }));
    return buffer.toString().toLowerCase(Locale.US);
  }

  public static byte[] hexToBytes(String hex) {
    if (hex == null)
      return null;
    int length = hex.length();
    // Odd-length input cannot form whole bytes and returns null, while a non-hex pair throws
    // NumberFormatException. For "0aff" the loop yields {10, -1}.
    if (length % 2 != 0)
      return null;
    byte[] result = new byte[length / 2];
    for (int j = 0; j < length; j += 2)
      result[(j / 2)] = (byte)Integer.valueOf(hex.substring(j, j + 2), 16).intValue();
    return result;
  }

  public static byte[] aesEncrypt(byte[] data, byte[] key)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
    return cipher.doFinal(data);
  }

  public static byte[] digest(byte[] data) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("");
      messageDigest.reset();
      messageDigest.update(data);
      return messageDigest.digest();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
