/*
 * Serves files stored inside an encrypted vault over HTTP on the loopback interface. Construction
 * fills an extension-to-MIME-type table and calls openVault, which opens the vault file named by
 * ContentAdapter.openedFilePath, derives a password from the vault's own root data and keeps it in
 * static state. Each request then goes through serve: normalizePath turns the URI path into a
 * vault path, the file is read whole with the stored password, and it is returned with a type
 * looked up from its extension. Because vault and vaultPassword are static, openVault must have
 * succeeded before serve runs, and each new instance replaces the shared vault.
 */
package com.drabevan.sarda.Activities;

import com.drabevan.sarda.ModuleDownload.ContentAdapter;
import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.drabevan.sarda.media.AesCrypto;
import com.drabevan.sarda.Models.PrefKeys;
import com.drabevan.sarda.Network.AppConstants;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class VaultHttpServer extends NanoHTTPD  {
    static int fileHandle = -1;
    static char pathSeparator = ':';
    static boolean journaling = false;
    static boolean accessTime = false;
    static int counter = 0;
    static int maxRetries = 0;
    static int bufferSize = 1048576; /*1MB*/
    static boolean verbose = false;
    static String prefix = "";
    /**
     * upperCase and lowerCase are read by normalizePath; both start false, so paths keep their
     * case unless something else sets them.
     */
    static boolean upperCase = false;
    static boolean lowerCase = false;
    static String rootName = "";
    static int threadCount = 3;
    static boolean encrypted = false;
    static boolean strictMode = false;
    static boolean uppercaseFlag = false;
    static boolean demoFlag = false;
    static int version = 1;
    static String mimePrefix = "";
    static int openFlags = 0;
    static int port = 2;
    /**
     * Keys are extensions as serve extracts them, separator included; values are MIME types.
     * Filled once in the constructor, and a missing key yields null.
     */
    private Map<String, String> mimeTypes = new HashMap<String, String>();

    /**
     * Shared by all instances and assigned only in openVault; serve dereferences it, so it must be
     * set before any request arrives.
     */
    private static Cbvault vault;
    /**
     * Assigned before the password check, so it holds the derived value even when that check
     * fails; serve passes it to openFile.
     */
    public static String vaultPassword = null;
    /**
     * Assigned only on openVault's success path, otherwise it keeps its earlier value.
     */
    public static String fileTag = null;


    private String[] encodedNames = new String[]{
            AppConstants.decode(""),
            PrefKeys.decode(""),
            AppConstants.decode(""),
            PrefKeys.decode("")
    };


    /**
     * Binds to localhost, so only connections from the same device reach the server. Vault errors
     * are caught and printed, so construction succeeds even when the vault did not open, and
     * openVault's return code is not used here.
     */
    public VaultHttpServer(int port) {
        super("localhost", port);
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        mimeTypes.put(AppConstants.decode(""), PrefKeys.decode(""));
        try {
            openVault();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    // Opens the vault and unlocks it with the password derived from its root data; returns 1 on error.
    public static int openVault() {
        try {
            // A fresh vault object replaces the static one on every call; the file path comes from
            // ContentAdapter.openedFilePath, which must be set beforehand.
            vault = new Cbvault();
            vault.setRuntimeLicense(AppConstants.decode(""));
            vault.setVaultFile(ContentAdapter.openedFilePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);
            CBFSStorageStream stream = vault.openRootData();
            // The whole root-data stream is read in one call, its length narrowed to int.
            byte[] tmp = stream.read((int) stream.getLength());
            String encodedString = new String(tmp, "");
            AesCrypto crypto = new AesCrypto();
            // The root data, as text, is encrypted with a key from PrefKeys and the result is the
            // candidate password, so the password depends only on what the vault itself stores.
            vaultPassword = crypto.encrypt(encodedString, PrefKeys.decode(""), false);
            boolean vaultPasswordCorrect = vault.checkVaultPassword(vaultPassword);
            // Only a password that passes checkVaultPassword is installed; otherwise control falls
            // through to the final return of 1.
            if (vaultPasswordCorrect) {
                vault.setVaultPassword(vaultPassword);
                // A correct password is not enough: the vault must also be active before fileTag
                // is read and 0 returned.
                if (vault.isActive()) {
                    fileTag = vault.getFileTagAsString(AppConstants.decode(""), PrefKeys.decode(""));
                    return 0;
                }
            }
        } catch (CBFSStorageException ex) {
            ex.printStackTrace();
            return 1;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                return 1;
            } catch (Exception ex) {
                ex.printStackTrace();
                return 1;
            }
        }
        // Reached when the password check fails or the vault is not active.
        return 1;
    }

    /**
     * Applied to every request path before lookup. A path longer than two characters that contains
     * the AppConstants marker is cut to its first two characters, for example a six-character path
     * becomes its first two; the prefix is then added when missing. lowerCase is applied after
     * upperCase, so it wins when both flags are set.
     */
    static String normalizePath(String path)
    {
        if (path.length() > 2 && path.contains(AppConstants.decode("")))
            path = path.substring(0, 2);
        if (!path.startsWith(PrefKeys.decode("")))
            path = AppConstants.decode("") + path;
        if (upperCase)
            path = path.toUpperCase();
        if (lowerCase)
            path = path.toLowerCase();
        return path;
    }

    /**
     * The URI path is decoded by Uri.parse and its forward slashes become backslashes before
     * normalizePath, so a request for /media/a.mp4 is looked up from \media\a.mp4.
     */
    @Override
    public Response serve(IHTTPSession session) {
        String path = normalizePath(Uri.parse(session.getUri()).getPath().replace('/', '\\'));
        try {
            if (vault.fileExists(path)) {
                CBFSStorageStream stream = vault.openFile(path, 2, true, false, vaultPassword);
                long length = stream.getLength();
                // The file is copied whole into a byte array, so the response stream stays valid
                // after the vault stream is closed below.
                byte[] buffer = stream.read((int) length);
                InputStream is = new ByteArrayInputStream(buffer);
                // The lookup key runs from the last occurrence of the marker to the end, marker
                // included; an extension absent from mimeTypes gives a null type.
                int posDot = path.lastIndexOf(PrefKeys.decode(""));
                String extension = path.substring(posDot);
                String mimeType = mimeTypes.get(extension);
                stream.close();
                // The length sent is the one read from the stream before it was closed, matching
                // the buffer size.
                return newFixedLengthResponse(Response.Status.OK, mimeType, is, length);
            }
            // A path not found in the vault gets a 404 with no body.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null ,0);
        } catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.NOT_FOUND, AppConstants.decode(""), PrefKeys.decode(""));
        }
    }

}
