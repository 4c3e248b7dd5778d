/*
 * A contact entry with text fields such as address, email and phone, int and long counters, and
 * nine static pass-through methods that touch no instance state. Only description can be read back
 * through a getter; every other field is write-only from outside the package and readable solely
 * by same-package code.
 */
package com.drabevan.sarda.Models;

// Holder of the app's hidden strings: each method hands its argument back unchanged.
public class ContactCard {

    /**
     * Each of the nine static methods returns its argument reference as is, so a null or empty
     * input comes back null or empty.
     */
    public static String decode(String value) {
        return value;
    }

    public static String decodeAlt(String value) {
        return value;
    }

    public static String decodeKey(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String getFieldKey(String value) {
        return value;
    }

    public static String lookup(String value) {
        return value;
    }

    public static String lookupAlt(String value) {
        return value;
    }

    public static String lookupKey(String value) {
        return value;
    }

    public static String stringFor(String value) {
        return value;
    }

    /**
     * Package-private fields start as null for Strings and 0 for ints and longs; nothing ties them
     * together, so width, height, weight and depth may be set in any order or left unset.
     */
    String description;
    String address;
    String alias;
    long checksum;
    String city;
    int count;
    long created;
    int depth;
    String email;
    long expires;
    String fax;
    int height;
    long modified;
    String notes;
    String phone;
    int rank;
    String region;
    int score;
    int sequence;
    String summary;
    int total;
    int version;
    String website;
    int weight;
    int width;
    String zone;

    public String getDescription() {
        return description;
    }

    /**
     * Setters assign without validation: a negative count or rank, or a null email, is stored
     * unchanged, and a later call overwrites the earlier value.
     */
    public void setDescription(String description) { this.description = description; }

    public void setAddress(String address) { this.address = address; }

    public void setAlias(String alias) { this.alias = alias; }

    /**
     * The checksum is stored as handed in; nothing here computes it or checks it against the other
     * fields.
     */
    public void setChecksum(long checksum) { this.checksum = checksum; }

    public void setCity(String city) { this.city = city; }

    public void setCount(int count) { this.count = count; }

    public void setCreated(long created) { this.created = created; }

    public void setDepth(int depth) { this.depth = depth; }

    public void setEmail(String email) { this.email = email; }

    public void setExpires(long expires) { this.expires = expires; }

    public void setFax(String fax) { this.fax = fax; }

    public void setHeight(int height) { this.height = height; }

    public void setModified(long modified) { this.modified = modified; }

    public void setNotes(String notes) { this.notes = notes; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setRank(int rank) { this.rank = rank; }

    public void setRegion(String region) { this.region = region; }

    public void setScore(int score) { this.score = score; }

    public void setSequence(int sequence) { this.sequence = sequence; }

    public void setSummary(String summary) { this.summary = summary; }

    public void setTotal(int total) { this.total = total; }

    public void setVersion(int version) { this.version = version; }

    public void setWebsite(String website) { this.website = website; }

    public void setWeight(int weight) { this.weight = weight; }

    public void setWidth(int width) { this.width = width; }

    public void setZone(String zone) { this.zone = zone; }
}
