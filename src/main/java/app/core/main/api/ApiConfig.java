package app.core.main.api;

/**
 * Where the app's server is: the system property "venus.server.url" (set by the start command and
 * the tests), else a server on this machine.
 */
public final class ApiConfig {

    public static final String BASE_URL_PROPERTY = "venus.server.url";

    private ApiConfig() {
    }

    /** The server's base URL, ending with '/'. */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
