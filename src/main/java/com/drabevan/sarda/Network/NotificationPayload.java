/*
 * Data holder for one push notification's fields, with a getter and setter per field, plus a
 * reversible character transform that NotificationHelper calls when building service names, the
 * sound URI and the date pattern. Fields are package-private, so classes in this package can read
 * them directly. Unset ints stay 0 and unset strings stay null.
 */
package com.drabevan.sarda.Network;

public class NotificationPayload {

    int id;

    String title;
    String message;
    String bigImageUrl;
    String sender;
    int badgeCount;
    String largeIcon;
    String channel;
    String type;
    String color;
    String date;
    String deepLink;
    int requestCode;
    String link;
    String sound;
    int priority;
    String subtitle;
    int status;

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public void setStatus(int status) { this.status = status; }
    public String getDeepLink() { return deepLink; }
    public void setColor(String color) { this.color = color; }
    public String getChannel() { return channel; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getRequestCode() { return requestCode; }
    public void setBigImageUrl(String bigImageUrl) { this.bigImageUrl = bigImageUrl; }
    public void setType(String type) { this.type = type; }
    public void setLargeIcon(String largeIcon) { this.largeIcon = largeIcon; }
    public String getMessage() { return message; }
    public void setRequestCode(int requestCode) { this.requestCode = requestCode; }
    public String getType() { return type; }
    public String getColor() { return color; }
    public void setDate(String date) { this.date = date; }
    public void setBadgeCount(int badgeCount) { this.badgeCount = badgeCount; }
    public void  setMessage(String message) { this.message = message; }
    public String getSender(){ return sender; }
    public String getSubtitle() { return subtitle; }
    public String getTitle(){
        return title;
    }
    public void setDeepLink(String deepLink) { this.deepLink = deepLink; }
    public String getBigImageUrl() { return bigImageUrl; }
    public int getBadgeCount() { return badgeCount; }
    public String getLink() { return link; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    /**
     * Returns the same link field as getLink.
     */
    public String getUrl() { return link; }
    /**
     * Returns badgeCount, the same value as getBadgeCount.
     */
    public int getCount() { return badgeCount; }
    public void  setSender(String sender) {
        this.sender = sender;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setLink(String link) { this.link = link; }
    public void setChannel(String channel) { this.channel = channel; }
    public int getPriority() { return priority; }
    public String getDate() { return date; }
    public void setSound(String sound) { this.sound = sound; }
    public String getLargeIcon() {
        return largeIcon;
    }
    public String getSound() { return sound; }
    /**
     * Walks from the last index down, XORing alternately with '$' and '5': for a length-3 input,
     * index 2 uses '$', index 1 uses '5', index 0 uses '$'. Because XOR with the same key undoes
     * itself, decoding a result again restores the input; null input throws at length().
     */
    public static String decode(String value) {
        char key1 = '$';
        char key2 = '5';
        int len = value.length();
        char outputValue[];
        outputValue = new char[len];
        for (int i = len - 1; i >= 0; ) {
            outputValue[i] = (char) (value.charAt(i) ^ key1);
            i--;
            // Needed for odd lengths so the second write never reaches index -1.
            if (i < 0)
                break;
            outputValue[i] = (char) (value.charAt(i) ^ key2);
            i--;
        }
        return new String(outputValue);
    }

    /**
     * Seven alias methods follow, each forwarding to decode with no change.
     */
    public static String decodeAlt(String value) {
        return decode(value);
    }

    public static String decodeAlt2(String value) {
        return decode(value);
    }

    public static String decodeString(String value) {
        return decode(value);
    }

    public static String decryptString(String value) {
        return decode(value);
    }

    public static String decryptText(String value) {
        return decode(value);
    }

    public static String getKey(String value) {
        return decode(value);
    }

    public static String keyName(String value) {
        return decode(value);
    }
}
