package app.tango.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects float[] samples stamped with a time, keeps the converted time of the first sample and
 * of the latest one, and reports a rate of samples over that span. Each public accessor packs its
 * arguments into an Object array and calls dispatch, whose mode + op selects the operation (0
 * clear, 1 record, 2 convert a timestamp, 3 latest time, 4 rate, 5 list, 6 id). The static
 * stateCounter and stateFlag are shared by all instances and rewritten on each call.
 */
public final class DistanceTracker {
    private static int stateCounter = 0;
    /**
     * Converted time of the first sample recorded while the list was empty; reset leaves it alone,
     * but the next addSample overwrites it.
     */
    private float baseValue;
    /**
     * Converted time of the most recent sample.
     */
    private float currentValue;
    private final int id;
    /**
     * Each entry is the array passed to addSample, stored without copying; getSamples returns this
     * same list.
     */
    private List<float[]> samples;
    private static int stateFlag = 1;

    public static Object dispatch(Object[] args, int mode, int op, int seed) {
        int modeMask = ~(~mode | op);
        int notOp = ~op;
        int notSeed = ~seed;
        Object result;
        // The switch value always equals mode + op.
        switch (mode * -1975 + op * 989 + (seed | modeMask) * 988 + (~(mode | notSeed) | ~(notOp | mode)) * -1976
                + (~(notOp | seed) | modeMask | ~(op | notSeed)) * 988) {
            case 1:
                result = recordSample(args);
                break;
            case 2: {
                // Turns a long timestamp into a float. nextState below equals stateCounter + 45,
                // and when that is odd the value is divided by 1e9, e.g. 3,000,000,000 gives 3.0.
                long inputTimestamp = ((Number) args[0]).longValue();
                int currentState = stateCounter;
                int toggled = currentState & ~0x2d | ~currentState & 0x2d;
                int carry = (currentState & 0x2d) << 1;
                int nextState = ((toggled | carry) << 1) - (carry ^ toggled);
                int nextFlag = nextState % 128;
                stateFlag = nextFlag;
                int parity = nextState % 2;
                float rawTime = inputTimestamp;
                float converted = parity == 0 ? rawTime * 1E09F : rawTime / 1E09F;
                stateCounter = ((nextFlag & 0x71) + (nextFlag | 0x71)) % 128;
                result = converted;
                break;
            }
            case 3:
                result = readCurrentValue(args);
                break;
            case 4:
                result = computeRatio(args);
                break;
            case 5: {
                DistanceTracker trackerInstance = (DistanceTracker) args[0];
                int currentState = stateCounter;
                stateFlag = ((currentState & ~0x2f | ~currentState & 0x2f) - ~((currentState & 0x2f) << 1) - 1) % 128;
                // Returns the live list, so changes the caller makes affect later rate results.
                result = trackerInstance.samples;
                stateFlag = ((currentState ^ 0x54) + ((currentState & 0x54) << 1) - 1) % 128;
                break;
            }
            case 6:
                result = getId(args);
                break;
            // Only the list is replaced; baseValue and currentValue keep their values until the
            // next addSample, which sets baseValue again because the list is then empty.
            default: {
                ((DistanceTracker) args[0]).samples = new ArrayList<>();
                int flag = stateFlag;
                stateCounter = ((flag ^ 0x43) + ((flag & 0x43) << 1)) % 128;
                result = null;
                break;
            }
        }
        return result;
    }

/**
 * Starts with an empty list and zero times; id stays fixed for the tracker's lifetime.
 */
public DistanceTracker(int id) {
        this.id = id;
        this.samples = new ArrayList();
    }

    private static Object getId(Object[] args) {
        DistanceTracker trackerInstance = (DistanceTracker) args[0];
        int temp6 = stateFlag + 126;
        int temp3 = ~temp6 + (temp6 << 1);
        int temp2 = temp3 % 128;
        stateCounter = temp2;
        int parity = temp3 % 2;
        // This is the id given to the constructor, which is what getSampleCount reports.
        int sampleId = trackerInstance.id;
        if (parity != 0) {
            throw null;
        }
        int temp7 = temp2 & 7;
        int orPart = temp2 ^ 7 | temp7;
        stateFlag = (((temp7 | orPart) << 1) - (orPart ^ temp7)) % 128;
        return sampleId;
    }

    private static Object recordSample(Object[] args) {
        DistanceTracker trackerInstance = (DistanceTracker) args[0];
        long timestamp = ((Number) args[1]).longValue();
        float[] rgbSample = (float[]) args[2];
        int currentState = stateFlag;
        stateCounter = ((currentState ^ 0x61) + ((currentState & 0x61) << 1)) % 128;
        // Only the first sample after construction or reset sets baseValue, so later samples are
        // measured from it.
        if (trackerInstance.samples.isEmpty()) {
            int newCurrentState = stateCounter;
            stateFlag = ((newCurrentState ^ 0x48) + ((newCurrentState & 0x48) << 1) - 1) % 128;
            trackerInstance.baseValue = ((Float) dispatch(new Object[]{Long.valueOf(timestamp)}, -1164958269, 1164958271, (int) System.currentTimeMillis())).floatValue();
            int laterState = stateCounter;
            stateFlag = ((laterState & 0x43) + (laterState | 0x43)) % 128;
        }
        trackerInstance.samples.add(rgbSample);
        // currentValue is set on every sample, including the first, so with one sample the two
        // times are equal.
        trackerInstance.currentValue = ((Float) dispatch(new Object[]{Long.valueOf(timestamp)}, -1164958269, 1164958271, (int) System.currentTimeMillis())).floatValue();
        int finalState = stateCounter + 9;
        stateFlag = finalState % 128;
        if (finalState % 2 == 0) {
            throw null;
        }
        return null;
    }

    private static float timeToFloat_delegate(long timestamp) {
        return ((Float) dispatch(new Object[]{Long.valueOf(timestamp)}, -1164958269, 1164958271, (int) System.currentTimeMillis())).floatValue();
    }

    private static Object readCurrentValue(Object[] args) {
        DistanceTracker trackerInstance = (DistanceTracker) args[0];
        int currentState = stateCounter;
        int nextState = ((currentState ^ 0xd | currentState & 0xd) << 1) - (currentState & ~0xd | ~currentState & 0xd);
        stateFlag = nextState % 128;
        int parity = nextState % 2;
        float temp = trackerInstance.currentValue;
        if (parity == 0) {
            int computed = 60 / 0;
        }
        currentState += 51;
        stateFlag = currentState % 128;
        if (currentState % 2 == 0) {
            throw null;
        }
        return temp;
    }

    private static Object computeRatio(Object[] args) {
        DistanceTracker trackerInstance = (DistanceTracker) args[0];
        int currentState = stateFlag;
        stateCounter = ((currentState & 0x61) + (currentState | 0x61)) % 128;
        // Elapsed converted time between the first and the latest sample.
        float baseDiff = trackerInstance.currentValue - trackerInstance.baseValue;
        if (trackerInstance.samples.size() != 0) {
            int checkState = stateCounter;
            stateFlag = ((checkState ^ 0x19) - ~-(-((checkState & 0x19) << 1)) - 1) % 128;
            // An empty list or zero elapsed time skips the division and ends with 0.0.
            if (baseDiff != 0.0) {
                int samplesSize = trackerInstance.samples.size();
                // doubled is always -2 and incremented is size + 1, so the value returned is size
                // - 1; e.g. 5 samples with times 1.0 and 3.0 give 4 / 2.0 = 2.0.
                int doubled = (~samplesSize | samplesSize) << 1;
                int incremented = -~samplesSize;
                stateFlag = (stateCounter + 23) % 128;
                // Number of intervals between samples divided by the elapsed time.
                return ((doubled ^ incremented) + ((incremented & doubled) << 1)) / baseDiff;
            }
        }
        int checkCurrentState = stateCounter;
        int finalVal = ((checkCurrentState | 0x19) << 1) - (checkCurrentState ^ 0x19);
        stateFlag = finalVal % 128;
        if (finalVal % 2 == 0) {
            throw null;
        }
        return 0.0F;
    }

    public final int getSampleCount() {
        // The mode and op sum to 6, so this returns the id, not the size of the list.
        return ((Integer) dispatch(new Object[]{this}, 1935558153, -1935558147, System.identityHashCode(this))).intValue();
    }

    public final float getBaseValue() {
        // Sums to 4: returns the rate from computeRatio, not baseValue.
        return ((Float) dispatch(new Object[]{this}, -316851421, 316851425, System.identityHashCode(this))).floatValue();
    }

    public final void addSample(long timestamp_param, float[] px) {
        // Sums to 1: records px at this timestamp through recordSample.
        dispatch(new Object[]{this, Long.valueOf(timestamp_param), px}, -1431953096, 1431953097, System.identityHashCode(this));
    }

    public final float getCurrentValue() {
        // Sums to 3: returns currentValue.
        return ((Float) dispatch(new Object[]{this}, 1148748333, -1148748330, System.identityHashCode(this))).floatValue();
    }

    public final List<float[]> getSamples() {
        return (List) dispatch(new Object[]{this}, 1342051040, -1342051035, System.identityHashCode(this));
    }

    public final void reset() {
        // Sums to 0: replaces the list with an empty one.
        dispatch(new Object[]{this}, 955353842, -955353842, System.identityHashCode(this));
    }
}
