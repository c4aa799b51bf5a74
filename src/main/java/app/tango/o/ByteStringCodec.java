package app.tango.o;

/**
 * Converts between strings and encoded byte arrays. encode turns a string into bytes under
 * TextEncoding.CHARSET and runs ByteEncoding.encode on them; decode runs ByteEncoding.decode and
 * builds a String from the result. Both go through dispatch, which picks the direction from mode +
 * op, and both update the shared static counters stateA and stateB.
 */
public final class ByteStringCodec {
    private static int stateA = 1;
    private static int stateB = 0;

    public static Object dispatch(Object[] args, int mode, int op, int seed) {
        int notOp = ~op;
        int notOpOrMode = notOp | mode;
        // The sum always equals mode + op.
        int totalSum = mode * -129 + op * 131 + ~(~seed | notOp | mode) * 130 + ~notOpOrMode * -260
                + (~(~mode | op) | ~(notOpOrMode | seed)) * 130;
        // encode passes a mode and op that sum to 0, so it reaches stringToBytes; decode's pair
        // sums to 1, so it reaches bytesToString.
        return totalSum != 1 ? stringToBytes(args) : bytesToString(args);
    }

    private static Object bytesToString(Object[] args) {
        byte[] input = (byte[]) args[0];
        byte[] decoded = ByteEncoding.decode(input);
        // new String(byte[]) uses the platform default charset here, not TextEncoding.CHARSET.
        String result = new String(decoded);
        int markerA = stateB + 121;
        stateA = markerA % 128;
        if (markerA % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object stringToBytes(Object[] args) {
        try {
            String input = (String) args[0];
            stateA = (stateB + 123) % 128;
            byte[] encoded;
            try {
                encoded = ByteEncoding.encode(input.getBytes(TextEncoding.CHARSET));
            } catch (RuntimeException e) {
                throw new EncodingException(e);
            }
            int busy = stateA;
            int tempA = busy & 0x17;
            int tempB = -(-(busy ^ 0x17 | tempA));
            int finalVal = ((tempA | tempB) << 1) - (tempB ^ tempA);
            stateB = finalVal % 128;
            if (finalVal % 2 != 0) {
                int defaultStop = 36 / 0;
            }
            return encoded;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static byte[] encode(String input) throws EncodingException {
        return (byte[]) dispatch(new Object[]{input}, -1081296442, 1081296442, (int) System.currentTimeMillis());
    }

    public static String decode(byte[] input) {
        return (String) dispatch(new Object[]{input}, 1526254472, -1526254471, (int) System.currentTimeMillis());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
