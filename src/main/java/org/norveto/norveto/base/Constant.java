package org.norveto.norveto.base;

/**
 * Server addresses and keys. HOST, CDN, H5 and OSS_ENDPOINT all derive from the one system
 * property "norveto.server", which points at this machine (the backend stand-in).
 */
public class Constant {
    public static final String SERVER = System.getProperty("norveto.server", "http://127.0.0.1:8686");
    public static final String HOST = SERVER;
    public static final String H5 = SERVER + "/h5";
    public static final String OSS_ENDPOINT = SERVER;
    public static final String OSS_BUCKET = "norveto";
    public static String CDN = SERVER + "/" + OSS_BUCKET + "/";
    /** The SDK signs every request (HMAC-SHA1), which fails on an empty secret. */
    public static final String ACCESS_KEY_ID = System.getProperty("norveto.oss.key", "stand-in");
    public static final String ACCESS_KEY_SECRET = System.getProperty("norveto.oss.secret", "stand-in");
    /** Name of the header that carries the login token. */
    public static final String TOKEN = "token";
}
