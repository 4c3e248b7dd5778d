/*
 * Profile record of thirteen fields, among them contact details, a role, a token and an expiry,
 * each written by a setter that stores the value as given and read by no getter. The active and
 * verified flags are ints rather than booleans, and expiry and timestamp are longs.
 */
package com.drabevan.sarda.Models;

public class UserProfile {

    int active;
    String deviceId;
    String email;
    long expiry;
    int id;
    String language;
    int level;
    String name;
    String phone;
    String role;
    long timestamp;
    String token;
    /**
     * Any int is stored; nothing here limits it to 0 or 1.
     */
    int verified;

    public void setActive(int active) { this.active = active; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public void setEmail(String email) { this.email = email; }

    public void setExpiry(long expiry) { this.expiry = expiry; }

    public void setId(int id) { this.id = id; }

    public void setLanguage(String language) { this.language = language; }

    public void setLevel(int level) { this.level = level; }

    public void setName(String name) { this.name = name; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setRole(String role) { this.role = role; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public void setToken(String token) { this.token = token; }

    public void setVerified(int verified) { this.verified = verified; }
}
