package com.rensanex.www.systemservera;

public class ConfigEntry {
    private String key;
    private boolean enabled;
    private String alias;

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getValue() {
        return value;
    }

    private String value;

    /**
     * This form creates a disabled entry. The value is stored as given and is not parsed.
     */
    public ConfigEntry(String key, String jsonValue) {
        this.key = key;
        value = jsonValue;
        enabled = false;
    }

    /**
     * The active argument sets whether the entry is enabled.
     */
    public ConfigEntry(String key, String jsonValue, boolean active) {
        this.key = key;
        enabled = active;
        value = jsonValue;
    }

}
