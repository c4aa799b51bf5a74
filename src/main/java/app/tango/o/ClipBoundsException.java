package app.tango.o;

/**
 * Exception kept as one shared instance: obtain goes through dispatch, which ignores mode, op and
 * seed and returns INSTANCE from instance() while advancing the static counters stateCounter and
 * stateIndex.
 */
public final class ClipBoundsException extends Exception {
    private static final ClipBoundsException INSTANCE = new ClipBoundsException();
    private static int stateCounter = 1;
    private static int stateIndex;

    static {
        // From the initial stateCounter of 1 this gives 66, so stateIndex starts at 66 and loading
        // continues.
        int counterTemp = stateCounter + 65;
        stateIndex = counterTemp % 128;
        if (counterTemp % 2 != 0) {
            throw null;
        }
    }

    public static Object dispatch(Object[] args, int mode, int op, int seed) {
        return instance(args);
    }

    private static Object instance(Object[] args) {
        int counterTemp = stateCounter;
        int tempDouble = (counterTemp ^ 0x25 | counterTemp & 0x25) << 1;
        int tempNegated = -(~counterTemp & 0x25 | counterTemp & ~0x25);
        // tempSum equals stateCounter + 37 and temp4 below equals counterMod + 65, both written
        // with bitwise identities; starting from 1 the values are 38, then 103.
        int tempSum = (tempDouble ^ tempNegated) + ((tempNegated & tempDouble) << 1);
        int counterMod = tempSum % 128;
        stateIndex = counterMod;
        if (tempSum % 2 != 0) {
            throw null;
        }
        ClipBoundsException instance = INSTANCE;
        int temp4 = ((counterMod | 0x41) << 1) - (counterMod ^ 0x41);
        stateCounter = temp4 % 128;
        if (temp4 % 2 == 0) {
            int fallback = 18 / 0;
        }
        return instance;
    }

    static ClipBoundsException obtain() {
        return (ClipBoundsException) dispatch(new Object[0], -1650276716, 1650276716, (int) System.currentTimeMillis());
    }
}
