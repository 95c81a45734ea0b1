// Stand-in for the Minecraft server API (Bukkit), not the real one: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        return getString(path, null);
    }

    /** A missing value reads as def. */
    public String getString(String path, String def) {
        Object value = values.get(path);
        return value == null ? def : value.toString();
    }

    /** A missing or non-numeric value reads as 0. */
    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Writes the file, creating the missing folders above it. */
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();
}
