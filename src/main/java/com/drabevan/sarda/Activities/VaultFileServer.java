/*
 * Serves files from an encrypted CBFS vault to local HTTP clients, using NanoHTTPD bound to
 * localhost. The constructor fills an extension-to-MIME table and calls initVault. initVault opens
 * the vault file at MainActivity.currentFilePath, turns the vault's root data into the vault
 * password with AesCrypto, and stores that password and a file tag in static fields. For each
 * request, serve maps the path to a vault file name with normalizePath, reads the whole file into
 * memory and returns it with the MIME type for its extension. The vault and password are static,
 * so all instances share them, and initVault must have opened the vault before serve is called.
 */
package com.drabevan.sarda.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.drabevan.sarda.Models.TextCodec;
import com.drabevan.sarda.ZoomRio.inmeetingfunction.customizedmeetingui.view.MeetingUiText;
import com.drabevan.sarda.media.AesCrypto;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VaultFileServer extends NanoHTTPD {
    private String[] lookupKeys = {TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""), TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey("")};

    /**
     * Keys are the text from the last separator of a vault file name onward, as computed in serve.
     * get returns null for any extension not added in the constructor.
     */
    private Map<String, String> mimeTypes = new HashMap<String, String>();

    static int poolSize = 1;

    static boolean verbose = false;
    static boolean allowDirs = false;
    static boolean sendAllowed = false;
    static boolean enableCors = false;

    static boolean started = false;
    static boolean closed = false;

    private static CBFSStorageStream vaultStream;
    private static Cbvault vault;
    static boolean vaultOpen = false;
    public static String vaultPassword;
    public static String vaultTag;

    /**
     * Returns 0 only when the derived password passes checkVaultPassword and the vault reports
     * active afterwards; every other outcome, thrown or not, returns 1. Callers get only this
     * code, never the exception.
     */
    public static int initVault() {
        try {
            vault = new Cbvault();
            vault.setRuntimeLicense(TextCodec.decodeText(""));
            // MainActivity.currentFilePath must be set before this runs, because it names the
            // vault file to open.
            vault.setVaultFile(MainActivity.currentFilePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            vault.openVault(2);

            // The root data stream is read in one call, and its length is cast to int, so it must
            // fit in an int.
            CBFSStorageStream rootStream = vault.openRootData();

            String modPassword = new String(rootStream.read((int) rootStream.getLength()), "");
            // The result is kept in the public static vaultPassword, which serve passes to
            // openFile for every request.
            vaultPassword = new AesCrypto().encrypt(modPassword, MeetingUiText.KeyTexts.decodeKey(""), false);

            // The password is checked first and set only if it passes, so a wrong password leaves
            // it unset and falls through to return 1.
            if (vault.checkVaultPassword(vaultPassword)) {
                vault.setVaultPassword(vaultPassword);
                if (vault.isActive()) {
                    // vaultTag is filled only on the success path, so it stays unchanged after a
                    // failed call.
                    vaultTag = vault.getFileTagAsString(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
                    return 0;
                }
            }
        } catch (cbfsstorage.CBFSStorageException ex) {
            // Both handlers print the trace and return the same failure code, so a storage error
            // and any other exception look the same to the caller.
            ex.printStackTrace();
            return 1;

        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        // Reached when the password check fails or the vault is not active after the password is
        // set.
        return 1;
    }

    public VaultFileServer(int port) {
        // Binding to localhost accepts connections only from the same device. Serving begins only
        // when NanoHTTPD's start method is called, not here.
        super("localhost", port);
        // Each put pairs a decoded extension with a decoded MIME type. If a key repeats, the later
        // put replaces the earlier value in the HashMap.
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        mimeTypes.put(TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        try {
            // initVault catches its own exceptions, so this try/catch catches only what escapes
            // it. The returned status code is not read here.
            initVault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int maxRetries = 3;
    static int retryDelay = 0;

    /**
     * 1048576 is 1024 × 1024 bytes, which is 1 MiB.
     */
    static int bufferSize = 1048576;

    static int fileCount = 0;

    static int cacheSize = 0;

    static int logLevel = 2;

    static String prefix = "";
    static String suffix = "";
    static char separator = ':';

    static int unsetMarker = -1;

    static String basePath = "";

    /**
     * Force the normalized path to upper or lower case
     */
    static boolean uppercasePaths = false;
    /**
     * Lower-casing runs after upper-casing, so when both flags are true the path ends up lower
     * case.
     */
    static boolean lowercasePaths = false;

    /**
     * Normalize the path
     *
     * @param uri Uri
     * @return The normalized path
     */
    static String normalizePath(String uri) {
        // A path longer than two characters that contains the decoded marker is cut to its first
        // two characters. Paths of two characters or fewer pass through unchanged.
        if (uri.length() > 2 && uri.contains(TextCodec.decodeText(""))) {
            uri = uri.substring(0, 2);
        }
        if (!uri.startsWith(MeetingUiText.KeyTexts.decodeKey(""))) {
            // Inserting at index 0 and then appending gives the prefix followed by the original
            // path. This only happens when the path does not already start with the checked text,
            // so the prefix is never doubled.
            uri = new StringBuilder().insert(0, TextCodec.decodeText("")).append(uri).toString();
        }

        if (uppercasePaths) {
            uri = uri.toUpperCase();
        }
        return (lowercasePaths) ? uri.toLowerCase() : uri;
    }

    /**
     * Serves the vault file matching the request path
     */
    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        // Parsing with android.net.Uri keeps only the path part, so query and fragment text never
        // reach the vault lookup.
        String initPath = Uri.parse(uri).getPath();
        // Forward slashes become backslashes before normalization, so "/media/a.mp4" becomes
        // "\media\a.mp4".
        initPath = initPath.replace('/', '\\');
        String uriName = normalizePath(initPath);
        try {
            // A missing file gets a 404 with an empty body and zero length, without opening any
            // stream.
            if (vault.fileExists(uriName)) {
                CBFSStorageStream fileStream = vault.openFile(uriName, 2, true, false, vaultPassword);
                // The whole file is copied into a byte array, so memory use grows with file size,
                // and the length must fit in an int.
                ByteArrayInputStream bytesStream = new ByteArrayInputStream(fileStream.read((int) fileStream.getLength()));
                // The extension starts at the last separator and includes it, matching the keys in
                // mimeTypes.
                String fileType = uriName.substring(uriName.lastIndexOf(MeetingUiText.KeyTexts.decodeKey("")));
                String mimeType = mimeTypes.get(fileType);
                // The length is read before the vault stream is closed. The byte array stream
                // stays usable after close because the data was already copied.
                long fileSize = fileStream.getLength();
                fileStream.close();
                // The fixed length sent to the client equals the vault file's length, which
                // matches the number of bytes in the array.
                return newFixedLengthResponse(Response.Status.OK, mimeType, bytesStream, fileSize);
            } else {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0);
            }
        } catch (CBFSStorageException | IOException cbfsStorageException) {
            cbfsStorageException.printStackTrace();
            // Storage and I/O errors are reported to the client as NOT_FOUND with a decoded type
            // and message, after printing the trace.
            return newFixedLengthResponse(Response.Status.NOT_FOUND, TextCodec.decodeText(""), MeetingUiText.KeyTexts.decodeKey(""));
        }
    }
}
