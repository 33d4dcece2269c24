/*
 * Scans assets/fonts once at construction for .ttf and .otf files in any letter case, maps each
 * font name to its asset path and keeps the names sorted for pickers. Typefaces are created on
 * first request and cached, unknown names included, so each asset is loaded at most once.
 */
package fonts;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.ErrorLogger;

/**
 * The fonts shipped under assets/fonts. A font's name is its file name without the extension
 * ("Roboto" for Roboto.ttf).
 */
public class FontManager {

    private static final String FONTS_DIR = "fonts";

    private final AssetManager assets;
    /** Asset path of each font, by name. */
    private final Map<String, String> paths = new HashMap<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private final List<String> fontNames = new ArrayList<>();

    public FontManager(Resources resources) {
        assets = resources.getAssets();
        try {
            String[] files = assets.list(FONTS_DIR);
            if (files != null) {
                for (String file : files) {
                    String lower = file.toLowerCase(Locale.ROOT);
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        // The name is everything before the last dot, so a.b.ttf gives a.b. Two
                        // files with the same base name and different extensions share a key, and
                        // the one listed later wins.
                        paths.put(file.substring(0, file.lastIndexOf('.')), FONTS_DIR + "/" + file);
                    }
                }
            }
        } catch (IOException e) {
            // A listing failure is logged and leaves no fonts, so every name then gets the default
            // typeface.
            ErrorLogger.logError(e);
        }
        fontNames.addAll(paths.keySet());
        // Plain String order puts capitals first, so Zeta comes before alpha.
        Collections.sort(fontNames);
    }

    /**
     * The font names, sorted.
     */
    public List<String> getFontNames() {
        // Returns the internal list itself, not a copy.
        return fontNames;
    }

    /**
     * The typeface of the named font, loaded once; the default typeface for an unknown name.
     */
    public Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            String path = paths.get(name);
            typeface = path != null ? Typeface.createFromAsset(assets, path) : Typeface.DEFAULT;
            // The default typeface is cached for unknown names too, so repeated misses skip the
            // path lookup.
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
