package org.norveto.norveto.base;

/**
 * Server addresses and keys. HOST, CDN, H5 and OSS_ENDPOINT all derive from the one system
 * property "norveto.server", which points at this machine (the backend stand-in).
 */
public class Constant {
    public static final String SERVER = System.getProperty("norveto.server", "http://127.0.0.1:8686");
    public static final String HOST = SERVER;
    public static final String H5 = SERVER + "/h5";
    /**
     * The OSS SDK sends an IP endpoint's requests with a Host header the app never sets, so the
     * object store is named like a bucket's own (CNAME) domain: the SDK then PUTs <endpoint>/<key>.
     */
    public static final String OSS_ENDPOINT = SERVER.replace("://127.0.0.1", "://localhost");
    public static final String OSS_BUCKET = "norveto";
    public static String CDN = SERVER + "/" + OSS_BUCKET + "/";
    /** The stand-in checks no signature, but the SDK cannot sign with an empty secret. */
    public static final String ACCESS_KEY_ID = System.getProperty("norveto.oss.key", "norveto");
    public static final String ACCESS_KEY_SECRET = System.getProperty("norveto.oss.secret", "norveto");
    /** Name of the header that carries the login token. */
    public static final String TOKEN = "token";
}
