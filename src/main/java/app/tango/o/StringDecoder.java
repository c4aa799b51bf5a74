package app.tango.o;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Turns encoded character data into strings, and uses them at class load to choose the shared
 * CHARSET. The static block fills the key fields through initKeyBytes and initKeys first, because
 * decode reads state1, state2 and xorFold and methodName reads mixed. decode works on copies of a
 * key and a table. For each input char it calls methods found by reflection and cached in
 * DynamicClasses.methodCache; these pick table and key slots and rewrite them as it goes, so the
 * key stream carries over from one char to the next.
 */
public final class StringDecoder {
    /**
     * Byte source read by methodName; initKeyBytes sets it before any decode call.
     */
    private static byte[] mixed = null;
    private static int state3 = 0;
    private static int state2;
    private static char xorFold;
    /**
     * state1, state2 and xorFold are set by initKeys and XORed into every decoded char.
     */
    private static long state1;
    private static int offset;
    private static int rotate;
    private static int stateIndex;
    private static int stateCounter;
    /**
     * Charset named by the last of the six decoded names in the static block.
     */
    public static final Charset CHARSET;

    // Resolves charsets from obfuscated names; only the last one is kept.
    static {
        // These two calls must come first, because decode and methodName read the fields they set.
        initKeyBytes();
        offset = 0;
        rotate = 1;
        stateIndex = 0;
        stateCounter = 1;
        initKeys();
        // Each shift and mask comes from a platform call made just before its decode; the shift is
        // added to tableCopy[2] and the mask is XORed into keyCopy[0].
        int shift0 = AndroidCharacter.getMirror('0') - 48;
        char mask0 = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out0 = new Object[1];
        decode(shift0, "", mask0, "", "\0\0\0\0", out0);
        // Charset.forName throws for an unsupported or malformed name, so every decoded name must
        // be valid for the class to load, including the five results that are discarded.
        Charset.forName(((String) out0[0]).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        int shift1 = 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char mask1 = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
        Object[] out1 = new Object[1];
        decode(shift1, "", mask1, "", "\0\0\0\0", out1);
        Charset.forName(((String) out1[0]).intern());
        int shift2 = ViewConfiguration.getLongPressTimeout() >> 16;
        float maxVolume1 = AudioTrack.getMaxVolume();
        char mask2 = (char) ((maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) + 9560);
        Object[] out2 = new Object[1];
        decode(shift2, "", mask2, "", "\0\0\0\0", out2);
        Charset.forName(((String) out2[0]).intern());
        float complexToFloat = TypedValue.complexToFloat(0);
        int shift3 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
        char mask3 = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        Object[] out3 = new Object[1];
        decode(shift3, "", mask3, "", "\0\0\0\0", out3);
        Charset.forName(((String) out3[0]).intern());
        int shift4 = View.resolveSizeAndState(0, 0, 0);
        char mask4 = (char) (TextUtils.lastIndexOf("", '0') + 1);
        Object[] out4 = new Object[1];
        decode(shift4, "", mask4, "", "\0\0\0\0", out4);
        Charset.forName(((String) out4[0]).intern());
        long uptimeMillis = SystemClock.uptimeMillis();
        int shift5 = -129254229 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        char mask5 = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 58209);
        Object[] out5 = new Object[1];
        decode(shift5, "", mask5, "", "\0\0\0\0", out5);
        CHARSET = Charset.forName(((String) out5[0]).intern());
        stateIndex = (stateCounter + 105) % 128;
    }

    // Decodes cipherText into out[0]; the per-character mixing steps are resolved reflectively.
    private static void decode(int tableShift, String keyText, char keyMask, String cipherText, String tableText, Object[] out) {
        try {
            // rotate is 1 after static setup, so step is 98 here and offset becomes 98.
            int step = rotate + 97;
            offset = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] table = (char[]) (tableText != null ? tableText.toCharArray() : tableText);
            Object cipherChars;
            if (cipherText != null) {
                offset = (rotate + 119) % 128;
                cipherChars = cipherText.toCharArray();
            } else {
                cipherChars = cipherText;
            }
            char[] data = (char[]) cipherChars;
            Object keyChars;
            if (keyText != null) {
                int keyStep = rotate + 51;
                offset = keyStep % 128;
                if (keyStep % 2 != 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keyChars = keyText.toCharArray();
            } else {
                keyChars = keyText;
            }
            char[] key = (char[]) keyChars;
            CipherState state = new CipherState();
            // keyText needs at least four chars, since keyCopy is indexed by position % 4, and
            // tableText needs at least three for tableCopy[2].
            int keyLength = key.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = table.length;
            char[] tableCopy = new char[tableLength];
            // The loop rewrites table and key entries as it goes, so it works on copies.
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(table, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableShift;
            int dataLength = data.length;
            char[] decoded = new char[dataLength];
            // state carries the position and the running key char between the reflective calls;
            // each pass fills decoded[state.position].
            state.position = 0;
            while (state.position < dataLength) {
                Throwable failure;
                invocation: {
                    Map methodCache;
                    int lookupIndex;
                    int slotIndex;
                    try {
                        Object[] firstArgs = {state};
                        methodCache = DynamicClasses.methodCache;
                        // Each resolved Method is cached in DynamicClasses.methodCache under a
                        // fixed integer key, so resolveClass and getMethod run only when that key
                        // is missing.
                        Object firstMethod = methodCache.get(1772267320);
                        if (firstMethod == null) {
                            Class loaded = (Class) DynamicClasses.resolveClass(View.MeasureSpec.getSize(0) + 41,
                                    (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                    ExpandableListView.getPackedPositionGroup(0L) + 677);
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            firstMethod = loaded.getMethod(methodName(zero, zeroCopy, (byte) (zeroCopy + 1)), Object.class);
                            methodCache.put(1772267320, firstMethod);
                        }
                        // The first method gives lookupIndex into tableCopy; the second gives
                        // slotIndex, which is used for both tableCopy and keyCopy.
                        lookupIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);
                        Object[] secondArgs = {state};
                        Object secondMethod = methodCache.get(387890504);
                        if (secondMethod == null) {
                            int nameLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 65;
                            char nameKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 15738);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class loaded = (Class) DynamicClasses.resolveClass(nameLength, nameKey,
                                    1751 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            byte zero = (byte) 0;
                            byte zeroCopy = (byte) zero;
                            secondMethod = loaded.getMethod(methodName(zero, zeroCopy, (byte) zeroCopy), Object.class);
                            methodCache.put(387890504, secondMethod);
                        }
                        slotIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        // Any failure leaves the labelled block and jumps to the rethrow after it,
                        // so no partial char is written.
                        break invocation;
                    }
                    // The third call gets state, the key char at position % 4 scaled by 32718, and
                    // the table char at lookupIndex; its return value is not used.
                    int scaledKey = keyCopy[state.position % 4] * 32718;
                    char tableChar = tableCopy[lookupIndex];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = (int) tableChar;
                        callArgs[1] = scaledKey;
                        callArgs[0] = state;
                        Object cached = methodCache.get(1844008492);
                        if (cached == null) {
                            Class loaded = (Class) DynamicClasses.resolveClass(View.resolveSize(0, 0) + 48,
                                    (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    280 - TextUtils.getOffsetAfter("", 0));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            cached = loaded.getMethod("", parameterTypes);
                            methodCache.put(1844008492, cached);
                        }
                        ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break invocation;
                    }
                    int scaledSlot = keyCopy[slotIndex] * 32718;
                    char lookupChar = tableCopy[lookupIndex];
                    char mixedChar;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = (int) lookupChar;
                        callArgs[0] = scaledSlot;
                        Object cached = methodCache.get(-2001147130);
                        if (cached == null) {
                            int nameLength = TextUtils.getOffsetAfter("", 0) + 43;
                            long packedA = ExpandableListView.getPackedPositionForChild(0, 0);
                            long packedB = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class loaded = (Class) DynamicClasses.resolveClass(nameLength,
                                    (char) (-1
                                    - (packedA < 0L ? -1 : packedA == 0L ? 0 : 1)),
                                    152 - (packedB < 0L ? -1 : packedB == 0L ? 0 : 1));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            cached = loaded.getMethod("", parameterTypes);
                            methodCache.put(-2001147130, cached);
                        }
                        // The fourth call combines the scaled key char at slotIndex with the table
                        // char at lookupIndex into the char that replaces tableCopy[slotIndex].
                        mixedChar = (Character) ((Method) cached).invoke(null, callArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break invocation;
                    }
                    tableCopy[slotIndex] = mixedChar;
                    // state.current becomes the new key char at slotIndex and is also the key char
                    // for this output position.
                    char keyChar = keyCopy[slotIndex] = state.current;
                    int position = state.position;
                    // Each static key is XORed with the same 64-bit constant, and the long result
                    // is narrowed to char, so only its low 16 bits reach the output.
                    decoded[position] = (char) (int) (keyChar ^ data[position] ^ (state1 ^ 0x2c5488792fe00375L)
                            ^ (int) (state2 ^ 0x2c5488792fe00375L)
                            ^ (char) (int) (xorFold ^ 0x2c5488792fe00375L));
                    state.position = position + 1;
                    // continue skips the failure handling, which is reached only by breaking out
                    // of the labelled block.
                    continue;
                }
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // the cause is rethrown when present to bring back the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The output has exactly one char per input char.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            // sneakyThrow rethrows checked throwables without a throws clause; the generic cast is
            // unchecked, so the original throwable propagates unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    static void initKeys() {
        // decode XORs each of these into every output char, so they must be set before the first
        // decode.
        state1 = 3194328089788154741L;
        state2 = 803210101;
        xorFold = '\u5a49';
    }

    // Builds a method name from the key bytes.
    private static String methodName(byte indexSeed, short lengthSeed, short valueSeed) {
        // With lengthSeed 0 the length is 1, so the first value byte is returned before source is
        // read; longer names add source bytes starting at index.
        int value = valueSeed * 2 + 104;
        int length = lengthSeed * 2 + 1;
        int index = indexSeed * 2 + 4;
        byte[] source = mixed;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            value += length;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // This constructor sets each char's high byte to 0, so each byte maps to a char
                // from 0 to 255.
                return new String(result, 0);
            }
            value += source[index];
            index++;
            position = next;
        }
    }

    static void initKeyBytes() {
        // Called first in the static block, so mixed is set before methodName runs.
        mixed = new byte[]{};
        state3 = 119;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
