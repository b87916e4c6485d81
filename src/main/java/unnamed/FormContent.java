/*
 * Turns a map of string pairs into a URL query string such as "?a=1&b=2", with keys and values
 * percent-encoded as UTF-8, and hands it out as UTF-8 bytes through the Payload methods. Every
 * byte-producing method delegates to buildQueryString, which catches runtime failures and rethrows
 * them through ExceptionWrapper.wrap with a tag string. toEncodedQuery, toQueryString and the
 * static encodeParams build the same string directly, without that wrapping. classForName is a
 * separate helper that resolves JVM type descriptor letters to primitive classes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class FormContent implements Payload {
    /**
     * Keys and values are cast to String while encoding, so any other type makes the query
     * builders throw ClassCastException; pair order follows the map's own iteration order.
     */
    final Map params;

    @Override
    public byte[] toPayload() throws UnsupportedEncodingException {
        // None of the four serializers passes the check value that buildQueryString rejects, so
        // these calls fail only on bad map contents.
        return this.buildQueryString(925631004).getBytes("UTF-8");
    }

    @Override
    public Encoding getKind() {
        return null;
    }

    @Override
    public Encoding getEncoding(byte b) {
        // The byte argument is ignored and no encoding kind is reported.
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ur.af(" + ')');
        }
    }

    public FormContent(Map params) {
        this.params = params;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        return this.buildQueryString(-1750919276).getBytes("UTF-8");
    }

    @Override
    public byte[] toRawBytes() throws UnsupportedEncodingException {
        return this.buildQueryString(-102550893).getBytes("UTF-8");
    }

    @Override
    public byte[] toBodyBytes(int check) throws UnsupportedEncodingException {
        try {
            return this.buildQueryString(-1050025554).getBytes("UTF-8");
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "ur.aw(" + ')');
        }
    }

    /**
     * Gives the same string as buildQueryString, but a failure such as a non-String key propagates
     * as the raw runtime exception instead of being wrapped.
     */
    public String toEncodedQuery() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) entry.getValue(),
                    "UTF-8");
            // Every pair is followed by "&", and the last one is removed once the loop ends.
            builder.append(key).append("=").append(value).append("&");
        }

        // An empty map yields an empty string, not a lone "?".
        if (builder.length() == 0) {
            return "";
        } else {
            // For a map {a=1, b=x y} the builder holds "a=1&b=x+y&", because URLEncoder writes a
            // space as "+"; dropping the last "&" and prefixing "?" gives "?a=1&b=x+y".
            builder.deleteCharAt(builder.length() - 1);
            builder.insert(0, "?");
            return builder.toString();
        }
    }

    public String toQueryString() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) entry.getValue(),
                    "UTF-8");
            builder.append(key).append("=").append(value).append("&");
        }

        if (builder.length() == 0) {
            return "";
        } else {
            builder.deleteCharAt(builder.length() - 1);
            builder.insert(0, "?");
            return builder.toString();
        }
    }

    /**
     * Static counterpart of toQueryString that reads the params of the given content instead of
     * this.
     */
    public static String encodeParams(FormContent content) throws UnsupportedEncodingException {
        // Dereferences null on purpose so a null content throws
        if (content == null) {
            content.toBytes();
        }

        StringBuilder builder = new StringBuilder();
        Iterator iterator = content.params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            String value = URLEncoder.encode((String) entry.getValue(),
                    "UTF-8");
            builder.append(key).append("=").append(value).append("&");
        }

        if (builder.length() == 0) {
            return "";
        } else {
            builder.deleteCharAt(builder.length() - 1);
            builder.insert(0, "?");
            return builder.toString();
        }
    }

    /**
     * Encodes every entry into "?k=v&k=v" form, or "" for an empty map. A check equal to 876511044
     * throws IllegalStateException on both paths, on the first entry or on the empty result, so
     * that value always fails; that exception and any cast failure are rethrown through
     * ExceptionWrapper.wrap.
     */
    public String buildQueryString(int check) throws UnsupportedEncodingException {
        try {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = this.params.entrySet().iterator();

            while (iterator.hasNext()) {
                if (check == 876511044) {
                    throw new IllegalStateException();
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                String key = URLEncoder.encode((String) entry.getKey(), "UTF-8");
                String value = URLEncoder.encode((String) entry.getValue(),
                        "UTF-8");
                builder.append(key).append("=").append(value)
                        .append("&");
            }

            if (builder.length() == 0) {
                if (check == 876511044) {
                    throw new IllegalStateException();
                } else {
                    return "";
                }
            } else {
                builder.deleteCharAt(builder.length() - 1);
                builder.insert(0, "?");
                return builder.toString();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "ur.ao(" + ')');
        }
    }

    /**
     * Maps the descriptor letters B, I, S, J, Z, F, D and C and the name "void" to the primitive
     * classes byte, int, short, long, boolean, float, double, char and void. Any other name goes
     * to Class.forName, whose ClassNotFoundException is not a RuntimeException and so leaves
     * unwrapped. A check equal to 1969730016 throws on every primitive branch except F; a null
     * name fails on equals and is wrapped.
     */
    static Class classForName(String name, int check) throws ClassNotFoundException {
        try {
            if (name.equals("B")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Byte.TYPE;
            } else if (name.equals("I")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Integer.TYPE;
            } else if (name.equals("S")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Short.TYPE;
            } else if (name.equals("J")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Long.TYPE;
            } else if (name.equals("Z")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Boolean.TYPE;
            } else if (name.equals("F")) {
                return Float.TYPE;
            } else if (name.equals("D")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Double.TYPE;
            } else if (name.equals("C")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Character.TYPE;
            } else if (name.equals("void")) {
                if (check == 1969730016) {
                    throw new IllegalStateException();
                }

                return Void.TYPE;
            } else {
                return Class.forName(name);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ur.at(" + ')');
        }
    }
}
