/*
 * A read-only summary whose ten getters return package-private fields; nothing computes total from
 * count, bonus or multiplier, and ratioText is kept as text beside the numeric rating, so any link
 * between them is left to the code that writes them.
 */
package com.drabevan.sarda.Models;

public class ItemSummary {

    long bonus;
    long count;
    String extra;
    String label;
    int multiplier;
    String name;
    long order;
    double rating;
    String ratioText;
    long total;

    public long getBonus() {
        return bonus;
    }

    public long getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public String getLabel() {
        return label;
    }

    public int getMultiplier() {
        return multiplier;
    }

    public String getName() {
        return name;
    }

    public long getOrder() {
        return order;
    }

    public double getRating() {
        return rating;
    }

    public String getRatioText() {
        return ratioText;
    }

    public long getTotal() {
        return total;
    }
}
