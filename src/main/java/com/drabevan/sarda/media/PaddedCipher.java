/*
 * Encrypts and decrypts UTF-8 text with a Bouncy Castle block cipher, carrying ciphertext as
 * Base64. encrypt and decrypt both go through process, which builds a fresh
 * PaddedBufferedBlockCipher on each call from the engine given to the constructor and the padding
 * last given to setPadding, so padding must be set before a call to affect it. The string passed
 * as iv serves as the raw key.
 */
package com.drabevan.sarda.media;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.BlockCipherPadding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

public class PaddedCipher
{
    private PaddedBufferedBlockCipher cipher;
    private BlockCipher blockCipher;
    private String encoding = "UTF-8";
    private BlockCipherPadding padding;

    public String encrypt(String body, String iv) throws DataLengthException, UnsupportedEncodingException, CryptoException
    {
        return Base64.encodeToString(process(true, body.getBytes("UTF-8"), iv), Base64.DEFAULT);
    }

    private byte[] process(boolean forEncryption, byte[] message, String iv) throws DataLengthException, UnsupportedEncodingException, InvalidCipherTextException, CryptoException, InvalidCipherTextException
    {
        byte[] outBuf;

        if(padding == null)
        {
            cipher = new PaddedBufferedBlockCipher(blockCipher);
        }
        else
        {
            cipher = new PaddedBufferedBlockCipher(blockCipher, padding);
        }

        // The given string is used directly as the key bytes
        byte[] ivBytes = iv.getBytes("UTF-8");
        // KeyParameter carries no IV, so the engine enciphers each block on its own; with AES the
        // UTF-8 key must be 16, 24 or 32 bytes or init throws.
        cipher.init(forEncryption, new KeyParameter(ivBytes));

        // getOutputSize is an upper bound that copyOf later trims. With AES, decrypting 16 bytes
        // holding a 5-byte message, processBytes holds back the last block and returns 0, then
        // doFinal strips the padding and returns 5.
        byte[] outBytes = new byte[cipher.getOutputSize(message.length)];
        int outLength = cipher.processBytes(message, 0, message.length, outBytes, 0);

        try
        {
            outLength += cipher.doFinal(outBytes, outLength);
            outBuf = java.util.Arrays.copyOf(outBytes, outLength);
        }
        catch(CryptoException e)
        {
            String message3 = e.getMessage();
            // Only the message is kept, so padding failures from doFinal, such as those from a
            // wrong key, reach callers as a plain CryptoException.
            throw new CryptoException(message3);
        }

        return outBuf;
    }

    public PaddedCipher(BlockCipher cipher, String encoding)
    {
        this.blockCipher = cipher;
        this.encoding = encoding;
    }

    public String decrypt(String body, String iv) throws DataLengthException, UnsupportedEncodingException, CryptoException
    {
        return new String(process(false, Base64.decode(body.getBytes("UTF-8"), Base64.NO_PADDING), iv), "UTF-8");
    }

    public void setPadding(BlockCipherPadding padding)
    {
        // A null argument is ignored, keeping any padding already set.
        if(padding != null)
        {
            this.padding = padding;
        }
    }

    // Decodes a string whose characters were XOR-ed alternately with two keys, starting from the end
    public static String unscramble(String string)
    {
        String KeyValue = (String)string;
        int len = string.length();
        char[] array = new char[len];
        // Walks from the last character back, XOR-ing it with 0x77 and the one before with 0x33 in
        // turn; the break ends an odd-length string, and an empty string gives an empty result.
        for(int index = len-1; index >= 0;)
        {
            array[index] = (char)(string.charAt(index--) ^ 0x77);
            if(index < 0) break;
            array[index] = (char)(string.charAt(index--) ^ 0x33);
        }
        return new String(array);
    }

    /**
     * Every static method below forwards to unscramble unchanged.
     */
    public static String decode(String value) {
        return unscramble(value);
    }

    public static String getKey(String value) {
        return unscramble(value);
    }

    public static String key(String value) {
        return unscramble(value);
    }

    public static String keyFor(String value) {
        return unscramble(value);
    }

    public static String keyOf(String value) {
        return unscramble(value);
    }

    public static String lookup(String value) {
        return unscramble(value);
    }

    public static String lookupKey(String value) {
        return unscramble(value);
    }
}
