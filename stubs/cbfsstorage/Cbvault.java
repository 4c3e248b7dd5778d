/*
 * openVault copies every ZIP entry into memory; later lookups use that map and throw when the
 * vault is closed or a name is absent.
 */
package cbfsstorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for CBFS Storage's vault (the library is not served). A vault here is a ZIP file holding:
 * the vault's root data under ".root", its password under ".password", each stored file under its own path,
 * and each file tag under "path#tagName" (the tag's value as UTF-8 text). Files open only with the vault's
 * password, after it has been checked and set.
 */
public class Cbvault {
    private String vaultFile;
    private Map<String, byte[]> entries;
    private String password;

    public void setRuntimeLicense(String license) {
    }

    public void setVaultFile(String vaultFile) {
        this.vaultFile = vaultFile;
    }

    public void setPathSeparator(int separator) {
    }

    public void setUseJournaling(boolean useJournaling) {
    }

    public void setUseAccessTime(boolean useAccessTime) {
    }

    /**
     * These setters store nothing here, so the ZIP is read as it stands, whereas CBFS Storage
     * applies path separator, journaling, access time and encryption settings to the vault.
     */
    public void setVaultEncryption(int encryption) {
    }

    public void openVault(int openMode) throws CBFSStorageException {
        if (vaultFile == null || !new File(vaultFile).isFile()) {
            throw new CBFSStorageException("Vault file not found: " + vaultFile);
        }
        Map<String, byte[]> read = new HashMap<>();
        try (ZipFile zip = new ZipFile(vaultFile)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                try (InputStream in = zip.getInputStream(entry)) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    read.put(entry.getName(), bytes.toByteArray());
                }
            }
        } catch (IOException e) {
            throw new CBFSStorageException("Vault file cannot be read: " + e.getMessage());
        }
        entries = read;
    }

    public boolean isActive() {
        return entries != null;
    }

    public void closeVault() {
        entries = null;
        password = null;
    }

    private byte[] entry(String name) throws CBFSStorageException {
        if (entries == null) {
            throw new CBFSStorageException("Vault is not open");
        }
        byte[] data = entries.get(name);
        if (data == null) {
            throw new CBFSStorageException("No such file in the vault: " + name);
        }
        return data;
    }

    public CBFSStorageStream openRootData() throws CBFSStorageException {
        return new CBFSStorageStream(entry(".root"));
    }

    public boolean checkVaultPassword(String candidate) throws CBFSStorageException {
        return new String(entry(".password"), StandardCharsets.UTF_8).equals(candidate);
    }

    public void setVaultPassword(String password) {
        this.password = password;
    }

    public boolean fileExists(String fileName) throws CBFSStorageException {
        if (entries == null) {
            throw new CBFSStorageException("Vault is not open");
        }
        return entries.containsKey(fileName);
    }

    public String getFileTagAsString(String fileName, String tagName) throws CBFSStorageException {
        return new String(entry(fileName + "#" + tagName), StandardCharsets.UTF_8);
    }

    public long getFileTagAsNumber(String fileName, String tagName) throws CBFSStorageException {
        try {
            return Long.parseLong(getFileTagAsString(fileName, tagName).trim());
        } catch (NumberFormatException e) {
            throw new CBFSStorageException("Tag is not a number: " + tagName);
        }
    }

    public CBFSStorageStream openFile(String fileName, int openMode, boolean readEnabled, boolean writeEnabled,
                                      String filePassword) throws CBFSStorageException {
        if (password == null || !password.equals(filePassword) || !checkVaultPassword(filePassword)) {
            throw new CBFSStorageException("Wrong password for " + fileName);
        }
        return new CBFSStorageStream(entry(fileName));
    }

    public CBFSStorageStream openFileEx(String fileName, int openMode, boolean readEnabled, boolean writeEnabled,
                                        boolean shareDenyRead, boolean shareDenyWrite, int encryption,
                                        String filePassword, int compression, int compressionLevel, int pagesPerCluster)
            throws CBFSStorageException {
        return openFile(fileName, openMode, readEnabled, writeEnabled, filePassword);
    }
}
