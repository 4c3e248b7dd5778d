/*
 * Serves files from an encrypted CBFS Storage vault through a NanoHTTPD server bound to localhost.
 * The constructor fills an extension-to-MIME map and calls openVault. openVault opens the vault
 * file named by DownloadAdapter, derives a password from the vault's root data with AesCrypto, and
 * unlocks the vault if that password is accepted. serve turns each request path into a vault path
 * with normalizePath, reads the whole file into memory and returns it with the MIME type for its
 * extension. The vault handle and password are static, so all instances share whatever openVault
 * last set.
 */
package com.drabevan.sarda.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.drabevan.sarda.Models.TextDecoder;
import com.drabevan.sarda.ModuleDownload.DownloadAdapter;
import com.drabevan.sarda.ModuleDownload.StringDecoder;
import com.drabevan.sarda.media.AesCrypto;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VaultHttpServer2 extends NanoHTTPD {
    static int noIndex = -1;
    static boolean demoMode = false;
    static boolean cacheEnabled = false;
    static char pathDriveSeparator = ':';
    static int retryCount = 0;
    static boolean serverRunning = false;
    static boolean verbose = false;
    /**
     * Read by normalizePath, which applies upper-casing first and lower-casing second, so when
     * both flags are set the path ends up lower-case.
     */
    static boolean upperCaseMode = false;
    static boolean lowerCaseMode = false;
    static boolean strictMode = false;
    static boolean dirty = false;
    static boolean initialized = false;
    static int readMode = 1;
    static int bufferCount = 0;
    static int requestCount = 0;
    static String rootPrefix = "", defaultName = "", sessionToken = "";

    /**
     * Replaced with a new handle on every openVault call; serve always uses the latest one.
     */
    private static Cbvault vault;
    static int vaultEncryptionMode = 2;
    /**
     * Assigned by openVault before the vault checks it, so it can hold a rejected value; serve
     * passes it to openFile.
     */
    public static String vaultPassword = null;
    /**
     * Set only after the password was accepted and the vault reports itself active.
     */
    public static String fileTag = null;
    static int chunkSize = 1024*1024;
    static int maxRetries = 3;

    private String[] defaultTags = {StringDecoder.decodeString(""), TextDecoder.decodeText(""), StringDecoder.decodeString(""), TextDecoder.decodeText("")};
    /**
     * Keyed by the substring serve cuts from the last decoded separator onward, so keys must
     * include that separator; an unknown extension yields a null MIME type.
     */
    private Map<String, String> mimeTypes = new HashMap<String, String>();


    public VaultHttpServer2(int port) {
        // Binding to localhost means only clients on the same device can reach the server.
        super("localhost", port);

        // HashMap.put keeps one value per key, so a key repeated in these lines keeps only its
        // last value.
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        mimeTypes.put(StringDecoder.decodeString(""), TextDecoder.decodeText(""));

        // Failures are printed and dropped, and openVault's return code is ignored, so the server
        // is still built when the vault could not be unlocked.
        try {
            openVault();
        }
        catch (Exception ex){
          ex.printStackTrace();
        }
    }

    // Opens the vault and unlocks it with the password derived from its root data; returns 1 on error.
    public static int openVault()
    {
        try
        {
            // A fresh handle is created on each call, replacing any previous one held in the
            // static field.
            vault = new Cbvault();
            vault.setRuntimeLicense(StringDecoder.decodeString(""));
            vault.setVaultFile(DownloadAdapter.vaultFilePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            // The vault must be open before openRootData can be read.
            vault.openVault(2);
            CBFSStorageStream rootData = vault.openRootData();
            long fLength=rootData.getLength();
            // The whole root data is read at once, with its length narrowed to int.
            byte[] inputdata = rootData.read((int)fLength);
            try
            {
                String filecontents = new String(inputdata, "");
                AesCrypto crypto = new AesCrypto();
                // The password is the AesCrypto output for the root data's text, so it depends
                // only on what the vault itself stores.
                vaultPassword =  crypto.encrypt(filecontents, TextDecoder.decodeText(""), false);
                // A rejected password skips the unlock and falls through to return 1.
                if (vault.checkVaultPassword(vaultPassword))
                {
                    vault.setVaultPassword(vaultPassword);
                    // If the vault is not active after the password is set, control also falls
                    // through to return 1, and fileTag is left unchanged.
                    if (vault.isActive())
                    {
                        fileTag = vault.getFileTagAsString(StringDecoder.decodeString(""),TextDecoder.decodeText(""));
                        return 0;
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 1;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 1;
        }
         // Reached when the password is rejected or the vault is inactive, so 0 is returned only
         // after a full unlock and fileTag read.
         return 1;
    }

    /**
     * Builds the vault path that serve looks up, applying its steps in a fixed order: truncate,
     * prefix, then case.
     */
    static String normalizePath(String path) {
        // A path longer than two characters that contains the decoded marker is cut to its first
        // two characters. For example, a 12-character path becomes characters 0 and 1.
        if (path.length() > 2 && path.contains(StringDecoder.decodeString(""))) {
            path = path.substring(0, 2);
        }

        // The decoded prefix is added only when the path does not already start with the decoded
        // text checked here.
        if (!path.startsWith(TextDecoder.decodeText(""))) {
            path = StringDecoder.decodeString("") + path;
        }

        if (upperCaseMode) {
            path = path.toUpperCase();
        }

        if (lowerCaseMode) {
            path = path.toLowerCase();
        }

        return path;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        Uri parsedUri = Uri.parse(uri);
        String filePath = parsedUri.getPath();
        // Forward slashes are turned into backslashes before normalizing. For example,
        // "/media/a.mp4" becomes "\media\a.mp4".
        filePath = filePath.replace('/', '\\');
        CBFSStorageStream newVaultFile = null;
        String newVaultFilePath = normalizePath(filePath);
        byte[] readBytes = null;
        long fLength;
        String mimeType;
        try
        {
            // A missing file skips the read and goes to the empty-body NOT_FOUND response at the
            // end.
            if (vault.fileExists(newVaultFilePath)) {
                // Opened with the password derived in openVault, so the file reads correctly only
                // after a successful unlock.
                newVaultFile = vault.openFile(newVaultFilePath, 2, true, false, vaultPassword);
                fLength = newVaultFile.getLength();
                // The entire file is buffered in memory, with its length cast to int, before any
                // byte is sent.
                readBytes = newVaultFile.read((int) fLength);
                ByteArrayInputStream fis = new ByteArrayInputStream(readBytes);
                String extension = newVaultFilePath.substring(newVaultFilePath.lastIndexOf(TextDecoder.decodeText("")));
                mimeType = mimeTypes.get(extension);
                // Taken again before close, this matches the number of bytes just read, so the
                // response's length agrees with the buffer.
                long contentLength = newVaultFile.getLength();
                // Closing here is fine because the data already sits in the in-memory buffer that
                // the response streams from.
                newVaultFile.close();
                return newFixedLengthResponse(Response.Status.OK, mimeType, fis, contentLength);
            }
        }
        catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.NOT_FOUND, StringDecoder.decodeString(""), TextDecoder.decodeText(""));
        }
        // Only a path the vault does not contain ends here, answered with a zero-length NOT_FOUND
        // body.
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0L);
    }
}
