package org.norveto.norveto.base;

/**
 * Server addresses and keys. HOST, CDN, H5 and OSS_ENDPOINT all derive from the one system
 * property "norveto.server", which points at this machine (the backend stand-in).
 */
public class Constant {
    public static final String SERVER = System.getProperty("norveto.server", "http://127.0.0.1:8686");
    public static final String HOST = SERVER;
    public static final String H5 = SERVER + "/h5";
    /** A host name: the OSS SDK gives an IP endpoint a null Host header and drops the bucket. */
    public static final String OSS_ENDPOINT = SERVER.replace("://127.0.0.1", "://localhost");
    public static final String OSS_BUCKET = "norveto";
    public static final String CDN = SERVER + "/" + OSS_BUCKET + "/uploads/";
    /** The OSS SDK refuses to sign with an empty key; the stand-in's object store checks no signature. */
    public static final String ACCESS_KEY_ID = System.getProperty("norveto.oss.key", "local");
    public static final String ACCESS_KEY_SECRET = System.getProperty("norveto.oss.secret", "local");
    /** Name of the header that carries the login token. */
    public static final String TOKEN = "token";
}
