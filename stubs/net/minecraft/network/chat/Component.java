// Stand-in for Minecraft's text component, not the game's: plain text, or a key looked up in the
// en_us.json language files of the mods on the classpath, with %s filled from the args.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Holds either plain text or a translation key with arguments, and resolves the key against a
 * table read once from the classpath.
 */
public final class Component {

    private static Map<String, String> language;

    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /** An unknown key shows as the key itself. */
    public String getString() {
        // Formatting goes through String.format, so any Java format specifier in a translation is
        // applied, not only the %s, %1$s and %% forms the game reads.
        return args == null ? text : String.format(language().getOrDefault(text, text), args);
    }

    /** Each mod id in a neoforge.mods.toml may bring assets/MODID/lang/en_us.json. */
    private static synchronized Map<String, String> language() {
        // Only mod en_us files are read, once; the game loads the chosen language over an en_us
        // fallback from all resource packs, vanilla included.
        if (language == null) {
            language = new HashMap<>();
            ClassLoader loader = Component.class.getClassLoader();
            Pattern modId = Pattern.compile("modId\\s*=\\s*\"(\\w+)\"");
            try {
                for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
                    String text;
                    try (InputStream in = toml.openStream()) {
                        text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                    Matcher matcher = modId.matcher(text);
                    while (matcher.find()) {
                        URL lang = loader.getResource("assets/" + matcher.group(1) + "/lang/en_us.json");
                        if (lang == null) {
                            continue;
                        }
                        try (Reader reader = new InputStreamReader(lang.openStream(), StandardCharsets.UTF_8)) {
                            language.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return language;
    }
}
