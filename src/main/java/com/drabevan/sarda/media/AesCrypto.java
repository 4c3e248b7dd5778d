package com.drabevan.sarda.media;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;

/**
 * AES encryption and decryption of text with PKCS7 padding.
 *
 */

public class AesCrypto
{
    /**
     * Encrypts the given text and returns it Base64 encoded.
     * @param body Parameter defining the message text to be encrypted.
     * @param iv Parameter defining the key string for the encryption.
     * @param isAESGCM Not used.
     * @return Returns our encrypted message data.
     * @throws CryptoException Thrown when the final block cannot be processed.
     */
    public String encrypt(String body, String iv, boolean isAESGCM) throws DataLengthException, UnsupportedEncodingException, CryptoException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
    {
        PaddedCipher encrypter = new PaddedCipher(new AESEngine(), "UTF-8");
        encrypter.setPadding(new PKCS7Padding());
        return encrypter.encrypt(body, iv);
    }

    /**
     * Decrypts the given Base64 encoded text.
     * @param body Parameter defining the encrypted message text.
     * @param iv Parameter defining the key string for the decryption.
     * @param isAESGCM Not used.
     * @return Returns the decrypted text.
     * @throws CryptoException Thrown when the final block cannot be processed.
     */
    public String decrypt(String body, String iv, boolean isAESGCM) throws DataLengthException, UnsupportedEncodingException, CryptoException, Exception, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException
    {
        PaddedCipher decrypter = new PaddedCipher(new AESEngine(), "UTF-8");
        decrypter.setPadding(new PKCS7Padding());
        return decrypter.decrypt(body, iv);
    }

    // Decodes a string whose characters were XOR-ed alternately with two keys, starting from the end
    public static String unscramble(String string)
    {
        String KeyValue = (String)string;
        int len = string.length();
        char[] array = new char[len];
        for(int index = len-1; index >= 0;)
        {
            array[index] = (char)(string.charAt(index--) ^ 0xe);
            if(index < 0) break;
            array[index] = (char)(string.charAt(index--) ^ 0x48);
        }
        return new String(array);
    }

    public static String decode(String value) {
        return unscramble(value);
    }

    public static String decodeString(String value) {
        return unscramble(value);
    }

    public static String getString(String value) {
        return unscramble(value);
    }
}
