/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.net.utils;

public class Base64 {

    /** Chunked output breaks lines at 76 characters, as MIME does. */
    public static byte[] encodeBase64(byte[] data, boolean chunked) {
        return chunked ? java.util.Base64.getMimeEncoder().encode(data) : java.util.Base64.getEncoder().encode(data);
    }
}
