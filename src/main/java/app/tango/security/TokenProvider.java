/*
 * Produces tokens for callers, either synchronously through getToken or asynchronously through
 * getTokenAsync, on top of a cached background task that fetches, stores and logs token results.
 * create wires the parts together: an HTTP client, an endpoint resolved from the given URL, a
 * shared-preferences store that also acts as the loader, device and account collectors and an
 * optional lookup result. It then routes through dispatch to build the instance. Several entry
 * points go through integer-keyed dispatch methods whose selector works out to the sum of the
 * first two key arguments, so the key pair at each call site picks the branch. Text such as
 * preference names, paths and log fragments is produced at run time by decodeString, which relies
 * on static counters and key fields that the static block sets up first.
 */
package app.tango.security;

import android.accounts.AccountManager;
import android.content.Context;
import android.graphics.PointF;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.tango.o.ProtectionException;
import app.tango.o.blockingGetToken;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the cached worker, the result callback and the token fetcher. Instances come only from the
 * private constructor, which is reached through case 3 of dispatch.
 */
public final class TokenProvider {

  /**
   * Built once in the static block from a decoded name, then passed to PayloadEncoder by
   * focusFromArray on every payload encode.
   */
  private static final com.welrorel.protection.model.setContentView config;
  /**
   * stateIndex, nextState, pendingIndex and cursorIndex are shared static counters; every update
   * takes the result modulo 128 of a non-negative sum, so they stay within 0..127.
   */
  static int stateIndex = 0;
  private static int pendingIndex = 1;
  /**
   * Byte table read by decodeBytes and assigned by initStrings, which the static block runs before
   * any decoding.
   */
  private static byte[] stringBytes;
  private static int stringSeed;
  static int nextState = 1;
  private static int cursorIndex;
  /**
   * The four 16-bit keys feed each decodeString round: keyC and keyD go into the first half of a
   * round, keyB and keyA into the second. initKeys assigns them.
   */
  private static char keyA;
  private static char keyB;
  private static char keyC;
  private static char keyD;

  /**
   * Receives the merged result that deliver builds; on the create path this is a TokenLogger.
   */
  private final com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.onOptionsItemSelected<com.welrorel.protection.model.setOnScrollChangeListener>> callback;
  /**
   * Built in the constructor over a SecureRandom-backed source, and handed to getToken by tokenFor
   * for each result.
   */
  private final com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable<com.welrorel.protection.model.setOnScrollChangeListener, String> fetcher;
  /**
   * Cached fetch task shared by getToken (through resolve) and getTokenAsync; the provider only
   * reads it after construction.
   */
  private final CachedTask<com.welrorel.protection.functional.registerForContextMenu<com.welrorel.protection.model.setOnScrollChangeListener, com.welrorel.protection.model.ProtectionException>> worker;

  static {
    // Order matters: decodeBytes reads stringBytes and decodeString reads the keys, so initStrings
    // and initKeys must both run before the decodeString call that names config.
    initStrings();
    cursorIndex = 0;
    pendingIndex = 1;
    stateIndex = 0;
    nextState = 1;
    initKeys();
    ViewConfiguration.getScrollFriction();
    TypedValue.complexToFloat(0);
    int length = 177 - android.os.Process.getGidForName("");
    Object[] decoded = new Object[1];
    decodeString("", length, decoded);
    String name = ((String) decoded[0]).intern();
    // config depends on the decoded name, so it can only be created after the table and keys are
    // in place.
    config = new com.welrorel.protection.model.setContentView(name);
    nextState = (stateIndex + 21) % 128;
  }

  // Routes to one of the helpers below; which one is selected by the combined key arguments.
  public static Object dispatch(Object[] args, int firstValue, int secondValue, int thirdValue) {
    // Evaluated bit by bit, the selector expression reduces to firstValue + secondValue, and
    // thirdValue cancels out. getToken passes -94499486 and 94499486, which sum to 0 and fall to
    // the default branch, resolve. create passes -1056260302 and 1056260305, which sum to 3.
    int notSecond = ~secondValue;
    int notThird = ~thirdValue;
    int selector = firstValue * -830 + secondValue * 832
        + (~(notSecond | notThird) | ~(firstValue | secondValue | thirdValue)) * -831
        + ~(notSecond | firstValue | thirdValue) * -1662
        + (~(firstValue | thirdValue) | ~(~firstValue | notThird) | ~(secondValue | thirdValue)) * 831;
    Object value;
    switch (selector) {
      default: {
        value = resolve(args);
        break;
      }
      case 3: {
        // Case 3 reads seven positional arguments: executor, request, store, loader, clock, log,
        // and a listener whose BuildConfig value switches logging on.
        Executor executor = (Executor) args[0];
        com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable request = (com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) args[1];
        com.welrorel.protection.functional.Receiver store = (com.welrorel.protection.functional.Receiver) args[2];
        com.welrorel.protection.functional.ProtectionException loader = (com.welrorel.protection.functional.ProtectionException) args[3];
        com.welrorel.protection.functional.ProtectionException clock = (com.welrorel.protection.functional.ProtectionException) args[4];
        com.welrorel.protection.functional.Receiver log = (com.welrorel.protection.functional.Receiver) args[5];
        boolean logging = ((com.welrorel.protection.functional.setContentView) args[6]).BuildConfig();
        // The fetch task and the cache wrapper share one clock, so their time readings come from
        // the same source.
        CachedTask task = new CachedTask<>(new TokenFetchTask(request, loader, store, logging, log, clock), executor, clock);
        // The object returned by this call, not the freshly built task, becomes the provider's
        // worker.
        CachedTask started = (CachedTask) CachedTask.dispatch(new Object[] {task}, -370494867, 370494867,
            System.identityHashCode(task));
        // The logger becomes the callback that deliver later feeds merged results into.
        TokenLogger logger = new TokenLogger(logging, log, clock);
        value = new TokenProvider(started, logger);
        nextState = (stateIndex + 107) % 128;
        break;
      }
      case 2: {
        // Case 2 is reached, for example, by callFromString's keys 136435236 and -136435234, which
        // sum to 2.
        String text = (String) args[0];
        nextState = (stateIndex + 73) % 128;
        value = fromString(text);
        nextState = (stateIndex + 113) % 128;
        break;
      }
      case 1: {
        // Case 1 is reached by focusOf and callFocusOf, whose keys -1151710617 and 1151710618 sum
        // to 1.
        value = focusFromArray(args);
        break;
      }
    }
    return value;
  }

  /**
   * Handler.handle uses this to turn an internal failure into text, which it then hands to the
   * success receiver.
   */
  static String buildMessage(com.welrorel.protection.model.InternalFailureException failure) {
    nextState = (stateIndex + 119) % 128;
    String message = buildMessageText(failure);
    nextState = (stateIndex + 55) % 128;
    return message;
  }

  /**
   * Gives the nested Handler access to the private tokenFor, passing its result through unchanged.
   */
  static com.welrorel.protection.functional.registerForContextMenu callTokenFor(TokenProvider provider,
      com.welrorel.protection.model.onOptionsItemSelected selected) {
    int state = stateIndex + 17;
    nextState = state % 128;
    if (state % 2 == 0) {
      provider.tokenFor(selected);
      throw null;
    }
    return provider.tokenFor(selected);
  }

  // Decodes an obfuscated string of the given length into out[0].
  private static void decodeString(String encoded, int length, Object[] out) {
    try {
      int start = pendingIndex + 9;
      cursorIndex = start % 128;
      if (start % 2 != 0) {
        throw null;
      }
      // Each pass writes two slots of decoded, which is sized to the input, so the input length
      // has to be even for the writes to stay in bounds.
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      DecodeCursor cursor = new DecodeCursor();
      char[] decoded = new char[chars.length];
      cursor.index = 0;
      char[] pair = new char[2];
      pendingIndex = (cursorIndex + 93) % 128;
      // The outer loop stops only when cursor.index reaches the input length, so progress depends
      // on the reflected call after each pair moving cursor.index forward.
      outer:
      while (true) {
        int index = cursor.index;
        if (index >= chars.length) {
          break;
        }
        // The local index++ below does not touch cursor.index, so the writes after the rounds
        // still start at the pair's first position.
        int step = cursorIndex + 69;
        pendingIndex = step % 128;
        int parity = step % 2;
        // sum starts at 58224 and drops by 40503 after every round; int arithmetic lets it wrap
        // below zero without error.
        int sum = 58224;
        int round;
        if (parity == 0) {
          pair[0] = chars[index];
          pair[0] = chars[index];
          round = 1;
        } else {
          pair[0] = chars[index];
          index++;
          pair[1] = chars[index];
          round = 0;
        }
        Throwable failure;
        while (true) {
          if (round < 16) {
            char right = pair[1];
            char left = pair[0];
            // Java binds + tighter than ^, so this is (left + sum) XOR ((left << 4) + key).
            // Casting the long XOR to int and then to char keeps only its low 16 bits.
            int mixed = left + sum ^ (left << 4) + (char) (int) (keyC ^ 0xab3d597d57cfa537L);
            int shifted = left >>> 5;
            char key = keyD;
            Map methods;
            char nextRight;
            try {
              Object[] params = new Object[4];
              params[3] = (int) key;
              params[2] = shifted;
              params[1] = mixed;
              params[0] = (int) right;
              // Reflected Method objects are cached in ReflectionCache.methods under integer keys,
              // so the class load and the getMethod lookup run only on a cache miss.
              methods = ReflectionCache.methods;
              Object method = methods.get(1608024980);
              if (method == null) {
                // The class comes from three computed arguments. The target has to be a static
                // method taking four ints and returning a Character, because it is invoked with a
                // null receiver and the result is cast to Character.
                int nameLength = (android.os.Process.myTid() >> 22) + 38;
                char nameKey = (char) (53636 - TextUtils.indexOf("", "", 0, 0));
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class type = (Class) ReflectionCache.loadClass(nameLength, nameKey,
                    2010 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                String name = decodeBytes(zero, zeroCopy, (byte) zeroCopy);
                Class[] types = new Class[4];
                Class<Integer> intType = int.class;
                types[0] = intType;
                types[1] = intType;
                types[2] = intType;
                types[3] = intType;
                method = type.getMethod(name, types);
                methods.put(1608024980, method);
              }
              // Any failure, including an exception raised inside the target method, is caught and
              // handled once the loops have ended.
              nextRight = (Character) ((Method) method).invoke(null, params);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
            // The second half of the round recomputes the left value from the new right value,
            // using the other two keys.
            pair[1] = nextRight;
            char leftAgain = pair[0];
            int mixedRight = nextRight + sum
                ^ (nextRight << 4) + (char) (int) (keyB ^ 0xab3d597d57cfa537L);
            int shiftedRight = nextRight >>> 5;
            char keyRight = keyA;
            char nextLeft;
            try {
              Object[] params = new Object[4];
              params[3] = (int) keyRight;
              params[2] = shiftedRight;
              params[1] = mixedRight;
              params[0] = (int) leftAgain;
              // This uses the same cache key as the first half, so it normally finds the entry
              // stored there.
              Object method = methods.get(1608024980);
              if (method == null) {
                int nameLength = 38 - View.resolveSizeAndState(0, 0, 0);
                char nameKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 53636);
                long timeout = ViewConfiguration.getZoomControlsTimeout();
                Class type = (Class) ReflectionCache.loadClass(nameLength, nameKey,
                    (timeout < 0L ? -1 : timeout == 0L ? 0 : 1) + 2009);
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                String name = decodeBytes(zero, zeroCopy, (byte) zeroCopy);
                Class[] types = new Class[4];
                Class<Integer> intType = int.class;
                types[0] = intType;
                types[1] = intType;
                types[2] = intType;
                types[3] = intType;
                method = type.getMethod(name, types);
                methods.put(1608024980, method);
              }
              nextLeft = (Character) ((Method) method).invoke(null, params);
            } catch (Throwable thrown) {
              failure = thrown;
              break;
            }
            pair[0] = nextLeft;
            sum -= 40503;
            round++;
            continue;
          }
          // Once all rounds finish, both halves are written at the pair's start position in
          // decoded.
          int position = cursor.index;
          decoded[position] = pair[0];
          decoded[position + 1] = pair[1];
          try {
            // The cursor is passed as both arguments to a static two-Object method that is cached
            // under a key of its own.
            Object[] params = new Object[2];
            params[1] = cursor;
            params[0] = cursor;
            Map methods = ReflectionCache.methods;
            Object method = methods.get(-1143928474);
            if (method == null) {
              float distance = PointF.length(0.0F, 0.0F);
              long packed = ExpandableListView.getPackedPositionForGroup(0);
              float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
              Class type = (Class) ReflectionCache.loadClass(32
                  - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                  (char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 30842),
                  (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 1162);
              byte zero = (byte) 0;
              byte one = (byte) (zero + 1);
              method = type.getMethod(decodeBytes(zero, one, (byte) (one - 1)), Object.class, Object.class);
              methods.put(-1143928474, method);
            }
            ((Method) method).invoke(null, params);
            continue outer;
          } catch (Throwable thrown) {
            failure = thrown;
          }
          break;
        }
        // Method.invoke wraps a target's exception in InvocationTargetException, so when a cause
        // exists it is rethrown in place of the wrapper.
        Throwable cause = failure.getCause();
        if (cause != null) {
          throw cause;
        }
        throw failure;
      }
      // Only the first length characters become the result, so length must not exceed the input
      // size.
      out[0] = new String(decoded, 0, length);
    } catch (Throwable thrown) {
      // Checked throwables leave this method unchanged, without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  public static TokenProvider create(
    Context context,
    URL url,
    com.welrorel.protection.functional.setContentView<com.welrorel.protection.model.Receiver> listener,
    boolean useLookup) {
    nextState = (stateIndex + 115) % 128;
    // The log and clock singletons are shared by the request built below and by the provider
    // itself.
    com.welrorel.protection.functional.setFadingEdgeLength<HttpRequest, HttpResponse, IOException> httpClient = HttpClientFactory.create();
    LogReceiver log = LogReceiver.INSTANCE;
    TimeSource clock = TimeSource.INSTANCE;
    int pathLength = TextUtils.indexOf("", "", 0, 0) + 29;
    Object[] path = new Object[1];
    decodeString("", pathLength, path);
    // The endpoint is formed from the given URL and a decoded relative path.
    URL endpoint = UrlResolver.resolve(url, ((String) path[0]).intern());
    Object[] storeArgs = new Object[4];
    Context applicationContext = context.getApplicationContext();
    int prefsLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 11;
    Object[] prefsName = new Object[1];
    decodeString("", prefsLength, prefsName);
    // Mode 0 is Context.MODE_PRIVATE; the preferences file name is decoded at run time.
    storeArgs[0] = applicationContext.getSharedPreferences(((String) prefsName[0]).intern(), 0);
    storeArgs[1] = TokenSerializer.INSTANCE;
    storeArgs[2] = TokenDeserializer.INSTANCE;
    int keyLength = TextUtils.getCapsMode("", 0, 0) + 11;
    Object[] keyName = new Object[1];
    decodeString("", keyLength, keyName);
    storeArgs[3] = ((String) keyName[0]).intern();
    // The resulting store is passed later as both the store and the loader, so token values are
    // read from and written to the same preferences entry.
    TokenStore store = (TokenStore) TokenStoreFactory.dispatch(storeArgs, -2052251012,
        2052251012, (int) System.currentTimeMillis());
    // One DeviceInfo instance is shared by the collector, the reader and the request.
    DeviceInfo deviceInfo = (DeviceInfo) DeviceInfo.dispatch(new Object[0], -220258006, 220258010,
        (int) System.currentTimeMillis());
    Object[] lookupArgs = new Object[1];
    // lookupArgs[0] is assigned inside the identityHashCode argument, so the array is filled
    // before protection reads it.
    com.welrorel.protection.functional.setContentView lookup = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(lookupArgs,
        -1757642604, 1757642606,
        System.identityHashCode(lookupArgs[0] = ContextLookup.lookup(context)));
    // If the lookup reports false, or useLookup is false, the request gets the no-argument
    // blockingGetToken value. Only when both are true is the LookupResult wrapped in a
    // LookupReceiver.
    com.welrorel.protection.functional.setContentView lookupReceiver = com.welrorel.protection.functional.setContentView.blockingGetToken();
    if (lookup.BuildConfig()) {
      int state = stateIndex + 115;
      nextState = state % 128;
      found: {
        if (state % 2 == 0) {
          int unused = 50 / 0;
          if (!useLookup) {
            lookupReceiver = com.welrorel.protection.functional.setContentView.blockingGetToken();
            break found;
          }
        } else if (!useLookup) {
          lookupReceiver = com.welrorel.protection.functional.setContentView.blockingGetToken();
          break found;
        }
        lookupReceiver = com.welrorel.protection.functional.setContentView.blockingGetToken(new LookupReceiver((LookupResult) lookup.Protection()));
      }
      stateIndex = (nextState + 19) % 128;
    }
    Object[] createArgs = new Object[7];
    // This single-thread executor runs the cached fetch task; the first request component gets a
    // separate pool of three threads.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Object[] requestArgs = new Object[12];
    requestArgs[0] = new blockingGetToken(context, Executors.newFixedThreadPool(3));
    requestArgs[1] = httpClient;
    com.welrorel.protection.functional.blockingGetToken components = (com.welrorel.protection.functional.blockingGetToken) ComponentFactory.dispatch(new Object[0],
        -1006252712, 1006252716, (int) System.currentTimeMillis());
    RequestDefaults defaults = RequestDefaults.INSTANCE;
    // The collector gets the application context, its content resolver, resources, package manager
    // and AccountManager, plus the shared device info.
    Object[] collectorArgs = new Object[6];
    collectorArgs[0] = applicationContext;
    collectorArgs[1] = applicationContext.getContentResolver();
    collectorArgs[2] = applicationContext.getResources();
    collectorArgs[3] = applicationContext.getPackageManager();
    collectorArgs[4] = AccountManager.get(applicationContext);
    DeviceInfo deviceInfoArg = (DeviceInfo) (collectorArgs[5] = deviceInfo);
    com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable collector = (com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) ProtectionException.protection(collectorArgs,
        -737691119, 737691122, (int) System.currentTimeMillis());
    DeviceInfoReader reader = new DeviceInfoReader(deviceInfo);
    requestArgs[2] = endpoint;
    requestArgs[3] = components;
    requestArgs[4] = defaults;
    requestArgs[5] = clock;
    requestArgs[6] = log;
    requestArgs[7] = listener;
    requestArgs[8] = collector;
    requestArgs[9] = reader;
    requestArgs[10] = deviceInfoArg;
    requestArgs[11] = lookupReceiver;
    com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable request = (com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) TokenRequestFactory.dispatch(requestArgs,
        1369093067, -1369093066, (int) System.currentTimeMillis());
    // createArgs follows the order that case 3 of dispatch reads: executor, request, store,
    // loader, clock, log, listener.
    createArgs[0] = executor;
    createArgs[1] = request;
    createArgs[2] = store;
    createArgs[3] = store;
    createArgs[4] = clock;
    createArgs[5] = log;
    createArgs[6] = listener;
    // The keys sum to 3, which selects the construction case.
    return (TokenProvider) dispatch(createArgs, -1056260302, 1056260305, (int) System.currentTimeMillis());
  }

  private static String tokenString(com.welrorel.protection.model.setOnScrollChangeListener listener) {
    int state = stateIndex + 67;
    nextState = state % 128;
    int parity = state % 2;
    // TokenEncoder turns the value into an EncodedToken, and the method returns that token's text
    // form.
    EncodedToken encoded = TokenEncoder.encode(listener);
    if (parity == 0) {
      encoded.toString();
      throw null;
    }
    return encoded.toString();
  }

  /**
   * A TokenFormatException becomes the no-argument blockingGetToken value instead of propagating,
   * so malformed text does not throw from here.
   */
  private static com.welrorel.protection.functional.setContentView fromString(String string) {
    com.welrorel.protection.functional.setContentView parsed;
    try {
      parsed = com.welrorel.protection.functional.setContentView.blockingGetToken(TokenDecoder.decode(new EncodedToken(string)));
    } catch (TokenFormatException formatException) {
      return com.welrorel.protection.functional.setContentView.blockingGetToken();
    }
    int state = stateIndex + 19;
    nextState = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
    return parsed;
  }

  private static Object focusFromArray(Object[] args) {
    // args[0] has to be the payload; it is encoded together with the static config.
    com.welrorel.protection.model.setVerticalScrollbarTrackDrawable payload = (com.welrorel.protection.model.setVerticalScrollbarTrackDrawable) args[0];
    stateIndex = (nextState + 17) % 128;
    EncodedToken encoded = PayloadEncoder.encode(config, payload);
    int state = nextState + 117;
    stateIndex = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return encoded;
  }

  /**
   * Gets a value from loader, passes it to the request, and hands the request's result to store.
   * When logging is on, it also logs a decoded prefix, the result's protection field divided by
   * 1000 and a decoded suffix.
   */
  static com.welrorel.protection.model.onOptionsItemSelected process(
    com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable request,
    com.welrorel.protection.functional.ProtectionException loader,
    com.welrorel.protection.functional.Receiver store,
    boolean logging,
    com.welrorel.protection.functional.Receiver log,
    com.welrorel.protection.functional.ProtectionException clock) {
    int state = nextState + 119;
    stateIndex = state % 128;
    int parity = state % 2;
    com.welrorel.protection.model.onOptionsItemSelected selected;
    done: {
      Exception error;
      failed: {
        try {
          if (parity == 0) {
            Object[] args = new Object[1];
            selected = (com.welrorel.protection.model.onOptionsItemSelected) request.BuildConfig((com.welrorel.protection.functional.setContentView) loader.Protection());
            args[0] = selected;
            ((com.welrorel.protection.functional.registerForContextMenu) com.welrorel.protection.model.onOptionsItemSelected.Protection(args,
                941676739, -941676738, System.identityHashCode(selected))).BuildConfig(store);
            if (logging) {
              StringBuilder builder = new StringBuilder();
              long packed = ExpandableListView.getPackedPositionForGroup(0);
              int prefixLength = 60 - (packed < 0L ? -1 : packed == 0L ? 0 : 1);
              Object[] prefix = new Object[1];
              decodeString("", prefixLength, prefix);
              StringBuilder message = builder.append(((String) prefix[0]).intern())
                  .append(selected.protection / 1000L);
              int suffixLength = View.MeasureSpec.getSize(0) + 3;
              Object[] suffix = new Object[1];
              decodeString("", suffixLength, suffix);
              log.accept(message.append(((String) suffix[0]).intern()).toString());
            }
            break done;
          }
          Object[] args = new Object[1];
          ((com.welrorel.protection.functional.registerForContextMenu) com.welrorel.protection.model.onOptionsItemSelected.Protection(args,
              941676739, -941676738,
              System.identityHashCode(args[0] = (com.welrorel.protection.model.onOptionsItemSelected) request.BuildConfig((com.welrorel.protection.functional.setContentView) loader.Protection()))))
              .BuildConfig(store);
        } catch (Exception e) {
          // Only Exception subclasses are caught here, not Errors; the caught one becomes the
          // failure that is turned into a result below.
          error = e;
          break failed;
        }
        try {
          throw null;
        } catch (Exception e) {
          error = e;
        }
      }
      // The failure is timestamped from the clock, and the result reads the clock again, so the
      // two times can differ. The returned result carries the wrapped failure, the second reading
      // and 0L.
      com.welrorel.protection.model.InternalFailureException failure = new com.welrorel.protection.model.InternalFailureException(new Exception(error),
          ((Long) clock.Protection()).longValue());
      return new com.welrorel.protection.model.onOptionsItemSelected<>((com.welrorel.protection.functional.registerForContextMenu) com.welrorel.protection.functional.registerForContextMenu.protection(new Object[] {failure},
          -1136947831, 1136947831, (int) System.currentTimeMillis()), ((Long) clock.Protection()).longValue(),
          0L);
    }
    int finish = stateIndex + 23;
    nextState = finish % 128;
    if (finish % 2 == 0) {
      throw null;
    }
    return selected;
  }

  private static void logResult(
    boolean logging,
    com.welrorel.protection.functional.Receiver log,
    com.welrorel.protection.functional.ProtectionException clock,
    com.welrorel.protection.model.onOptionsItemSelected selected) {
    // Logs only when logging is true: a decoded prefix, a value computed from the result and the
    // current clock reading divided by 1000, and a decoded suffix.
    nextState = (stateIndex + 107) % 128;
    if (logging) {
      StringBuilder builder = new StringBuilder();
      int prefixLength = (android.os.Process.myTid() >> 22) + 36;
      Object[] prefix = new Object[1];
      decodeString("", prefixLength, prefix);
      StringBuilder message = builder.append(((String) prefix[0]).intern())
          .append(((Long) com.welrorel.protection.model.onOptionsItemSelected.Protection(new Object[] {selected,
              Long.valueOf(((Long) clock.Protection()).longValue())}, -973457710, 973457712,
              System.identityHashCode(selected))).longValue() / 1000L);
      int suffixLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3;
      Object[] suffix = new Object[1];
      decodeString("", suffixLength, suffix);
      log.accept(message.append(((String) suffix[0]).intern()).toString());
    }
    int state = stateIndex + 67;
    nextState = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
  }

  private TokenProvider(CachedTask<com.welrorel.protection.functional.registerForContextMenu<com.welrorel.protection.model.setOnScrollChangeListener, com.welrorel.protection.model.ProtectionException>> worker,
      com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.onOptionsItemSelected<com.welrorel.protection.model.setOnScrollChangeListener>> callback) {
    this.worker = worker;
    this.callback = callback;
    // Each provider creates its own SecureRandom to back the fetcher's random source.
    SecureRandom random = new SecureRandom();
    this.fetcher = TokenFormatter.create(new RandomSource(random));
  }

  public final void getTokenAsync(com.welrorel.protection.functional.Receiver<String> onToken,
      com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.NetworkFailureException> onError,
      Executor executor) {
    // Wraps the two receivers in a Handler bound to the given executor and registers it with the
    // worker. Outcomes then arrive through Handler.accept, which leads to Handler.handle.
    Object[] args = new Object[2];
    CachedTask task = (CachedTask) (args[0] = worker);
    args[1] = (com.welrorel.protection.functional.Receiver) ExecutorReceivers.dispatch(new Object[] {new Handler(onToken,
        onError), executor}, -1513786175, 1513786177, (int) System.currentTimeMillis());
    CachedTask.dispatch(args, -1360233272, 1360233279, System.identityHashCode(task));
    int state = nextState + 119;
    stateIndex = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
  }

  private static Object resolve(Object[] args) {
    Object[] tokenArgs = new Object[1];
    Object[] taskArgs = new Object[1];
    // getToken reaches this through selector 0. It takes the worker's current result, turns it
    // into a token result through tokenFor and unwraps it to a String with ResultUnwrapper.
    TokenProvider provider = (TokenProvider) args[0];
    nextState = (stateIndex + 47) % 128;
    tokenArgs[0] = provider.tokenFor((com.welrorel.protection.model.onOptionsItemSelected) CachedTask.dispatch(taskArgs,
        -1471267190, 1471267196, System.identityHashCode(taskArgs[0] = provider.worker)));
    String token = (String) ResultUnwrapper.dispatch(tokenArgs, 1901156512, -1901156512,
        (int) System.currentTimeMillis());
    int state = nextState + 107;
    stateIndex = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return token;
  }

  private com.welrorel.protection.functional.registerForContextMenu<String, com.welrorel.protection.model.ProtectionException> tokenFor(com.welrorel.protection.model.onOptionsItemSelected<com.welrorel.protection.functional.registerForContextMenu<com.welrorel.protection.model.setOnScrollChangeListener, com.welrorel.protection.model.ProtectionException>> selected) {
    // Attaches a TokenCallback bound to this provider and the same result, then requests the token
    // using this provider's fetcher.
    com.welrorel.protection.functional.registerForContextMenu token = ((com.welrorel.protection.functional.registerForContextMenu) com.welrorel.protection.model.onOptionsItemSelected.Protection(new Object[] {selected},
        941676739, -941676738, System.identityHashCode(selected))).BuildConfig(new TokenCallback(this, selected))
        .getToken(this.fetcher);
    nextState = (stateIndex + 21) % 128;
    return token;
  }

  final void deliver(com.welrorel.protection.model.onOptionsItemSelected selected, com.welrorel.protection.model.setOnScrollChangeListener listener) {
    nextState = (stateIndex + 121) % 128;
    com.welrorel.protection.functional.Receiver callback = this.callback;
    // The result and the new value are merged through a keyed call, and the merged result is
    // handed to callback.
    Object[] array = new Object[] {selected, listener};
    callback.accept((com.welrorel.protection.model.onOptionsItemSelected) com.welrorel.protection.model.onOptionsItemSelected.Protection(array, -134977777, 134977782, System.identityHashCode(array[0])));
    nextState = (stateIndex + 63) % 128;
  }

  private static String buildMessageText(com.welrorel.protection.model.InternalFailureException failure) {
    Object[] args = new Object[1];
    StringWriter stringWriter = new StringWriter();
    // The full stack trace is captured as text first, then encoded as bytes in
    // TextEncoding.CHARSET and passed through ByteEncoder before the decoded label is prefixed.
    failure.printStackTrace(new PrintWriter(stringWriter));
    StringBuilder builder = new StringBuilder();
    int prefixLength = 6 - TextUtils.indexOf("", "");
    Object[] prefix = new Object[1];
    decodeString("", prefixLength, prefix);
    StringBuilder message = builder.append(((String) prefix[0]).intern());
    args[0] = stringWriter.toString().getBytes(TextEncoding.CHARSET);
    String result = message.append((String) ByteEncoder.dispatch(args, 1526254472, -1526254471,
        (int) System.currentTimeMillis())).toString();
    int state = nextState + 5;
    stateIndex = state % 128;
    if (state % 2 != 0) {
      throw null;
    }
    return result;
  }

  static void initKeys() {
    // Has to run before any decodeString call, because every round reads these four keys.
    keyB = '\uc6ce';
    keyA = '\ub88d';
    keyC = '\u1e2d';
    keyD = '\u4ab9';
  }

  static void callLogResult(boolean logging, com.welrorel.protection.functional.Receiver log,
      com.welrorel.protection.functional.ProtectionException clock,
      com.welrorel.protection.model.onOptionsItemSelected selected) {
    // The callX methods below give other classes in the package access to the private helpers,
    // each returning the helper's result unchanged.
    stateIndex = (nextState + 103) % 128;
    logResult(logging, log, clock, selected);
    int state = stateIndex + 49;
    nextState = state % 128;
    if (state % 2 == 0) {
      throw null;
    }
  }

  static EncodedToken callFocusOf(com.welrorel.protection.model.setVerticalScrollbarTrackDrawable payload) {
    int state = stateIndex + 7;
    nextState = state % 128;
    int parity = state % 2;
    Object[] args = {payload};
    long now = System.currentTimeMillis();
    if (parity == 0) {
      // Takes the same selector-1 path as focusOf.
      EncodedToken encoded = (EncodedToken) dispatch(args, -1151710617, 1151710618, (int) now);
      throw null;
    }
    EncodedToken encoded = (EncodedToken) dispatch(args, -1151710617, 1151710618, (int) now);
    nextState = (stateIndex + 123) % 128;
    return encoded;
  }

  static String callTokenString(com.welrorel.protection.model.setOnScrollChangeListener listener) {
    stateIndex = (nextState + 117) % 128;
    String token = tokenString(listener);
    int state = stateIndex + 75;
    nextState = state % 128;
    if (state % 2 == 0) {
      int unused = 95 / 0;
    }
    return token;
  }

  static com.welrorel.protection.model.onOptionsItemSelected callProcess(com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable request,
      com.welrorel.protection.functional.ProtectionException loader, com.welrorel.protection.functional.Receiver store,
      boolean logging, com.welrorel.protection.functional.Receiver log,
      com.welrorel.protection.functional.ProtectionException clock) {
    stateIndex = (nextState + 75) % 128;
    com.welrorel.protection.model.onOptionsItemSelected selected = process(request, loader, store, logging,
        log, clock);
    stateIndex = (nextState + 119) % 128;
    return selected;
  }

  static void callDeliver(TokenProvider provider, com.welrorel.protection.model.onOptionsItemSelected selected,
      com.welrorel.protection.model.setOnScrollChangeListener listener) {
    stateIndex = (nextState + 113) % 128;
    provider.deliver(selected, listener);
    nextState = (stateIndex + 47) % 128;
  }

  static com.welrorel.protection.functional.setContentView callFromString(String text) {
    // The keys sum to 2, which selects the text-parsing case.
    return (com.welrorel.protection.functional.setContentView) dispatch(new Object[] {text}, 136435236, -136435234,
        (int) System.currentTimeMillis());
  }

  private static EncodedToken focusOf(com.welrorel.protection.model.setVerticalScrollbarTrackDrawable payload) {
    return (EncodedToken)
      dispatch(new Object[] {payload}, -1151710617, 1151710618, (int) System.currentTimeMillis());
  }

  public final String getToken()
      throws com.welrorel.protection.model.InternalFailureException, com.welrorel.protection.model.NetworkFailureException {
    // Synchronous counterpart of getTokenAsync. Selector 0 leads to resolve, and the declared
    // network and internal failures can come out of it.
    return (String) dispatch(new Object[] {this}, -94499486, 94499486, System.identityHashCode(this));
  }

  private static TokenProvider createWith(
    Executor executor,
    com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable<com.welrorel.protection.functional.setContentView<com.welrorel.protection.model.setOnScrollChangeListener>, com.welrorel.protection.model.onOptionsItemSelected<com.welrorel.protection.functional.registerForContextMenu<com.welrorel.protection.model.setOnScrollChangeListener, com.welrorel.protection.model.ProtectionException>>> request,
    com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.setOnScrollChangeListener> store,
    com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.setContentView<com.welrorel.protection.model.setOnScrollChangeListener>> loader,
    com.welrorel.protection.functional.ProtectionException<Long> clock,
    com.welrorel.protection.functional.Receiver<String> log,
    com.welrorel.protection.functional.setContentView<com.welrorel.protection.model.Receiver> listener) {
    // Uses the same construction case as create's final step, but takes ready-made parts instead
    // of a Context.
    return (TokenProvider) dispatch(new Object[] {executor, request, store, loader, clock, log, listener},
        -1056260302, 1056260305, (int) System.currentTimeMillis());
  }

  // Builds a method name from the byte table.
  private static String decodeBytes(byte first, short second, short third) {
    // The output holds 1 - 4*first bytes. The first byte is 110 - 2*second, and each later byte
    // subtracts the table byte at the current position, which starts at third*2 + 4. With first =
    // 0 the loop returns after one byte without reading the table.
    int offset = first * 4;
    byte[] bytes = stringBytes;
    int position = third * 2 + 4;
    int value = 110 - second * 2;
    byte[] out = new byte[1 - offset];
    int last = 0 - offset;
    int index = -1;
    if (bytes == null) {
      value += -last;
      position++;
    }
    while (true) {
      index++;
      out[index] = (byte) value;
      if (index == last) {
        return new String(out, 0);
      }
      value += -bytes[position];
      position++;
    }
  }

  static void initStrings() {
    // Runs first in the static block, because decodeBytes reads stringBytes.
    stringBytes = new byte[]{};
    stringSeed = 240;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the compiler accepts throwing a checked type here. The
    // RuntimeException return type lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

  /**
   * Adapts a result to the success and error receivers passed to getTokenAsync. As an inner class,
   * owner refers to the provider that created it.
   */
  final class Handler implements com.welrorel.protection.functional.Receiver {
    private static int handlerIndex;
    private static int handlerState = 1;
    private TokenProvider owner = TokenProvider.this;
    private final com.welrorel.protection.functional.Receiver<String> onSuccess;
    private final com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.NetworkFailureException> onError;

    /**
     * As in the outer dispatch, the selector reduces to firstValue + secondValue. accept passes
     * 1907227526 and -1907227525, which sum to 1 and reach runAccept; runAccept and invoke pass
     * keys that sum to 0 and reach handle.
     */
    public static Object dispatch(Object[] args, int firstValue, int secondValue, int thirdValue) {
      int notThird = ~thirdValue;
      int masked = ~(notThird | firstValue);
      int cleared = ~(~firstValue | secondValue);
      return firstValue * 765 + secondValue * -1527 + (secondValue | masked) * 764
          + (~(notThird | secondValue) | cleared) * -1528 + (~(firstValue | ~secondValue) | cleared | masked) * 764
          != 1 ? handle(args) : runAccept(args);
    }

    private static Object runAccept(Object[] args) {
      Object[] handleArgs = new Object[2];
      Handler handler = (Handler) (handleArgs[0] = (Handler) args[0]);
      Object selected = args[1];
      int current = handlerState;
      // (x & 0x5f) + (x | 0x5f) equals x + 0x5f, so the counter advances by 95 before the modulo.
      int state = (current & 0x5f) + (current | 0x5f);
      handlerIndex = state % 128;
      int parity = state % 2;
      handleArgs[1] = (com.welrorel.protection.model.onOptionsItemSelected) selected;
      int hash = System.identityHashCode(handler);
      if (parity != 0) {
        dispatch(handleArgs, -1144722188, 1144722188, hash);
        throw null;
      }
      dispatch(handleArgs, -1144722188, 1144722188, hash);
      return null;
    }

    Handler(com.welrorel.protection.functional.Receiver<String> onSuccess,
        com.welrorel.protection.functional.Receiver<com.welrorel.protection.model.NetworkFailureException> onError) {
      this.onSuccess = onSuccess;
      this.onError = onError;
    }

    private static Object handle(Object[] args) {
      Object[] tokenArgs = new Object[1];
      Handler handler = (Handler) args[0];
      com.welrorel.protection.model.onOptionsItemSelected selected = (com.welrorel.protection.model.onOptionsItemSelected) args[1];
      int current = handlerIndex;
      // -2 - ~t equals t - 1, and (x ^ 6) + ((x & 6) << 1) equals x + 6, so handlerState becomes
      // (handlerIndex + 5) % 128.
      handlerState = (-2 - ~((current ^ 6) + ((current & 6) << 1))) % 128;
      try {
        // Lets the checked failures below be caught.
        if (false) {
          throw (com.welrorel.protection.model.NetworkFailureException) null;
        }
        if (false) {
          throw (com.welrorel.protection.model.InternalFailureException) null;
        }
        com.welrorel.protection.functional.Receiver<String> onSuccess = handler.onSuccess;
        tokenArgs[0] = TokenProvider.callTokenFor(handler.owner, selected);
        onSuccess.accept((String) ResultUnwrapper.dispatch(tokenArgs, 1901156512, -1901156512,
            (int) System.currentTimeMillis()));
      } catch (com.welrorel.protection.model.NetworkFailureException e) {
        // Network failures go to the error receiver.
        handler.onError.accept(e);
        return null;
      } catch (com.welrorel.protection.model.InternalFailureException e) {
        // Internal failures are not sent to onError; they are turned into a message string and
        // given to the success receiver.
        handler.onSuccess.accept(TokenProvider.buildMessage(e));
        return null;
      }
      int state = handlerIndex + 75;
      handlerState = state % 128;
      if (state % 2 == 0) {
        int unused = 55 / 0;
      }
      return null;
    }

    @Override
    public final void accept(Object o) {
      // The argument is later cast to the result type in runAccept, so passing any other type
      // fails with ClassCastException.
      dispatch(new Object[] {this, o}, 1907227526, -1907227525, System.identityHashCode(this));
    }

    private void invoke(com.welrorel.protection.model.onOptionsItemSelected<com.welrorel.protection.functional.registerForContextMenu<com.welrorel.protection.model.setOnScrollChangeListener, com.welrorel.protection.model.ProtectionException>> selected) {
      // Goes straight to handle, skipping runAccept's counter step.
      dispatch(new Object[] {this, selected}, -1144722188, 1144722188, System.identityHashCode(this));
    }
  }

}
