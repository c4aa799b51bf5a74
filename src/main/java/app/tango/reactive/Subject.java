/*
 * Caches the latest value taken from a supplier and hands it to receivers. All shared state sits
 * in one AtomicReference whose holder carries either a cached value or a list of waiting
 * receivers. publish updates that reference in a compare-and-set loop. A cached value that passes
 * its Long check goes straight to the receiver; otherwise the receiver is queued, and the notifier
 * runs when the queue was empty or the value was stale. Notifier.deliver fetches a fresh value,
 * swaps it into the reference and passes it to each queued receiver. Public methods reach their
 * handlers through dispatch with fixed key triples.
 */
package app.tango.reactive;

import com.welrorel.protection.functional.ProtectionException;
import com.welrorel.protection.functional.Receiver;
import com.welrorel.protection.functional.setContentView;
import com.welrorel.protection.model.onOptionsItemSelected;
import com.welrorel.protection.model.setScrollIndicators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Subject that keeps the latest value taken from a source and hands it to receivers.
 *
 * <p>A receiver gets a cached value that passes its check at once; otherwise it waits until a new
 * value has been fetched on the given executor and pushed to all waiting receivers.
 *
 * @param <T> The type of the value in the Subject
 */
final public class Subject<T> implements ProtectionException<onOptionsItemSelected<T>>, Receiver {


    /**
     * Built by the same factory call publish uses for receiver lists, so it starts out holding a
     * list with no receivers.
     */
    private final AtomicReference<setScrollIndicators<onOptionsItemSelected<T>, List<Receiver<onOptionsItemSelected<T>>>>> subscribers = new AtomicReference<>((setScrollIndicators) setScrollIndicators.Protection(new Object[]{Collections.emptyList()}, 136291462, -136291461, (int) System.currentTimeMillis()));

    /**
     * Despite its name, this holds the constructor's period supplier. publish checks each cached
     * value against the Long it returns.
     */
    private final ProtectionException<Long> source;

    /**
     * Created once in the constructor and reused. publish runs it each time a receiver has to wait
     * for a fresh value.
     */
    private final Runnable notifier;

    private static int sequence = 1;

    private static int tokenState = 0;

    // Each call site picks the member it needs through the key arguments
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        int notKey3 = ~key3;
        int mixed = notKey3 | key1;
        int notKey2 = ~key2;
        int notKey1 = ~key1;
        // The key expression selects one case. Case 1 schedules a Notifier, and any result that
        // matches no case falls through to runNotifier.
        switch (key1 * -51 + key2 * 53 + ~(mixed | key2) * 52
                + (~mixed | (~(notKey2 | key1) | ~(notKey2 | notKey3))) * -52
                + (~(notKey1 | key2) | ~(notKey3 | notKey1)) * 52) {
            case 1: {
                Subject inst = (Subject) args[0];
                Executor executor = (Executor) args[1];
                ProtectionException upstream = (ProtectionException) args[2];
                // inst.new binds the Notifier to inst, so its owner field points at that Subject
                // and its deliver reads and swaps that Subject's reference.
                executor.execute(inst.new Notifier(upstream));
                int current = sequence;
                int next = (current ^ 74) + ((current & 74) << 1);
                tokenState = (~next + (next << 1)) % 128;
                return null;
            }
            case 2:
                return acceptSubscriber(args);
            case 3:
                return getSource(args);
            case 4:
                return getLatest(args);
            case 5:
                return getSubscribers(args);
            case 6:
                return take(args);
            case 7:
                return publish(args);
            default:
                return runNotifier(args);
        }
    }

    
/**
 * Returns the Long supplier kept in the source field. args[0] must be a Subject.
 */
private static Object getSource(Object[] args) {
        Subject inst = (Subject)args[0];
        int state = tokenState;
        int both = state & 101;
        int either = state ^ 101 | both;
        int next = (both & either) + (either | both);
        sequence = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        } else {
            return inst.source;
        }
    }

    
/**
 * Looks the value up through dispatch with the same key pair that value() passes.
 */
private static Object getLatest(Object[] args) {
        Subject inst = (Subject)args[0];
        int shifted = tokenState + 100;
        int next = ~shifted + (shifted << 1);
        sequence = next % 128;
        if (next % 2 == 0) {
            onOptionsItemSelected value = (onOptionsItemSelected)dispatch(new Object[]{inst}, -1471267190, 1471267196, System.identityHashCode(inst));
            throw new NullPointerException();
        } else {
            return (onOptionsItemSelected)dispatch(new Object[]{inst}, -1471267190, 1471267196, System.identityHashCode(inst));
        }
    }

    
/**
 * Returns the shared AtomicReference itself, so a caller that swaps or sets it changes this
 * Subject's state.
 */
private static Object getSubscribers(Object[] args) {
        Subject inst = (Subject)args[0];
        int state = tokenState;
        int doubled = (state ^ 9 | state & 9) << 1;
        int negated = -(~state & 9 | state & ~9);
        int next = (doubled & negated) + (negated | doubled);
        sequence = next % 128;
        if (next % 2 != 0) {
            return inst.subscribers;
        } else {
            int j = 67 / 0;
            return inst.subscribers;
        }
    }

    
/**
 * args[1] is cast to Receiver before anything else, so an argument of any other type fails with
 * ClassCastException. The receiver is then forwarded through dispatch with the key pair that
 * subscribe uses.
 */
private static Object acceptSubscriber(Object[] args) {
        Subject inst = (Subject)args[0];
        Object value = args[1];
        int state = tokenState;
        int both = state & 107;
        int either = -(-(state | 107));
        int next = (both ^ either) + ((either & both) << 1);
        sequence = next % 128;
        Receiver receiver = (Receiver) value;
        if (next % 2 == 0) {
            dispatch(new Object[]{inst, receiver}, -1360233272, 1360233279, System.identityHashCode(inst));
            throw new NullPointerException();
        } else {
            dispatch(new Object[]{inst, receiver}, -1360233272, 1360233279, System.identityHashCode(inst));
            return null;
        }
    }

    /**
     * Creates a Subject that fetches its values from a source
     *
     * @param source   Supplies new values when the cached one is missing or no longer passes its check
     * @param executor An {@code Executor} implementation used for fetching and delivering new values
     * @param period   Supplies the number a cached value is checked against before it is handed out
     */
public Subject(ProtectionException<onOptionsItemSelected<T>> source, Executor executor, ProtectionException<Long> period) {
        // The period supplier is stored here, while the value supplier goes only to the runnable
        // below, so reads of the field named source yield Longs.
        this.source = period;
    
	// This runnable is given this Subject, the executor and the value supplier.
	notifier = new ScheduleRunnable(this, executor, source);
    }

    
/**
 * Blocks the calling thread. The BlockingValue is passed as a receiver with subscribe's key pair,
 * and its Protection() waits until something calls accept on it.
 */
private static Object take(Object[] args) {
        Subject inst = (Subject)args[0];
        BlockingValue<onOptionsItemSelected> blockingValue = new BlockingValue<>();
        dispatch(new Object[]{inst, blockingValue}, -1360233272, 1360233279, System.identityHashCode(inst));
        onOptionsItemSelected value = blockingValue.Protection();
        int current = sequence;
        int both = current & 107;
        int either = -(-(current ^ 107 | both));
        int next = (both & either) + (either | both);
        tokenState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        } else {
            return value;
        }
    }

    
/**
 * Runs the notifier on the calling thread and returns the Subject itself.
 */
private static Object runNotifier(Object[] args) {
        Subject inst = (Subject)args[0];
        int state = tokenState;
        int flipped = state ^ 75;
        int doubled = (state & 75 | flipped) << 1;
        int negated = -flipped;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        sequence = next % 128;
        if (next % 2 == 0) {
            inst.notifier.run();
            int x = 48 / 0;
            return inst;
        } else {
            inst.notifier.run();
            return inst;
        }
    }

    /**
     * Packs this, the executor and upstream in the order that dispatch's first case reads them
     * from args.
     */
    private void schedule(Executor executor, ProtectionException<onOptionsItemSelected<T>> upstream) {
     dispatch(new Object[]{this, executor, upstream}, -694089067, 694089068, System.identityHashCode(this)); }

    /**
     * Registers one receiver without locks. Each pass reads the reference, builds a replacement
     * holder and retries if another thread changed the reference in between.
     */
    @SuppressWarnings("unchecked")
    
private static Object publish(Object[] args) {
        Subject inst = (Subject)args[0];
        Receiver receiver = (Receiver)args[1];
        boolean shouldRun;
        setScrollIndicators current;
        setScrollIndicators update;
        List newListeners;
        // Each retry resets shouldRun and rebuilds update from a fresh read, so nothing from a
        // snapshot that lost the race carries over.
        do {
            shouldRun = false;
            current = (setScrollIndicators) inst.subscribers.get();
            if ((Boolean) setScrollIndicators.Protection(new Object[]{current}, -2012889190, 2012889193, System.identityHashCode(current))) {
                tokenState = (sequence + 19) % 128;
                onOptionsItemSelected value = (onOptionsItemSelected) current.protection.Protection();
                // The cached value and the Long from the period supplier go to
                // onOptionsItemSelected's check. Only a true result hands the cached value over
                // without a fetch.
                if ((Boolean) onOptionsItemSelected.Protection(new Object[]{value, ((Long) inst.source.Protection()).longValue()}, -623337538, 623337542, System.identityHashCode(value))) {
                    // A cached value that passes its check goes straight to the receiver
                    int before = sequence;
                    tokenState = ((before ^ 14) + ((before & 14) << 1) - 1) % 128;
                    // On a hit the receiver is called and the method returns before any
                    // compare-and-set, so the reference is left unchanged.
                    receiver.accept(value);
                    int state = tokenState;
                    int sum = (state ^ 84) + ((state & 84) << 1);
                    int next = ~sum + (sum << 1);
                    sequence = next % 128;
                    if (next % 2 == 0) {
                        throw new NullPointerException();
                    }
                    return null;
                }
                // The cached value failed its check: wait for a new one
                shouldRun = true;
                // The previous holder carried a value, not a list, so replacing it with a list of
                // just this receiver drops no one who was waiting.
                update = (setScrollIndicators) setScrollIndicators.Protection(new Object[]{Collections.singletonList(receiver)}, 136291462, -136291461, (int) System.currentTimeMillis());
                sequence = (tokenState + 23) % 128;
            } else {
                // No value yet: queue the receiver. The first one queued starts the fetch.
                List currentListeners = (List) current.getToken.Protection();
                shouldRun = currentListeners.isEmpty();
                int size = currentListeners.size();
                int flipped = size & ~1 | ~size & 1;
                int carry = -(-((size & 1) << 1));
                // The capacity works out to size + 1. For example, with two receivers queued,
                // flipped is 3 and carry is 0, giving 3, and shouldRun stays false; with none
                // queued the capacity is 1 and shouldRun is true.
                newListeners = new ArrayList<>((flipped ^ carry) + ((carry & flipped) << 1));
                // A new list is filled rather than the current one appended to, so the list inside
                // the old holder is not changed here and a failed compare-and-set leaves it as it
                // was.
                newListeners.addAll(currentListeners);
                newListeners.add(receiver);
                update = (setScrollIndicators) setScrollIndicators.Protection(new Object[]{newListeners}, 136291462, -136291461, (int) System.currentTimeMillis());
                int before = sequence;
                tokenState = (((before | 121) << 1) - ~(-(before ^ 121)) - 1) % 128;
            }
        } while (!inst.subscribers.compareAndSet(current, update));
        int state = tokenState;
        int settled = ((state ^ 121) - ~((state & 121) << 1) - 1) % 128;
        sequence = settled;
        // The notifier runs only after the compare-and-set succeeds, so this receiver is already
        // in the list the delivery will take. Queuing behind other receivers never starts a run here.
        if (shouldRun) {
            int next = ((settled | 125) << 1) - (settled ^ 125);
            tokenState = next % 128;
            if (next % 2 != 0) {
                inst.notifier.run();
                int x = 44 / 0;
            } else {
                inst.notifier.run();
            }
        }
        int last = tokenState;
        int flippedBits = last & ~11 | ~last & 11;
        int carried = -(-((last & 11) << 1));
        sequence = ((flippedBits ^ carried) + ((carried & flippedBits) << 1)) % 128;
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
public final onOptionsItemSelected<T> Protection() {
        return (onOptionsItemSelected<T>)dispatch(new Object[]{this}, 1447277911, -1447277907, System.identityHashCode(this));
    }

    
public final void subscribe(Receiver<onOptionsItemSelected<T>> receiver) {
        dispatch(new Object[]{this, receiver}, -1360233272, 1360233279, System.identityHashCode(this));
    }

    @SuppressWarnings("unchecked")
public final Subject<T> asSubject() {
        return (Subject<T>)dispatch(new Object[]{this}, -370494867, 370494867, System.identityHashCode(this));
    }

    @SuppressWarnings("unchecked")
public final onOptionsItemSelected<T> value() {
        return (onOptionsItemSelected<T>)dispatch(new Object[]{this}, -1471267190, 1471267196, System.identityHashCode(this));
    }

    @Override
public final void accept(Object value) {
        dispatch(new Object[]{this, value}, 1007460038, -1007460036, System.identityHashCode(this));
    }

    /**
     * Fetches one value from upstream and hands it to the receivers queued on its owner.
     */
    final class Notifier implements Runnable {

        final private ProtectionException<onOptionsItemSelected<T>> upstream;
        /**
         * Points at the enclosing Subject so the static handlers can reach it through the Notifier
         * passed in args[0].
         */
        private Subject owner;
        private static int counter = 1;

        private static int sequence;

        public static Object dispatchRun(Object[] args, int key1, int key2, int key3) {
            int cleared = ~(~key1 | key2);
            // Has one explicit case, which calls test; every other result goes to deliver.
            switch (key1 * 71 + key2 * -69 + (~(key2 | key3) | cleared) * -140 + ~(key1 | key2 | key3) * 70
                    + (~(key1 | key3) | (~(~key2 | key1) | cleared)) * 70) {
                default:
                    return deliver(args);
                case 1:
                    return test(args);
            }
        }

        
private Notifier(ProtectionException<onOptionsItemSelected<T>> source) {
            owner = Subject.this;
        
	  this.upstream = source;
        }

        
private static Object deliver(Object[] args) {
            Subject.Notifier inst = (Subject.Notifier)args[0];
            setContentView cached = (setContentView) ((setScrollIndicators)((AtomicReference)dispatch(new Object[]{inst.owner}, 295876747, -295876742, (int) System.currentTimeMillis())).get()).protection;
            // The cached side of the holder is mapped through a NotifierCheckFunction for this
            // Notifier and then read with Boolean.FALSE as the argument. Fetching and delivery
            // happen only when that result is false.
            if (!(Boolean) ((setContentView) setContentView.getToken(new Object[]{cached, new NotifierCheckFunction(inst)}, -1017757441, 1017757442, System.identityHashCode(cached))).getToken(Boolean.FALSE)) {
                int next = counter + 87;
                sequence = next % 128;
                if (next % 2 != 0) {
                    Object[] initial = {inst.upstream.Protection()};
                    ((List)((setScrollIndicators)((AtomicReference)dispatch(new Object[]{inst.owner}, 295876747, -295876742, (int) System.currentTimeMillis())).getAndSet(setScrollIndicators.Protection(initial, 650044418, -650044418, (int) System.currentTimeMillis()))).getToken.getToken(Collections.emptyList())).iterator();
                    throw new NullPointerException();
                } else {
                    // Store a freshly fetched value and hand it to every waiting receiver
                    Object[] initial = new Object[1];
                    // The fetched value is placed in initial, so the holder that replaces the old
                    // one carries it.
                    onOptionsItemSelected value = (onOptionsItemSelected) (initial[0] = inst.upstream.Protection());
                    // getAndSet installs the new holder and returns the old one in a single atomic
                    // step. Every receiver queued before the swap is in the returned list, and any
                    // publish after it sees the new value instead.
                    Iterator listeners = ((List)((setScrollIndicators)((AtomicReference)dispatch(new Object[]{inst.owner}, 295876747, -295876742, (int) System.currentTimeMillis())).getAndSet(setScrollIndicators.Protection(initial, 650044418, -650044418, (int) System.currentTimeMillis()))).getToken.getToken(Collections.emptyList())).iterator();
                    while (listeners.hasNext()) {
                        int before = sequence;
                        int flipped = before ^ 111;
                        int doubled = (before & 111 | flipped) << 1;
                        int negated = -flipped;
                        counter = (((doubled | negated) << 1) - (doubled ^ negated)) % 128;
                        ((Receiver) listeners.next()).accept(value);
                        int current = counter;
                        int both = current & 3;
                        int spread = (current ^ 3 | both) << 1;
                        int trimmed = -((current | 3) & ~both);
                        sequence = (((spread | trimmed) << 1) - (trimmed ^ spread)) % 128;
                    }
                }
            }
            int current = counter;
            int both = current & 3;
            int either = current ^ 3 | both;
            sequence = (((both | either) << 1) - (either ^ both)) % 128;
            return null;
        }

        
/**
 * Checks args[1] with the same onOptionsItemSelected call that publish makes, against the Long
 * from the supplier that dispatch returns for the owner.
 */
private static Object test(Object[] args) {
            Subject.Notifier inst = (Subject.Notifier)args[0];
            onOptionsItemSelected value = (onOptionsItemSelected)args[1];
            int next = counter + 59;
            sequence = next % 128;
            Boolean fresh;
            if (next % 2 != 0) {
                fresh = (Boolean) onOptionsItemSelected.Protection(new Object[]{value, Long.valueOf(((Long) ((ProtectionException) dispatch(new Object[]{inst.owner}, -2139206179, 2139206182, (int) System.currentTimeMillis())).Protection()).longValue())}, -623337538, 623337542, System.identityHashCode(value));
                int x = 68 / 0;
            } else {
                fresh = (Boolean) onOptionsItemSelected.Protection(new Object[]{value, Long.valueOf(((Long) ((ProtectionException) dispatch(new Object[]{inst.owner}, -2139206179, 2139206182, (int) System.currentTimeMillis())).Protection()).longValue())}, -623337538, 623337542, System.identityHashCode(value));
            }
            return fresh;
        }

        
/**
 * Sends this Notifier and the value through dispatchRun with a fixed key pair and returns the
 * Boolean it yields.
 */
private Boolean checkPredicate(onOptionsItemSelected<T> value) {
            return (Boolean)dispatchRun(new Object[]{this, value}, 533774772, -533774771, System.identityHashCode(this));
        }

        @Override
        
public final void run() {
            // The executor calls this. The work is done by the handler that dispatchRun selects
            // for this key pair.
            dispatchRun(new Object[]{this}, -1168641183, 1168641183, System.identityHashCode(this));
        }
    }
}
