/*
 * Wraps a string map of configuration keys; getString returns null for a key the map lacks.
 */
package com.obmenia;

import java.util.Map;

public class SDKParams {
    private Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    public String getString(String key) {
        return configs.get(key);
    }
}
