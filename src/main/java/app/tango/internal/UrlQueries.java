/*
 * Rewrites URLs by parsing a query string into decoded key/value entries, combining them with
 * extra parameters and re-encoding the result into a new query. withQueryParameters sends the
 * URI's raw query through dispatch into parseQuery, which splits it into parameters that are
 * mapped to entries, then joins the merged entries through an encoder that produces text like
 * encodeParameter's. Separator and delimiter strings come from decryptString, which rebuilds text
 * from a seed and decodeKey through reflectively found methods cached in ReflectionCache.methods.
 * withDefaultPath swaps in a given path when a URL's path is missing, empty or equal to a decoded
 * string. Most methods also update the shared static counters, whose parity picks between
 * branches.
 */
package app.tango.internal;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class UrlQueries {
    /**
     * Byte source read by decodeString; initData sets it to an empty array before any decoding
     * runs.
     */
    private static byte[] keyBytes;
    private static int seedValue;
    private static int stateLow;
    private static int stateHigh;
    /**
     * Shared with secondaryCounter: each update takes the other counter plus a constant modulo
     * 128, so both stay in 0..127 and their parity selects a branch.
     */
    static int primaryCounter;
    static int secondaryCounter;
    /**
     * Passed XORed with a fixed mask to DecodeState.prepare, and passed unchanged to the
     * per-character decode call in decryptString.
     */
    private static long decodeKey;

    static {
        // Runs first so keyBytes is set before any static method can call decodeString.
        initData();
        stateLow = 0;
        stateHigh = 1;
        primaryCounter = 0;
        secondaryCounter = 1;
        decodeKey = -8255755056768852624L;
    }

    /**
     * Ignores selector, selectorCheck and salt and forwards args to parseQuery, so args[0] must be
     * the query String.
     */
    public static Object dispatch(Object[] args, int selector, int selectorCheck, int salt) {
        return parseQuery(args);
    }

    // Rebuilds the URI as a URL whose query holds its own parameters merged with the given ones.
    public static URL withQueryParameters(URI uri, Map<String, String> map) throws MalformedURLException {
        Object[] transformArgs = new Object[2];
        // URI.getRawQuery keeps percent escapes, so decoding happens later per parameter; it
        // returns null when the URI has no query.
        com.welrorel.protection.functional.setContentView parsed = (com.welrorel.protection.functional.setContentView) (transformArgs[0] = com.welrorel.protection.functional.setContentView.Protection(uri.getRawQuery()));
        transformArgs[1] = QueryTransforms.entryParser;
        // The wrapped query and QueryTransforms.entryParser go through getToken; its result stands
        // for the URI's existing parameters.
        com.welrorel.protection.functional.setContentView existing = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(transformArgs,
                -1017757441, 1017757442, System.identityHashCode(parsed));
        // The given map's whole entry set becomes one element, so the Iterable pair below holds
        // the existing parameters and the extra set side by side.
        Set extra = Collections.singleton(map.entrySet());
        Object[] joinArgs = new Object[3];
        // The nested calls' result is cast to Map, so they must yield a map of parameter names to
        // values built from both sources.
        Map merged = (Map) CollectionOps.invoke(new Object[]{(Iterable) com.welrorel.protection.functional.accept.protection(new Object[]{(Iterable) com.welrorel.protection.functional.accept.protection(new Object[]{new Iterable[]{existing,
                extra}}, -714634654, 714634655, (int) System.currentTimeMillis())}, 997119425, -997119423,
                (int) System.currentTimeMillis())}, -976847030, 976847031, (int) System.currentTimeMillis());
        int separatorSeed = ExpandableListView.getPackedPositionType(0L);
        Object[] separatorOut = new Object[1];
        // The separator placed between encoded parameters is produced into separatorOut[0], seeded
        // from getPackedPositionType(0L).
        decryptString("", separatorSeed, separatorOut);
        joinArgs[0] = ((String) separatorOut[0]).intern();
        joinArgs[1] = ParameterEncoders.encoder;
        joinArgs[2] = merged.entrySet();
        // Joins the encoded form of every merged entry with the separator; the text is only used
        // when merged is non-empty.
        String query = (String) StringOps.join(joinArgs, 75392142, -75392141, (int) System.currentTimeMillis());
        StringBuilder builder = new StringBuilder().append(uri.getScheme());
        // Seed for the delimiter written between scheme and authority is derived from
        // getGidForName on an empty name.
        int schemeSeed = -1 - android.os.Process.getGidForName("");
        Object[] schemeOut = new Object[1];
        decryptString("", schemeSeed, schemeOut);
        // Spec is scheme, delimiter, authority and path, then the query only when merged holds
        // entries, then the fragment only when the URI has one; URI.getFragment returns it in
        // decoded form.
        String spec = builder.append(((String) schemeOut[0]).intern()).append(uri.getAuthority()).append(uri.getPath())
                .append(merged.isEmpty() ? "" : "".concat(String.valueOf(query)))
                .append(uri.getFragment() != null ? new StringBuilder("").append(uri.getFragment()).toString() : "")
                .toString();
        // A malformed spec surfaces as MalformedURLException, which this method declares.
        return new URL(spec);
    }

    // Splits a query string into its parameters and flattens the parsed entries.
    private static Object parseQuery(Object[] args) {
        // A null query fails with NullPointerException at split.
        String query = (String) args[0];
        // Both branches do the same mapping and flattening; they differ only in the seed handed to
        // decryptString.
        int counter = primaryCounter + 81;
        secondaryCounter = counter % 128;
        Object flattened;
        if (counter % 2 == 0) {
            Object[] flattenArgs = new Object[1];
            Object[] mapArgs = new Object[2];
            mapArgs[0] = ParameterParsers.parser;
            int separatorSeed = ViewConfiguration.getJumpTapTimeout() << 23;
            Object[] separatorOut = new Object[1];
            decryptString("", separatorSeed, separatorOut);
            // String.split treats the separator as a regular expression and drops trailing empty
            // strings.
            mapArgs[1] = query.split(((String) separatorOut[0]).intern());
            // Each piece goes through ParameterParsers.parser, and the per-piece results are then
            // flattened into one Iterable.
            flattenArgs[0] = (Iterable) com.welrorel.protection.functional.InternalFailureException.blockingGetToken(mapArgs,
                    181065391, -181065389, (int) System.currentTimeMillis());
            flattened = com.welrorel.protection.functional.accept.protection(flattenArgs, 997119425, -997119423,
                    (int) System.currentTimeMillis());
        } else {
            Object[] flattenArgs = new Object[1];
            Object[] mapArgs = new Object[2];
            mapArgs[0] = ParameterParsers.parser;
            int separatorSeed = ViewConfiguration.getJumpTapTimeout() >> 16;
            Object[] separatorOut = new Object[1];
            decryptString("", separatorSeed, separatorOut);
            mapArgs[1] = query.split(((String) separatorOut[0]).intern());
            flattenArgs[0] = (Iterable) com.welrorel.protection.functional.InternalFailureException.blockingGetToken(mapArgs,
                    181065391, -181065389, (int) System.currentTimeMillis());
            flattened = com.welrorel.protection.functional.accept.protection(flattenArgs, 997119425, -997119423,
                    (int) System.currentTimeMillis());
        }
        Iterable iterable = (Iterable) flattened;
        int exitCounter = primaryCounter + 61;
        secondaryCounter = exitCounter % 128;
        if (exitCounter % 2 == 0) {
            throw null;
        }
        return iterable;
    }

    // Turns a single query parameter into a decoded entry, or an empty result if it has no two parts.
    static Iterable parseParameter(String parameter) {
        long uptimeMillis = SystemClock.uptimeMillis();
        // The seed is 1 minus the sign of the uptime, so for any positive uptime it is 1 - 1 = 0.
        int separatorSeed = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        Object[] separatorOut = new Object[1];
        decryptString("", separatorSeed, separatorOut);
        // A parameter with no separator, or with more than one, gives a length other than 2 and
        // falls through to the empty result; because split drops trailing empty strings, a
        // parameter ending in the separator also gives one part.
        String[] parts = parameter.split(((String) separatorOut[0]).intern());
        if (parts.length == 2) {
            int counter = primaryCounter + 31;
            secondaryCounter = counter % 128;
            int parity = counter % 2;
            try {
                Object entry;
                // Both branches are identical apart from the counter parity.
                if (parity == 0) {
                    Object[] entryArgs = new Object[2];
                    String rawKey = parts[0];
                    Charset charset = QueryCharsets.charset;
                    // URLDecoder turns '+' into a space and resolves percent escapes in
                    // QueryCharsets.charset; an unsupported charset name is caught below and
                    // yields the empty result.
                    entryArgs[0] = URLDecoder.decode(rawKey, charset.name());
                    entryArgs[1] = URLDecoder.decode(parts[1], charset.name());
                    entry = CollectionOps.invoke(entryArgs, -652603230, 652603230, (int) System.currentTimeMillis());
                } else {
                    Object[] entryArgs = new Object[2];
                    String rawKey = parts[0];
                    Charset charset = QueryCharsets.charset;
                    entryArgs[0] = URLDecoder.decode(rawKey, charset.name());
                    entryArgs[1] = URLDecoder.decode(parts[1], charset.name());
                    entry = CollectionOps.invoke(entryArgs, -652603230, 652603230, (int) System.currentTimeMillis());
                }
                // Wraps the single decoded entry, so a well-formed parameter contributes exactly
                // one entry.
                return com.welrorel.protection.functional.setContentView.blockingGetToken((Map.Entry) entry);
            } catch (UnsupportedEncodingException ignored) {}
        }
        // Reached for malformed parameters and for an unsupported charset.
        com.welrorel.protection.functional.setContentView empty = com.welrorel.protection.functional.setContentView.blockingGetToken();
        int counter = secondaryCounter + 77;
        primaryCounter = counter % 128;
        if (counter % 2 != 0) {
            int unreachable = 98 / 0;
        }
        return empty;
    }

    // Decodes an obfuscated string into out[0].
    private static void decryptString(String source, int seed, Object[] out) {
        try {
            // Bookkeeping on stateLow and stateHigh only; it does not affect the decoded text.
            int counter = stateHigh;
            stateLow = (counter + 107) % 128;
            Object input;
            if (source != null) {
                counter += 41;
                stateLow = counter % 128;
                input = source.toCharArray();
                stateHigh = (stateLow + 107) % 128;
            } else {
                input = source;
            }
            char[] encoded = (char[]) input;
            DecodeState state = new DecodeState();
            // prepare returns the working array; its first four chars are a header that masks the
            // rest.
            char[] chars = DecodeState.prepare(UrlQueries.decodeKey ^ 0x1d14a620dbbd84a6L, encoded,
                    seed);
            // Decoding starts after the four-char header: the char at index i is XORed with
            // chars[i % 4] and decoded with offset i - 4, so index 6 uses chars[2] and offset 2.
            state.index = 4;
            while (true) {
                int index = state.index;
                if (index >= chars.length) {
                    break;
                }
                int position = state.offset = index - 4;
                long mixed = chars[index] ^ chars[index % 4];
                long positionValue = position;
                long key = UrlQueries.decodeKey;
                Throwable failure;
                fail: {
                    Map methods;
                    char decoded;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = key;
                        callArgs[1] = positionValue;
                        callArgs[0] = mixed;
                        methods = ReflectionCache.methods;
                        // After the first lookup under this fixed key, the cached Method is reused
                        // instead of being found again by reflection.
                        Object method = methods.get(-945429317);
                        if (method == null) {
                            Class owner = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 35,
                                    (char) TextUtils.getOffsetAfter("", 0), 1471 - TextUtils.indexOf("", "", 0, 0));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            String name = decodeString(first, second, (byte) second);
                            Class[] paramTypes = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypes[0] = longType;
                            paramTypes[1] = longType;
                            paramTypes[2] = longType;
                            method = owner.getMethod(name, paramTypes);
                            methods.put(-945429317, method);
                        }
                        // Static call with the masked char, its offset and decodeKey; it must
                        // return a Character.
                        decoded = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break fail;
                    }
                    // The decoded char overwrites the masked one in place, so later header-based
                    // masking reads the original header chars only.
                    chars[index] = decoded;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = state;
                        callArgs[0] = state;
                        // The second cached method receives the state twice; it is the only step
                        // that can change state.index, so it must advance the index for the loop
                        // to end.
                        Object method = methods.get(536331772);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class owner = (Class) ReflectionCache.loadClass(43
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1707);
                            byte first = (byte) 0;
                            byte second = (byte) (first + 1);
                            method = owner.getMethod(decodeString(first, second, (byte) (second - 1)), Object.class, Object.class);
                            methods.put(536331772, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Reflective calls wrap thrown exceptions in InvocationTargetException, so the
                // cause is rethrown when present to surface the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result leaves out the four header chars.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable undeclared) {
            // Lets checked throwables escape even though the method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Encodes key and value with URLEncoder in QueryCharsets.charset and joins them with '='; for
     * example key "a b" and value "x&y" give "a+b=x%26y".
     */
    static CharSequence encodeParameter(Map.Entry<String, String> entry) {
        String encoded;
        try {
            StringBuilder builder = new StringBuilder();
            String key = entry.getKey();
            Charset charset = QueryCharsets.charset;
            encoded = builder.append(URLEncoder.encode(key, charset.name())).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset.name())).toString();
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchecked, unlike parseParameter, which
            // swallows it.
            throw new RuntimeException(e);
        }
        int counter = secondaryCounter + 121;
        primaryCounter = counter % 128;
        if (counter % 2 != 0) {
            int unreachable = 92 / 0;
        }
        return encoded;
    }

    // Returns a copy of the URL that uses the given path when its own path is missing or empty.
    public static URL withDefaultPath(URL url, String defaultPath) {
        int counter = primaryCounter + 15;
        secondaryCounter = counter % 128;
        int parity = counter % 2;
        int hasQuery = 1;
        String query;
        String path;
        int useDefault;
        pathCheck: {
            if (parity == 0) {
                query = url.getQuery();
                path = url.getPath();
                int unreachable = 35 / 0;
                if (path == null) {
                    useDefault = 1;
                    break pathCheck;
                }
            } else {
                query = url.getQuery();
                path = url.getPath();
                if (path == null) {
                    useDefault = 1;
                    break pathCheck;
                }
            }
            // The default is used when the path is null, empty, or equal to the decoded string;
            // any other path is kept.
            if (!path.isEmpty()) {
                int defaultSize = View.getDefaultSize(0, 0);
                Object[] rootOut = new Object[1];
                // With size 0 and a zero (unspecified) measure spec, View.getDefaultSize returns
                // 0, which serves as the seed.
                decryptString("", defaultSize, rootOut);
                if (!path.equals(((String) rootOut[0]).intern())) {
                    useDefault = 0;
                } else {
                    useDefault = 1;
                }
            } else {
                useDefault = 1;
            }
        }
        // hasQuery ends up 0 when URL.getQuery is null, which happens when there is no query, or
        // when it is empty.
        if (query != null) {
            int queryCounter = primaryCounter + 71;
            secondaryCounter = queryCounter % 128;
            if (queryCounter % 2 == 0) {
                query.isEmpty();
                throw null;
            }
            if (query.isEmpty()) {
                hasQuery = 0;
            }
        } else {
            hasQuery = 0;
        }
        StringBuilder builder = new StringBuilder().append(useDefault != 0 ? "".concat(String.valueOf(defaultPath)) : path);
        String querySuffix;
        if (hasQuery != 0) {
            primaryCounter = (secondaryCounter + 71) % 128;
            querySuffix = "".concat(String.valueOf(query));
        } else {
            querySuffix = "";
        }
        String file = builder.append(querySuffix).toString();
        URL result;
        try {
            // Keeps protocol, host and port (getPort is -1 when none is given); this constructor
            // carries no user info or ref, so those parts of the input are not kept.
            result = new URL(url.getProtocol(), url.getHost(), url.getPort(), file);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
        primaryCounter = (secondaryCounter + 37) % 128;
        return result;
    }

    /**
     * Forwards to parseParameter and returns its entries.
     */
    static Iterable access$2200(String parameter) {
        int counter = secondaryCounter + 55;
        primaryCounter = counter % 128;
        if (counter % 2 != 0) {
            parseParameter(parameter);
            throw null;
        }
        Iterable iterable = parseParameter(parameter);
        primaryCounter = (secondaryCounter + 21) % 128;
        return iterable;
    }

    /**
     * Sends the query through dispatch, which reaches parseQuery.
     */
    static Iterable access$2300(String query) {
        int counter = primaryCounter + 61;
        secondaryCounter = counter % 128;
        int parity = counter % 2;
        Object[] args = {query};
        long currentTimeMillis = System.currentTimeMillis();
        Iterable iterable;
        if (parity == 0) {
            iterable = (Iterable) dispatch(args, -2019825279, 2019825279, (int) currentTimeMillis);
            int unreachable = 14 / 0;
        } else {
            iterable = (Iterable) dispatch(args, -2019825279, 2019825279, (int) currentTimeMillis);
        }
        secondaryCounter = (primaryCounter + 61) % 128;
        return iterable;
    }

    /**
     * Forwards to encodeParameter.
     */
    static CharSequence access$2500(Map.Entry entry) {
        primaryCounter = (secondaryCounter + 115) % 128;
        CharSequence sequence = encodeParameter(entry);
        secondaryCounter = (primaryCounter + 29) % 128;
        return sequence;
    }

    /**
     * Same path as access$2300 without the counter updates.
     */
    private static Iterable parseQueryString(String query) {
        return (Iterable) dispatch(new Object[]{query}, -2019825279, 2019825279, (int) System.currentTimeMillis());
    }

    // Builds a short name string from the key bytes for reflective lookups.
    private static String decodeString(byte indexSeed, short valueSeed, short lengthSeed) {
        // Start index, output length and first value are linear in the seeds; each later byte is
        // the previous value minus data at the advanced index.
        int index = 3 - indexSeed * 4;
        int length = 1 - lengthSeed * 4;
        int value = valueSeed * 8 + 107;
        byte[] data = keyBytes;
        byte[] result = new byte[length];
        int position;
        // With no key data the first value becomes length minus value.
        if (data == null) {
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            int next = position + 1;
            result[position] = (byte) value;
            // Stops after length bytes, so a length of 1 returns without reading data.
            if (next == length) {
                // The hibyte constructor maps each byte to a char with a zero high byte.
                return new String(result, 0);
            }
            value = -data[index] + value;
            position = next;
        }
    }

    /**
     * Must run before decodeString is used, since decodeString reads keyBytes.
     */
    static void initData() {
        keyBytes = new byte[]{};
        seedValue = 178;
    }

    /**
     * Type erasure makes the cast unchecked, so any Throwable is rethrown without being declared;
     * the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
