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
    public static final String CDN = SERVER + "/" + OSS_BUCKET + "/";
    public static final String ACCESS_KEY_ID = System.getProperty("norveto.oss.key", "");
    public static final String ACCESS_KEY_SECRET = System.getProperty("norveto.oss.secret", "");
    /** Name of the header that carries the login token. */
    public static final String TOKEN = "token";
}
