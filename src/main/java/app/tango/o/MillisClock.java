package app.tango.o;

import java.util.concurrent.TimeUnit;

/**
 * Returns a millisecond reading from System.nanoTime: currentMillis goes through dispatch, which
 * ignores its arguments, converts the reading and advances two static counters.
 */
public final class MillisClock {
    private static int stateA = 1;
    private static int stateB = 0;

    public static Object dispatch(Object[] args, int mode, int op, int seed) {
        return nowMillis(args);
    }

    private static Object nowMillis(Object[] args) {
        stateA = (stateB + 73) % 128;
        // nanoTime has an arbitrary origin, so only differences between readings carry meaning.
        long result = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        int stateC = stateA + 3;
        stateB = stateC % 128;
        if (stateC % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static long currentMillis() {
        return ((Long) dispatch(new Object[0], -592372887, 592372887, (int) System.currentTimeMillis())).longValue();
    }
}
