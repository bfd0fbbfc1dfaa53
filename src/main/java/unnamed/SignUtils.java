package unnamed;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The sign form field of the signed requests. The JSON holds the same fields as the form; the
 * signature is the lower-case hex MD5 of its fields sorted by name, written "k1=v1&k2=v2&…",
 * followed by "&key=" and the secret key. The server computes the same over the fields it got.
 */
public class SignUtils {

    public static String generateSignDataFromJSON(JSONObject json, String key) {
        List<String> names = new ArrayList<String>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            names.add(keys.next());
        }
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(name).append('=').append(json.opt(name)).append('&');
        }
        text.append("key=").append(key);
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
