/*
 * A module entry with three read-only Strings; enabled is the only field with both getter and
 * setter, so it alone can change from outside the package.
 */
package com.drabevan.sarda.Models;

public class ModuleItem {

    String provider;
    String subtitle;
    String version;
    boolean enabled;

    public String getProvider() {
        return provider;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
