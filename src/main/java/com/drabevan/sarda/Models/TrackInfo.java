/*
 * Mutable media-item record mixing public fields with package-private ones. The public fields can
 * be read and written without accessors; the package-private ones go through getters and setters
 * that store values unchanged. Because public fields such as duration, rating and name can be
 * assigned directly, the setters are not the only writers. A static decode, with several
 * forwarding aliases, rebuilds text from an encoded string by XORing characters with two keys,
 * alternating from the end.
 */
package com.drabevan.sarda.Models;

public class TrackInfo {
    /**
     * This field is public, so any class can change lastModified without calling setLastModified.
     */
    public long lastModified;
    /**
     * width, height and size share one declaration and are package-private; they start at 0.
     */
    int width, height, size;

    /**
     * These five ints are public and also have accessors, so a direct field write and a setter
     * call have the same effect.
     */
    public int rating, year, pageCount, level, status;
    public long duration;
    /**
     * count and trackNumber are package-private, so other packages reach them only through their
     * accessors.
     */
    int count;
    String token;
    String url;
    public String name, genre;
    String title, label;
    public String imageUrl, thumbnailUrl;
    public String author, artist, album, description, summary;
    int trackNumber;
    int position;
    String path;

    public void setDuration(long dur)
    {
        this.duration=dur;
    }

    // Getter Setters

    public void setLevel(int v) {
        this.level=v;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() { return imageUrl; }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() { return url; }

    public void setPosition(int pos) {
        this.position=pos;
    }

    public void setArtist(String artist) {
        this.artist=artist;
    }

    public void setLastModified(long mod)
    {
        this.lastModified=mod;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public void setImageUrl(String url) { this.imageUrl = url; }

    public void setSummary(String v) {
        this.summary = v;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public void setGenre(String g) {
        this.genre=g;
    }

    public String getTitle() {
        return title;
    }

    public int getPageCount() { return pageCount; }

    public int getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public void setRating(int v) {
        this.rating = v;
    }

    public void setCount(int v) {
        this.count=v;
    }

    public void setYear(int y) { this.year=y;  }

    public int getRating() {
        return rating;
    }

    public void setPageCount(int v) {
        this.pageCount = v;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getYear() {
        return year;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public long getDuration() {
        return duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAlbum(String album) {
        this.album=album;
    }

    public String getSummary() { return summary; }

    public void setUrl(String url) { this.url = url; }

    public long getLastModified()
    {
        return lastModified;
    }

    public void setAuthor(String v) {
        this.author=v;
    }

    public void setTrackNumber(int n) { this.trackNumber=n; }

    public int getHeight() {
        return height;
    }

    public int getPosition() {
        return this.position;
    }

    public int getWidth() {
        return width;
    }

    public String getArtist() {
        return artist;
    }

    public int getCount() {
        return count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAuthor() {
        return author;
    }

    public void setThumbnailUrl(String v) {
        this.thumbnailUrl=v;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int s) {
        this.status = s;
    }

    public int getLevel() {
        return level;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setDescription(String v) {
        this.description=v;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public String getGenre() {
        return genre;
    }

    // Undoes the alternating two-key XOR used on obfuscated strings, working from the end.
    public static String decode(String enc) {
        // The result has the input's length. Empty input yields an empty string, and null throws a
        // NullPointerException.
        char[] result = new char[enc.length()];
        int idx = result.length - 1;
        // Walking backwards, the last character is XORed with 0x2D and the one before with 0x30,
        // alternating. For length 2, index 1 gets 0x2D and index 0 gets 0x30. For length 3, index
        // 0 gets 0x2D.
        while (idx >= 0) {
            result[idx] = (char) (enc.charAt(idx) ^ 0x2D);
            // The guard keeps odd-length input from indexing -1 on the final pass.
            idx--; if(idx >= 0) {
                result[idx] = (char) (enc.charAt(idx) ^ 0x30);
                idx--;
            }
        }
        return new String(result);
    }

    /**
     * This alias and the seven static methods after it all return decode(value) unchanged.
     */
    public static String decode2(String value) {
        return decode(value);
    }

    public static String decodeKey(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String lookupKey(String value) {
        return decode(value);
    }

    public static String prefKey(String value) {
        return decode(value);
    }

    public static String tagFor(String value) {
        return decode(value);
    }

    public static String unscramble(String value) {
        return decode(value);
    }

    public static String decodeLabel(String value) {
        return decode(value);
    }

    /**
     * These five fields have getters but no setter in the class, so they stay null or 0 unless
     * package code assigns the fields directly. price and rankValue are held as text, not numbers.
     */
    String answer;
    String price;
    int quantityValue;
    String rankValue;
    int tier;

    public String getAnswer() {
        return answer;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantityValue() {
        return quantityValue;
    }

    public String getRankValue() {
        return rankValue;
    }

    public int getTier() {
        return tier;
    }
}
