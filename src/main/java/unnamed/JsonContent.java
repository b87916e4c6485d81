/*
 * Wraps a JSON document as a payload: text or UTF-8 bytes are parsed into a JSONObject, and every
 * serializer writes that object back as UTF-8 bytes, or as an empty array when it is null. A
 * top-level array is stored in a new object under the "arrayValues" key, so the held value is an
 * object or null. The byte and text constructors both go through parseJson, which turns JSON
 * syntax errors into UnsupportedEncodingException and wraps other runtime failures through
 * ExceptionWrapper.wrap. Static helpers for entities and buffers follow at the end.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements Payload {
    /**
     * Equals the literal key under which the loaders store a top-level array.
     */
    static final String ARRAY_VALUES_KEY = "arrayValues";
    /**
     * Stays null when built from a null JSONObject or when parseJson returns early, and the
     * serializers then emit zero bytes.
     */
    JSONObject json;

    @Override
    public byte[] toPayload() throws UnsupportedEncodingException {
        if (json == null) {
            return new byte[0];
        }

        return json.toString().getBytes("UTF-8");
    }

    @Override
    public Encoding getKind() {
        return Encoding.JSON;
    }

    @Override
    public Encoding getEncoding(byte b) {
        try {
            // The byte argument is ignored; the kind reported is always JSON.
            return Encoding.JSON;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uq.af(" + ')');
        }
    }


    /**
     * The check given to loadBytes is not forwarded, because loadBytes calls parseJson with its
     * own fixed value.
     */
    public JsonContent(byte[] bytes) throws UnsupportedEncodingException {
        loadBytes(bytes, 1944078774);
    }


    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public byte[] toBytes() throws UnsupportedEncodingException {
        if (this.json == null) {
            return new byte[0];
        }

        return this.json.toString().getBytes("UTF-8");
    }

    @Override
    public byte[] toRawBytes() throws UnsupportedEncodingException {
        if (this.json == null) {
            return new byte[0];
        }

        return this.json.toString().getBytes("UTF-8");
    }

    @Override
    public byte[] toBodyBytes(int check) throws UnsupportedEncodingException {
        try {
            if (this.json == null) {
                // Only the matching check turns a null document into an IllegalStateException,
                // which is then wrapped; any other value gets an empty array.
                if (check == -2062969872) {
                    throw new IllegalStateException();
                } else {
                    return new byte[0];
                }
            } else {
                return this.json.toString().getBytes("UTF-8");
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "uq.aw(" + ')');
        }
    }


    public JsonContent(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJsonObject(int check) {
        try {
            return this.json;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "uq.al(" + ')');
        }
    }

    /**
     * Passes the one check value that lets parseJson assign a result; an empty string fails on
     * charAt(0) and is wrapped.
     */
    public JsonContent(String text) throws UnsupportedEncodingException {
        this.parseJson(text, -1776478195);
    }

    void loadObject(String text) throws UnsupportedEncodingException {
        try {
            // A char never equals this value, so only the array branch is reachable
            if (text.charAt(0) == -396126008) {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * Uses the same first-character dispatch as parseJson but has no check and no outer wrapper,
     * so an empty string surfaces as a raw StringIndexOutOfBoundsException.
     */
    void loadJson(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    void loadArray(String text) throws UnsupportedEncodingException {
        try {
            if (text.charAt(0) == '{') {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    void loadBytes(byte[] bytes, int check) throws UnsupportedEncodingException {
        try {
            this.parseJson(new String(bytes, "UTF-8"), -1776478195);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    "uq.ao(" + ')');
        }
    }

    /**
     * Dispatches on the first character only, so leading whitespace, as in " {}", fails with the
     * invalid-JSON message. A check other than -1776478195 returns before anything is parsed and
     * leaves json unchanged.
     */
    void parseJson(String text, int check) throws UnsupportedEncodingException {
        try {
            try {
                if (text.charAt(0) == '{') {
                    if (check != -1776478195) {
                        return;
                    }

                    this.json = new JSONObject(text);
                } else {
                    if (text.charAt(0) != '[') {
                        throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                    }

                    if (check != -1776478195) {
                        return;
                    }

                    // Text "[1,2]" ends up stored as {"arrayValues":[1,2]}.
                    JSONArray array = new JSONArray(text);
                    this.json = new JSONObject();
                    this.json.put("arrayValues", array);
                }

            } catch (JSONException e) {
                // The inner catch turns org.json's JSONException, itself a RuntimeException, into
                // UnsupportedEncodingException before the outer handler can see and wrap it.
                throw new UnsupportedEncodingException(e.getMessage());
            }
        } catch (RuntimeException e) {
            // The remaining runtime failures, such as the index error from empty text, are wrapped
            // with a tag string.
            throw ExceptionWrapper.wrap(e, "uq.as(" + ')');
        }
    }


    /**
     * Casts whatever view.players holds at that index to Entity; an element of any other type
     * throws ClassCastException.
     */
    public static Entity getItem(WorldView2 view, int index) {
        return (Entity) view.players.byIndex(index);
    }
    public static void copyInto(Buffer2 target, Buffer2 source) {
        // Dereferences null on purpose so a null target throws
        if (target == null) {
            target.reset();
        }

        target.transfer(source, 65536);
    }

    /**
     * Sets another instance's document with the same dispatch as parseJson, but without a check or
     * a runtime wrapper.
     */
    public static void setJsonOf(JsonContent content, String text) throws UnsupportedEncodingException {
        // Dereferences null on purpose so a null content throws
        if (content == null) {
            content.toBytes();
        }

        try {
            if (text.charAt(0) == '{') {
                content.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != '[') {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                content.json = new JSONObject();
                content.json.put("arrayValues", array);
            }
        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }
    void setJsonText(String text) throws UnsupportedEncodingException {
        try {
            // A char never equals these values, so this always throws
            if (text.charAt(0) == 1551820376) {
                this.json = new JSONObject(text);
            } else {
                if (text.charAt(0) != 704043847) {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }

                JSONArray array = new JSONArray(text);
                this.json = new JSONObject();
                this.json.put("arrayValues", array);
            }

        } catch (JSONException e) {
            throw new UnsupportedEncodingException(e.getMessage());
        }
    }

    /**
     * Decodes the bytes as UTF-8 and parses them like the byte constructor, but runtime failures
     * from decoding are not routed through loadBytes's wrapper.
     */
    void setJsonBytes(byte[] bytes) throws UnsupportedEncodingException {
        this.parseJson(new String(bytes, "UTF-8"), -1776478195);
    }
}
