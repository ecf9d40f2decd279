package de.welsabex.trailer;

import java.util.Locale;

/**
 * App-wide settings: the start page and the Parse server.
 */
public class Config {
    public static final String START_PAGE_ID = "views/movie/home";

    public static final String PARSE_APPLICATION_ID = "trailers";
    public static final String PARSE_CLIENT_KEY = "trailers-client-key";
    public static final String PARSE_SERVER_URL = "http://parse.example/parse/";

    /**
     * The device's language, e.g. "de".
     */
    public static String getDefaultLanguage() {
        // Read on each call, so it follows a changed default locale.
        return Locale.getDefault().getLanguage();
    }
}
