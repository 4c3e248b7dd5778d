package ir.siaray.downloadmanagerplus.model;

/**
 * Stand-in for DownloadItem of the download-manager-plus library (not served by any registry):
 * the plain values of one download that the app reads and writes - its token, address, title,
 * description, progress in percent and size in bytes.
 */
public class DownloadItem {

    private String token;
    private String uri;
    private String title;
    private String description;
    private int percent;
    private long totalBytes;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
