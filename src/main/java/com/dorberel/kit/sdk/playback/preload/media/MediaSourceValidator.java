package com.dorberel.kit.sdk.playback.preload.media;

import java.util.regex.Pattern;

/**
 * Accepts the URLs that the default data source opens: http, https and file URLs with something
 * after the scheme.
 */
public final class MediaSourceValidator {

    public static final MediaSourceValidator INSTANCE = new MediaSourceValidator();

    private static final Pattern VALID_URL = Pattern.compile("(?i)(https?|file):/*[^/].*");

    public final boolean isValidUrl(String url) {
        return url != null && VALID_URL.matcher(url).matches();
    }
}
