/*
 * Builds a device and app fingerprint for a request. The static block pairs sixteen Build
 * properties with decoded names into one shared map. create assembles an instance from six check
 * suppliers and six value sources, and BuildConfig turns a request into a result holding display
 * size, settings, accounts, package and installer digests, check flags and locale. Most helpers
 * are reached through dispatch, which picks a case from the sum of its first two int arguments, or
 * through the access$ bridges. Permission, setting and method names are rebuilt at run time from
 * static tables, so those tables must be set before any decode runs.
 */
package app.tango.o;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrorel.protection.model.Protection;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Implements the one-method function type as BuildConfig, mapping a request object to a
 * fingerprint object. Every instance field is final and set once by the private constructor, which
 * only case 3 of dispatch calls. The static fields are shared by every instance and every thread.
 * They are the decode tables and keys, the counter pairs and the property map. The counters are
 * read and written without synchronization, so concurrent callers interleave their updates.
 */
final class ProtectionException implements com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable {
    /**
     * Byte deltas read by hiddenMethodName. The check methods read entries 4 and 18 as arguments,
     * so it must hold at least nineteen bytes by the time any check first builds a method name.
     */
    private static byte[] nameTable = null;
    private static int nameSeed = 0;
    /**
     * Byte deltas read by methodName, and entry 1 is read directly by decodeWithKey. It is
     * assigned in initStringTableC, which the static initializer runs first, before any decode.
     */
    private static byte[] methodNameTable = null;
    private static int methodNameSeed;
    /**
     * Three stream key parts. decodeWithKey XORs each part with the same 64-bit constant and folds
     * the results into every output character, so changing any one of them changes every string
     * that decodeWithKey produces.
     */
    private static int streamKeyInt;
    private static char streamKeyChar;
    /**
     * Round key for decodeString. The rounds read entries 0 to 15 and the final whitening reads 16
     * and 17, so the key must have at least eighteen entries. Each call maps it through a
     * reflected int-to-int method before use, so the stored array itself is never used directly as
     * the round key.
     */
    private static int[] blockKey;
    private static long streamKeyLong;
    /**
     * Counter pair updated as modulo-128 sums by decodeWithKey and decodeString. Only parity tests
     * inside those two methods read them.
     */
    private static int decodeCounter;
    private static int decodeCounterMirror;
    /**
     * Package-visible counter pair shared by every method here and by any class in the package.
     * Each update stores a non-negative sum modulo 128, so both values stay in 0..127. Many
     * methods branch on whether such a sum is even or odd, so the value a call sees depends on
     * every earlier call in the process.
     */
    static int flowCounter;
    static int flowCounterMirror;
    /**
     * Shared name-to-value map of Build properties, filled once in the static initializer.
     * buildFingerprint copies it before adding its own entry, so the shared map keeps its sixteen
     * entries across requests.
     */
    private static final Map<String, String> decodedNames;
    private final Context context;
    private final Resources resources;
    private final PackageManager packageManager;
    /**
     * Six suppliers of a Boolean-or-Exception result. buildFingerprint calls each one once per
     * request. They were built in dispatch case 3, each wrapped together with Exception.class.
     */
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> firstCheck;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> secondCheck;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> thirdCheck;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> fourthCheck;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> fifthCheck;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> sixthCheck;
    /**
     * Value sources queried once per request: a secure setting string, account text, session text,
     * a device string, a class count and a model array. Each one wraps one helper of this class
     * and reuses the shared tracer.
     */
    private final com.welrorel.protection.functional.ProtectionException<String> secureSettingSource;
    private final com.welrorel.protection.functional.ProtectionException<String> accountSource;
    private final com.welrorel.protection.functional.ProtectionException<String> sessionSource;
    private final com.welrorel.protection.functional.ProtectionException<String> deviceStringSource;
    private final com.welrorel.protection.functional.ProtectionException<Integer> classCountSource;
    private final com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[]> modelArraySource;
    private final Tracer tracer;

    static {
        // Order matters here. The method-name table and seed come first, then the decode counters,
        // then the name table, then the keys. Every decodeString or decodeWithKey call below reads
        // these statics, so running any decode earlier would read unset tables.
        methodNameSeed = 0;
        initStringTableC();
        decodeCounter = 0;
        decodeCounterMirror = 1;
        initStringTableA();
        flowCounter = 0;
        flowCounterMirror = 1;
        initKeys();
        // Each of the sixteen property blocks follows one pattern. It decodes a name into a
        // one-element out array, interns it, pairs it with a Build value in a two-element argument
        // array, and lets MapFactory.dispatch with one fixed selector pair turn the pair into a
        // Map.Entry. The length argument is the number of decoded characters kept. Here
        // Color.blue(0) is 0, so ten characters are kept.
        int[] bootData = {};
        int bootLength = Color.blue(0) + 10;
        Object[] bootArgs = new Object[2];
        Object[] bootName = new Object[1];
        decodeString(bootData, bootLength, bootName);
        bootArgs[0] = ((String) bootName[0]).intern();
        bootArgs[1] = Build.BOOTLOADER;
        Map.Entry bootEntry = (Map.Entry) MapFactory.dispatch(bootArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] boardData = {};
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int boardLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 6;
        Object[] boardArgs = new Object[2];
        Object[] boardName = new Object[1];
        decodeString(boardData, boardLength, boardName);
        boardArgs[0] = ((String) boardName[0]).intern();
        boardArgs[1] = Build.BOARD;
        Map.Entry boardEntry = (Map.Entry) MapFactory.dispatch(boardArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        // The blocks built with decodeWithKey take an int offset and a char mask instead of a word
        // array and a length. The offset is added to the third table character and the mask is
        // XORed into the first key character before decoding begins.
        int brandOffset = View.MeasureSpec.getSize(0) - 453523796;
        char brandMask = (char) (20485 - (ViewConfiguration.getTapTimeout() >> 16));
        Object[] brandArgs = new Object[2];
        Object[] brandName = new Object[1];
        decodeWithKey("", brandOffset, brandMask, "", "\0\0\0\0", brandName);
        brandArgs[0] = ((String) brandName[0]).intern();
        brandArgs[1] = Build.BRAND;
        Map.Entry brandEntry = (Map.Entry) MapFactory.dispatch(brandArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] deviceData = {-2075690865, -1134359909, 312188541, 929536084};
        int deviceLength = (KeyEvent.getMaxKeyCode() >> 16) + 6;
        Object[] deviceArgs = new Object[2];
        Object[] deviceName = new Object[1];
        decodeString(deviceData, deviceLength, deviceName);
        deviceArgs[0] = ((String) deviceName[0]).intern();
        deviceArgs[1] = Build.DEVICE;
        Map.Entry deviceEntry = (Map.Entry) MapFactory.dispatch(deviceArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] displayData = {};
        int displayLength = KeyEvent.keyCodeFromString("") + 7;
        Object[] displayArgs = new Object[2];
        Object[] displayName = new Object[1];
        decodeString(displayData, displayLength, displayName);
        displayArgs[0] = ((String) displayName[0]).intern();
        displayArgs[1] = Build.DISPLAY;
        Map.Entry displayEntry = (Map.Entry) MapFactory.dispatch(displayArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] fingerprintData = {};
        // Color.alpha(0) is 0, so eleven decoded characters name this entry.
        int fingerprintLength = Color.alpha(0) + 11;
        Object[] fingerprintArgs = new Object[2];
        Object[] fingerprintName = new Object[1];
        decodeString(fingerprintData, fingerprintLength, fingerprintName);
        fingerprintArgs[0] = ((String) fingerprintName[0]).intern();
        fingerprintArgs[1] = Build.FINGERPRINT;
        Map.Entry fingerprintEntry = (Map.Entry) MapFactory.dispatch(fingerprintArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] hardwareData = {};
        int hardwareLength = 8 - View.MeasureSpec.getMode(0);
        Object[] hardwareArgs = new Object[2];
        Object[] hardwareName = new Object[1];
        decodeString(hardwareData, hardwareLength, hardwareName);
        hardwareArgs[0] = ((String) hardwareName[0]).intern();
        hardwareArgs[1] = Build.HARDWARE;
        Map.Entry hardwareEntry = (Map.Entry) MapFactory.dispatch(hardwareArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] hostData = {-91595383, -175078497};
        int hostLength = TextUtils.indexOf("", '0', 0, 0) + 5;
        Object[] hostArgs = new Object[2];
        Object[] hostName = new Object[1];
        decodeString(hostData, hostLength, hostName);
        hostArgs[0] = ((String) hostName[0]).intern();
        hostArgs[1] = Build.HOST;
        Map.Entry hostEntry = (Map.Entry) MapFactory.dispatch(hostArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] idData = {-764445779, 1040552450};
        int idLength = TextUtils.indexOf("", "") + 2;
        Object[] idArgs = new Object[2];
        Object[] idName = new Object[1];
        decodeString(idData, idLength, idName);
        idArgs[0] = ((String) idName[0]).intern();
        idArgs[1] = Build.ID;
        Map.Entry idEntry = (Map.Entry) MapFactory.dispatch(idArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char manufacturerMask = (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] manufacturerArgs = new Object[2];
        Object[] manufacturerName = new Object[1];
        decodeWithKey("", keyCodeFromString, manufacturerMask,
                "", "\0\0\0\0", manufacturerName);
        manufacturerArgs[0] = ((String) manufacturerName[0]).intern();
        manufacturerArgs[1] = Build.MANUFACTURER;
        Map.Entry manufacturerEntry = (Map.Entry) MapFactory.dispatch(manufacturerArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] modelData = {};
        int modelLength = Color.argb(0, 0, 0, 0) + 5;
        Object[] modelArgs = new Object[2];
        Object[] modelName = new Object[1];
        decodeString(modelData, modelLength, modelName);
        modelArgs[0] = ((String) modelName[0]).intern();
        modelArgs[1] = Build.MODEL;
        Map.Entry modelEntry = (Map.Entry) MapFactory.dispatch(modelArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int productOffset = -1632141155 - (ViewConfiguration.getTouchSlop() >> 8);
        char productMask = (char) Drawable.resolveOpacity(0, 0);
        Object[] productArgs = new Object[2];
        Object[] productName = new Object[1];
        decodeWithKey("", productOffset, productMask, "", "\0\0\0\0", productName);
        productArgs[0] = ((String) productName[0]).intern();
        productArgs[1] = Build.PRODUCT;
        Map.Entry productEntry = (Map.Entry) MapFactory.dispatch(productArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        char tagsMask = (char) (59971 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        Object[] tagsArgs = new Object[2];
        Object[] tagsName = new Object[1];
        decodeWithKey("", makeMeasureSpec, tagsMask, "", "\0\0\0\0", tagsName);
        tagsArgs[0] = ((String) tagsName[0]).intern();
        tagsArgs[1] = Build.TAGS;
        Map.Entry tagsEntry = (Map.Entry) MapFactory.dispatch(tagsArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int timeOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
        char timeMask = (char) (33629 - (ViewConfiguration.getEdgeSlop() >> 16));
        Object[] timeArgs = new Object[2];
        Object[] timeName = new Object[1];
        decodeWithKey("", timeOffset, timeMask, "", "\0\0\0\0", timeName);
        timeArgs[0] = ((String) timeName[0]).intern();
        // Build.TIME is a long, while every other entry pairs a name with a String field. It is
        // turned into its decimal text so that every value in the map is a String.
        timeArgs[1] = Long.toString(Build.TIME);
        Map.Entry timeEntry = (Map.Entry) MapFactory.dispatch(timeArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        int[] typeData = {-1524572971, -1961431823};
        int typeLength = ExpandableListView.getPackedPositionType(0L) + 4;
        Object[] typeArgs = new Object[2];
        Object[] typeName = new Object[1];
        decodeString(typeData, typeLength, typeName);
        typeArgs[0] = ((String) typeName[0]).intern();
        typeArgs[1] = Build.TYPE;
        Map.Entry typeEntry = (Map.Entry) MapFactory.dispatch(typeArgs, -652603230, 652603230,
                (int) System.currentTimeMillis());
        float minVolume = AudioTrack.getMinVolume();
        int userOffset = minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1;
        char userMask = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42784);
        Object[] userArgs = new Object[2];
        Object[] userName = new Object[1];
        decodeWithKey("", userOffset, userMask, "", "\0\0\0\0", userName);
        userArgs[0] = ((String) userName[0]).intern();
        userArgs[1] = Build.USER;
        // Gathers all sixteen entries, from bootloader to user, into one array and hands it to
        // MapFactory.dispatch with a different selector pair, which returns the Map stored in
        // decodedNames. The user entry is created inline as the array's last element.
        decodedNames = (Map) MapFactory.dispatch(new Object[]{new Map.Entry[]{bootEntry, boardEntry, brandEntry,
                deviceEntry, displayEntry, fingerprintEntry, hardwareEntry, hostEntry, idEntry, manufacturerEntry,
                modelEntry, productEntry, tagsEntry, timeEntry, typeEntry,
                (Map.Entry) MapFactory.dispatch(userArgs, -652603230, 652603230,
                (int) System.currentTimeMillis())}}, -28506658, 28506660, (int) System.currentTimeMillis());
        flowCounterMirror = (flowCounter + 13) % 128;
    }

    // Routes a call to one of the members below, chosen by arithmetic on the three selector values.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // The switch value reduces to first + second with int wraparound, and third has no effect
        // on it. Checking each of the eight bit combinations of first, second and third shows that
        // the three OR terms sum, per bit, to the bits of first plus second. The 881 and -880
        // weights then leave first + second. For example, create passes -737691119 and 737691122.
        // Their sum is 3, which selects case 3. access$3000 passes 715870628 and -715870628, which
        // sum to 0 and fall to the default.
        int notFirst = ~first;
        int notSecond = ~second;
        int neitherFirstNorThird = ~(first | third);
        Object result;
        switch (first * 881 + second * 881 + (~(notSecond | third) | (~(notFirst | notSecond) | ~(notFirst | third))) * -880
                + (second | ~(notFirst | ~third) | neitherFirstNorThird) * -880 + neitherFirstNorThird * 880) {
            // Sum 1 reads a model array from the source in args[1] under a tracer span.
            // access$2500 and drawablesByDispatch use this case.
            case 1:
                result = drawablesOf(args);
                break;
            case 2:
                {
                    // Sum 2 reads one string from the source in args[1] under a span, as
                    // access$2600 requests. args[0] must be the Tracer and args[1] the source, or
                    // the casts throw ClassCastException.
                    Tracer tracer = (Tracer) args[0];
                    com.welrorel.protection.functional.ProtectionException source = (com.welrorel.protection.functional.ProtectionException) args[1];
                    flowCounter = (flowCounterMirror + 37) % 128;
                    result = readProtectedString(tracer, source);
                    flowCounter = (flowCounterMirror + 51) % 128;
                    break;
                }
            case 3:
                {
                    // Sum 3 builds a fully wired instance from six arguments: context, content
                    // resolver, resources, package manager, account manager and tracer, in that
                    // order. Each device check is paired with Exception.class and passed through
                    // setPendingCredentialRequest.protection with one selector pair. The returned
                    // supplier then yields a Boolean-or-Exception result when buildFingerprint
                    // calls it.
                    Object[] sixthArgs = new Object[2];
                    Object[] fifthArgs = new Object[2];
                    Object[] fourthArgs = new Object[2];
                    Object[] secondArgs = new Object[2];
                    Object[] firstArgs = new Object[2];
                    Context context = (Context) args[0];
                    ContentResolver resolver = (ContentResolver) args[1];
                    Resources resources = (Resources) args[2];
                    PackageManager packageManager = (PackageManager) args[3];
                    AccountManager accountManager = (AccountManager) args[4];
                    Tracer tracer = (Tracer) args[5];
                    firstArgs[0] = new FirstDeviceCheck(tracer, context);
                    firstArgs[1] = Exception.class;
                    com.welrorel.protection.functional.ProtectionException firstCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(firstArgs,
                            -857299052, 857299056, (int) System.currentTimeMillis());
                    secondArgs[0] = new SecondDeviceCheck(tracer, context);
                    secondArgs[1] = Exception.class;
                    com.welrorel.protection.functional.ProtectionException secondCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(secondArgs,
                            -857299052, 857299056, (int) System.currentTimeMillis());
                    // The third check is the only one built without a Context. checkThree's
                    // reflected method takes just an int.
                    com.welrorel.protection.functional.ProtectionException thirdCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{new ThirdDeviceCheck(tracer),
                            Exception.class}, -857299052, 857299056, (int) System.currentTimeMillis());
                    fourthArgs[0] = new FourthDeviceCheck(tracer, context);
                    fourthArgs[1] = Exception.class;
                    com.welrorel.protection.functional.ProtectionException fourthCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(fourthArgs,
                            -857299052, 857299056, (int) System.currentTimeMillis());
                    fifthArgs[0] = new FifthDeviceCheck(tracer, context);
                    fifthArgs[1] = Exception.class;
                    com.welrorel.protection.functional.ProtectionException fifthCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(fifthArgs,
                            -857299052, 857299056, (int) System.currentTimeMillis());
                    Tracer sharedTracer;
                    sixthArgs[0] = new SixthDeviceCheck(sharedTracer = tracer, context);
                    sixthArgs[1] = Exception.class;
                    com.welrorel.protection.functional.ProtectionException sixthCheck = (com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(sixthArgs,
                            -857299052, 857299056, (int) System.currentTimeMillis());
                    // AccountSupplierFactory turns the account manager into the supplier that
                    // AccountSource reads. buildFingerprint only asks AccountSource for a value
                    // when the calling-or-self permission check passes.
                    com.welrorel.protection.functional.ProtectionException accountSupplier = (com.welrorel.protection.functional.ProtectionException) AccountSupplierFactory.dispatch(new Object[]{accountManager},
                            952066951, -952066951, (int) System.currentTimeMillis());
                    ModelArrayProvider modelArrays = (ModelArrayProvider) ModelArrayProvider.dispatch(new Object[0], 539809549,
                            -539809549, (int) System.currentTimeMillis());
                    DefaultStringSupplier stringSupplier = DefaultStringSupplier.getToken();
                    // sharedTracer is the same object as tracer. All six value sources and the
                    // instance therefore record their spans on one tracer, and the instance keeps
                    // the context, resources and package manager for its own package lookups.
                    ProtectionException instance = new ProtectionException(context, resources, packageManager, firstCheck,
                            secondCheck, thirdCheck, fourthCheck, fifthCheck, sixthCheck,
                            new SecureSettingSource(sharedTracer, resolver),
                            new AccountSource(sharedTracer, accountSupplier),
                            new SessionSource(sharedTracer, stringSupplier), new DeviceStringSource(sharedTracer, context),
                            new ClassCountSource(sharedTracer), new ModelArraySource(sharedTracer, modelArrays), sharedTracer);
                    flowCounter = (flowCounterMirror + 95) % 128;
                    result = instance;
                    break;
                }
            case 4:
                {
                    // Sum 4 reads a secure setting through readSecondSetting. access$4600 passes
                    // the tracer and resolver in that order.
                    Tracer tracer = (Tracer) args[0];
                    ContentResolver resolver = (ContentResolver) args[1];
                    flowCounterMirror = (flowCounter + 79) % 128;
                    String setting = readSecondSetting(tracer, resolver);
                    flowCounter = (flowCounterMirror + 3) % 128;
                    result = setting;
                    break;
                }
            // Sums 5 through 10 route to checkFive, loadedClassCount, firstInstallTime,
            // acceptCheck, publicSourceView and signatureViewOf. Each one unpacks its own entries
            // of args.
            case 5:
                result = checkFive(args);
                break;
            case 6:
                result = loadedClassCount(args);
                break;
            case 7:
                result = firstInstallTime(args);
                break;
            case 8:
                result = acceptCheck(args);
                break;
            case 9:
                result = publicSourceView(args);
                break;
            case 10:
                result = signatureViewOf(args);
                break;
            // Any sum outside 1..10, including 0 from access$3000, runs valuesCheck, which wraps
            // checkSix.
            default:
                result = valuesCheck(args);
                break;
        }
        return result;
    }

    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public final Object BuildConfig(Object input) {
        flowCounterMirror = (flowCounter + 45) % 128;
        com.welrorel.protection.model.setFadingEdgeLength fingerprint = buildFingerprint((com.welrorel.protection.model.values) input);
        flowCounterMirror = (flowCounter + 121) % 128;
        return fingerprint;
    }

    // Decodes a string packed into 32-bit words with a 16-round block cipher.
    private static void decodeString(int[] data, int length, Object[] out) {
        try {
            // BlockCipherState carries the block index and the left and right halves across the
            // hidden round and advance calls. block holds the four 16-bit characters of the
            // current 64-bit block, and chars receives two characters per input int.
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] key = blockKey;
            Throwable failure;
            decode: {
                // First pass. Each entry of blockKey is mapped through a reflected static
                // int-to-int method. Only the length of the mapped array is used afterwards, where
                // it sizes roundKey. A failure here leaves the decode block with the throwable in
                // failure.
                if (key != null) {
                    int keyLength = key.length;
                    int[] mapped = new int[keyLength];
                    for (int k = 0; k < keyLength; k++) {
                        int keyPart = key[k];
                        int value;
                        try {
                            Object[] callArgs = {keyPart};
                            Map cache = HiddenClasses.methodCache;
                            // Reflected methods are cached in HiddenClasses.methodCache under
                            // fixed int keys. The class load and the getMethod lookup therefore
                            // run once per process, and later calls reuse the cached Method. Both
                            // passes share key -871183580, so whichever pass runs first fills the
                            // entry for the other.
                            Object method = cache.get(-871183580);
                            if (method == null) {
                                Class type = (Class) HiddenClasses.load(31 - (KeyEvent.getMaxKeyCode() >> 16),
                                        (char) KeyEvent.getDeadChar(0, 0), 398 - View.MeasureSpec.getMode(0));
                                byte seed = (byte) (methodNameSeed & 0xe);
                                byte zero = (byte) 0;
                                method = type.getMethod(methodName(seed, zero, (byte) (zero - 1)), int.class);
                                cache.put(-871183580, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[k] = value;
                    }
                    key = mapped;
                }
                // When blockKey is null, both mapping passes are skipped and key.length throws
                // NullPointerException, which reaches the outer catch and is rethrown.
                int keyLength = key.length;
                int[] roundKey = new int[keyLength];
                // Second pass over blockKey with the same cached method. Its mapped values are
                // copied into roundKey, which becomes the working key for every block of this
                // call.
                int[] source = blockKey;
                if (source != null) {
                    int counter = decodeCounterMirror;
                    decodeCounter = (counter + 63) % 128;
                    int sourceLength = source.length;
                    int[] mapped = new int[sourceLength];
                    decodeCounter = (counter + 85) % 128;
                    for (int k = 0; k < sourceLength; k++) {
                        decodeCounter = (decodeCounterMirror + 95) % 128;
                        int keyPart = source[k];
                        int value;
                        try {
                            Object[] callArgs = {keyPart};
                            Map cache = HiddenClasses.methodCache;
                            Object method = cache.get(-871183580);
                            if (method == null) {
                                int typeIndex = 31 - View.MeasureSpec.getSize(0);
                                float minVolume = AudioTrack.getMinVolume();
                                Class type = (Class) HiddenClasses.load(typeIndex,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                        398 - View.MeasureSpec.getMode(0));
                                byte seed = (byte) (methodNameSeed & 0xe);
                                byte zero = (byte) 0;
                                method = type.getMethod(methodName(seed, zero, (byte) (zero - 1)), int.class);
                                cache.put(-871183580, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        mapped[k] = value;
                    }
                    source = mapped;
                }
                System.arraycopy(source, 0, roundKey, 0, keyLength);
                state.index = 0;
                blocks: while (true) {
                    int index = state.index;
                    // Processes one 64-bit block per iteration while state.index is below
                    // data.length. Each block reads data[index] and data[index+1], so data must
                    // have an even length. The index is moved on by the reflected call at the end
                    // of each block.
                    if (index < data.length) {
                        int word = data[index];
                        // Splits the first int into its high and low 16 bits, and does the same
                        // with the second int. For example, 0x00410042 becomes the characters
                        // 0x0041 and 0x0042.
                        char c0 = block[0] = (char) (word >> 16);
                        char c1 = block[1] = (char) word;
                        char c2 = block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        char c3 = block[3] = (char) data[index];
                        state.left = (c0 << 16) + c1;
                        state.right = (c2 << 16) + c3;
                        // The key is reversed before the rounds and again after the whitening.
                        // roundKey is therefore back in its original order when the next block
                        // starts, and each block is processed with the key in reversed order.
                        BlockCipherState.reverseKey(roundKey);
                        for (int round = 0; round < 16; round++) {
                            // One of sixteen Feistel rounds. The left half is XORed with the round
                            // key and passed through BlockCipherState.mix. A reflected method then
                            // combines the mixed value with the state into the new right half,
                            // while the old right half becomes the new left half.
                            int mixed = BlockCipherState.mix(state.left ^= roundKey[round]);
                            int value;
                            try {
                                Object[] callArgs = new Object[4];
                                callArgs[3] = state;
                                callArgs[2] = state;
                                callArgs[1] = mixed;
                                callArgs[0] = state;
                                Map cache = HiddenClasses.methodCache;
                                Object method = cache.get(714086998);
                                if (method == null) {
                                    int typeIndex = 37 - Gravity.getAbsoluteGravity(0, 0);
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    Class type = (Class) HiddenClasses.load(typeIndex,
                                            (char) (56570 - (threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1)),
                                            (KeyEvent.getMaxKeyCode() >> 16) + 2402);
                                    byte zero = (byte) 0;
                                    method = type.getMethod(methodName((byte) 7, zero, (byte) (zero - 1)), Object.class, int.class,
                                            Object.class, Object.class);
                                    cache.put(714086998, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = value;
                        }
                        // Undoes the swap left by the final round, then whitens the halves with
                        // roundKey[16] and roundKey[17]. The two halves are then split back into
                        // four characters.
                        int left = state.left;
                        int right = state.left = state.right;
                        state.right = left;
                        int outRight = left ^ roundKey[16];
                        state.right = outRight;
                        int outLeft = right ^ roundKey[17];
                        state.left = outLeft;
                        block[0] = (char) (outLeft >>> 16);
                        block[1] = (char) outLeft;
                        block[2] = (char) (outRight >>> 16);
                        block[3] = (char) outRight;
                        BlockCipherState.reverseKey(roundKey);
                        int outIndex = state.index;
                        // The block starting at int index i fills chars 2i to 2i+3. For example,
                        // the block at index 2 writes chars 4 to 7, so the output never overlaps
                        // between blocks.
                        chars[outIndex * 2] = block[0];
                        chars[outIndex * 2 + 1] = block[1];
                        chars[outIndex * 2 + 2] = block[2];
                        chars[outIndex * 2 + 3] = block[3];
                        // A reflected call given the state twice moves state.index to the next
                        // block. On success the loop continues. A failure leaves the loop with the
                        // throwable in failure.
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = state;
                            callArgs[0] = state;
                            Map cache = HiddenClasses.methodCache;
                            Object method = cache.get(-1063506873);
                            if (method == null) {
                                int typeIndex = Color.rgb(0, 0, 0) + 16777253;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) HiddenClasses.load(typeIndex,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        2238 - (ViewConfiguration.getPressedStateDuration() >> 16));
                                byte zero = (byte) 0;
                                method = type.getMethod(methodName((byte) 9, zero, (byte) (zero - 1)), Object.class, Object.class);
                                cache.put(-1063506873, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    // Keeps only the first length characters of the decoded buffer, which holds 2
                    // × data.length characters. Any padding in the final block is dropped, and
                    // length must not exceed that buffer size.
                    out[0] = new String(chars, 0, length);
                    return;
                }
            }
            // Reflection wraps a thrown exception in an InvocationTargetException. The cause is
            // therefore rethrown when present, so the caller sees the original exception rather
            // than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes a string with a keyed character stream.
    private static void decodeWithKey(String input, int offset, char mask, String keyText, String tableText, Object[] out) {
        try {
            Object tableSource;
            if (tableText != null) {
                int step = decodeCounter + 73;
                decodeCounterMirror = step % 128;
                if (step % 2 == 0) {
                    tableText.toCharArray();
                    throw null;
                }
                tableSource = tableText.toCharArray();
            } else {
                tableSource = tableText;
            }
            char[] tableChars = (char[]) tableSource;
            Object keySource;
            if (keyText != null) {
                int step = decodeCounterMirror + 11;
                decodeCounter = step % 128;
                if (step % 2 != 0) {
                    keyText.toCharArray();
                    throw null;
                }
                keySource = keyText.toCharArray();
            } else {
                keySource = keyText;
            }
            char[] keyChars = (char[]) keySource;
            Object inputSource;
            if (input != null) {
                int step = decodeCounter + 3;
                decodeCounterMirror = step % 128;
                if (step % 2 == 0) {
                    inputSource = input.toCharArray();
                    int trap = 96 / 0;
                } else {
                    inputSource = input.toCharArray();
                }
            } else {
                inputSource = input;
            }
            char[] inputChars = (char[]) inputSource;
            // Works on copies so the caller's strings are left unchanged. The mask is XORed into
            // key character 0 and the offset is added to table character 2. The key is indexed
            // modulo 4, so it needs at least four characters, and the table needs at least three.
            StreamCipherState state = new StreamCipherState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) offset;
            int inputLength = inputChars.length;
            char[] output = new char[inputLength];
            state.index = 0;
            // Produces one output character per input character. Every step relies on the shared
            // StreamCipherState, so the order of the four reflected calls below must be kept.
            while (state.index < inputLength) {
                Throwable failure;
                step: {
                    Map cache;
                    int tableIndex;
                    int keyIndex;
                    try {
                        // Two reflected methods read the state and return a table index and a key
                        // index, and both are used as array subscripts below. The second method's
                        // name starts from the negated methodNameTable[1], so that table needs at
                        // least two bytes.
                        Object[] callArgs = {state};
                        cache = HiddenClasses.methodCache;
                        Object method = cache.get(1772267320);
                        if (method == null) {
                            int typeIndex = 41 - KeyEvent.getDeadChar(0, 0);
                            char typeMask = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) HiddenClasses.load(typeIndex, typeMask,
                                    678 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte zero = (byte) 0;
                            byte seed = (byte) zero;
                            method = type.getMethod(methodName(zero, seed, (byte) (seed - 1)), Object.class);
                            cache.put(1772267320, method);
                        }
                        tableIndex = (Integer) ((Method) method).invoke(null, callArgs);
                        Object[] nextArgs = {state};
                        Object nextMethod = cache.get(387890504);
                        if (nextMethod == null) {
                            Class type = (Class) HiddenClasses.load(65 - Color.argb(0, 0, 0, 0),
                                    (char) (View.resolveSize(0, 0) + 15738), View.getDefaultSize(0, 0) + 1750);
                            byte seed = (byte) -methodNameTable[1];
                            byte next = (byte) (seed - 2);
                            nextMethod = type.getMethod(methodName(seed, next, (byte) (next - 1)), Object.class);
                            cache.put(387890504, nextMethod);
                        }
                        keyIndex = (Integer) ((Method) nextMethod).invoke(null, nextArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // Multiplies the key character at position index % 4 by 32718 as an int. For
                    // example, a key character of 2 gives 65436. The state update below receives
                    // that product together with the selected table character.
                    int scaledKey = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = (int) tableChar;
                        callArgs[1] = scaledKey;
                        callArgs[0] = state;
                        Object method = cache.get(1844008492);
                        if (method == null) {
                            int typeIndex = 48 - Drawable.resolveOpacity(0, 0);
                            float origin = PointF.length(0.0F, 0.0F);
                            Class type = (Class) HiddenClasses.load(typeIndex,
                                    (char) (origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1),
                                    279 - TextUtils.lastIndexOf("", '0', 0, 0));
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(1844008492, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    // A second reflected method mixes the scaled character at keyIndex with the
                    // table character into one char. That char replaces tableCopy[keyIndex], so
                    // later steps see an evolving table.
                    int scaledNext = keyCopy[keyIndex] * 32718;
                    char nextTableChar = tableCopy[tableIndex];
                    char mixed;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = (int) nextTableChar;
                        callArgs[0] = scaledNext;
                        Object method = cache.get(-2001147130);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class type = (Class) HiddenClasses.load(44
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) TextUtils.indexOf("", "", 0, 0),
                                    153 - (ViewConfiguration.getTouchSlop() >> 8));
                            Class[] parameterTypes = new Class[2];
                            parameterTypes[1] = parameterTypes[0] = int.class;
                            method = type.getMethod("", parameterTypes);
                            cache.put(-2001147130, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    tableCopy[keyIndex] = mixed;
                    // The key slot at keyIndex takes the state's current value. The output
                    // character is that value XOR the input character XOR the three stream key
                    // parts. Each part is first XORed with the shared constant, and the cast to
                    // char keeps the low 16 bits.
                    char current = keyCopy[keyIndex] = state.value;
                    int position = state.index;
                    output[position] = (char) (int) (current ^ inputChars[position]
                            ^ (streamKeyLong ^ 0x2c5488792fe00375L)
                            ^ (int) (streamKeyInt ^ 0x2c5488792fe00375L)
                            ^ (char) (int) (streamKeyChar ^ 0x2c5488792fe00375L));
                    state.index = position + 1;
                    continue;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String decoded = new String(output);
            int step = decodeCounterMirror + 43;
            decodeCounter = step % 128;
            if (step % 2 != 0) {
                int trap = 70 / 0;
                out[0] = decoded;
                return;
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressLint("PackageManagerGetSignatures")
    private com.welrorel.protection.model.setFadingEdgeLength buildFingerprint(com.welrorel.protection.model.values request) {
        // Every traced step in this method follows one pattern. Tracer.dispatch with selector sum
        // 1 returns a span for the step's label, and the span is handed back to
        // Tracer.Span.dispatch, with selector sum 0, after the step. If the step throws, the span
        // is still handed back, any error from that is added as suppressed, and the original error
        // is rethrown.
        Object[] displayArgs = new Object[2];
        Tracer displayTracer = (Tracer) (displayArgs[0] = tracer);
        displayArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.accept;
        Tracer.Span displaySpan = (Tracer.Span) Tracer.dispatch(displayArgs, 1662602453,
                -1662602452, System.identityHashCode(displayTracer));
        DisplayMetrics displayMetrics;
        try {
            displayMetrics = resources.getDisplayMetrics();
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{displaySpan}, 1708576186, -1708576186,
                        System.identityHashCode(displaySpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{displaySpan}, 1708576186, -1708576186,
                System.identityHashCode(displaySpan));
        // The session text is read before the permission check and the package lookups. Any
        // exception it throws ends the request, since no fallback is given here.
        String session = sessionSource.Protection();
        Context context = this.context;
        // Account text is read only when checkCallingOrSelfPermission for the decoded permission
        // returns something other than -1, the platform's denied value. Otherwise the accounts
        // value is built by the no-argument blockingGetToken, and the account source is never
        // called.
        int[] permissionData = {};
        int permissionLength = 31 - Gravity.getAbsoluteGravity(0, 0);
        Object[] permission = new Object[1];
        decodeString(permissionData, permissionLength, permission);
        com.welrorel.protection.functional.setContentView accounts = context.checkCallingOrSelfPermission(((String) permission[0])
                .intern()) != -1
                ? com.welrorel.protection.functional.setContentView.blockingGetToken((String) accountSource.Protection())
                : com.welrorel.protection.functional.setContentView.blockingGetToken();
        Object[] packageNameArgs = new Object[2];
        Tracer packageNameTracer = (Tracer) (packageNameArgs[0] = tracer);
        packageNameArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.setPendingCredentialRequest;
        Tracer.Span packageNameSpan = (Tracer.Span) Tracer.dispatch(packageNameArgs, 1662602453,
                -1662602452, System.identityHashCode(packageNameTracer));
        String packageName;
        try {
            packageName = this.context.getPackageName();
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{packageNameSpan}, 1708576186, -1708576186,
                        System.identityHashCode(packageNameSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{packageNameSpan}, 1708576186, -1708576186,
                System.identityHashCode(packageNameSpan));
        // Looks up PackageInfo for this app through PackageInfoLookup, which is paired with
        // NameNotFoundException.class. That pairing lets a lookup failure of that type become part
        // of the functional result rather than escape directly.
        Object[] packageInfoArgs = new Object[2];
        Tracer packageInfoTracer = (Tracer) (packageInfoArgs[0] = tracer);
        packageInfoArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.openContextMenu;
        Tracer.Span packageInfoSpan = (Tracer.Span) Tracer.dispatch(packageInfoArgs, 1662602453,
                -1662602452, System.identityHashCode(packageInfoTracer));
        com.welrorel.protection.functional.setContentView packageInfo;
        try {
            com.welrorel.protection.functional.registerForContextMenu lookup = com.welrorel.protection.functional.registerForContextMenu.Protection(packageName)
                    .protection((com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{new PackageInfoLookup(this),
                    PackageManager.NameNotFoundException.class}, -1177556289, 1177556292,
                    (int) System.currentTimeMillis()));
            packageInfo = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(new Object[]{lookup},
                    -1757642604, 1757642606, System.identityHashCode(lookup));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{packageInfoSpan}, 1708576186, -1708576186,
                        System.identityHashCode(packageInfoSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{packageInfoSpan}, 1708576186, -1708576186,
                System.identityHashCode(packageInfoSpan));
        flowCounterMirror = (flowCounter + 59) % 128;
        Object[] firstStepArgs = new Object[2];
        Tracer firstStepTracer = (Tracer) (firstStepArgs[0] = tracer);
        firstStepArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.onContextItemSelected;
        Tracer.Span firstStepSpan = (Tracer.Span) Tracer.dispatch(firstStepArgs, 1662602453,
                -1662602452, System.identityHashCode(firstStepTracer));
        com.welrorel.protection.functional.setContentView packageStepResult;
        try {
            // Derives two values from the package info. One is the FirstPackageStep result mapped
            // by PackageStepResultMapping, which becomes packageStepResult in the final object.
            // The other is FirstPackageMapping's direct mapping, kept as firstPackageDetail.
            com.welrorel.protection.functional.setContentView stepped = packageInfo.Protection(FirstPackageStep.INSTANCE);
            packageStepResult = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{stepped,
                    PackageStepResultMapping.INSTANCE}, -1017757441, 1017757442,
                    System.identityHashCode(stepped));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{firstStepSpan}, 1708576186, -1708576186,
                        System.identityHashCode(firstStepSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{firstStepSpan}, 1708576186, -1708576186,
                System.identityHashCode(firstStepSpan));
        Object[] firstMappingArgs = new Object[2];
        Tracer firstMappingTracer = (Tracer) (firstMappingArgs[0] = tracer);
        firstMappingArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.unregisterForContextMenu;
        Tracer.Span firstMappingSpan = (Tracer.Span) Tracer.dispatch(firstMappingArgs, 1662602453,
                -1662602452, System.identityHashCode(firstMappingTracer));
        com.welrorel.protection.functional.setContentView firstPackageDetail;
        try {
            firstPackageDetail = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{packageInfo,
                    FirstPackageMapping.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(packageInfo));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{firstMappingSpan}, 1708576186, -1708576186,
                        System.identityHashCode(firstMappingSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{firstMappingSpan}, 1708576186, -1708576186,
                System.identityHashCode(firstMappingSpan));
        // Three more mappings of the same package info, followed by SecondPackageStep. Unlike the
        // steps above, these run without a tracer span, so an exception from them propagates
        // without handing any span back.
        com.welrorel.protection.functional.setContentView secondPackageDetail = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{packageInfo,
                SecondPackageMapping.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(packageInfo));
        com.welrorel.protection.functional.setContentView thirdPackageDetail = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{packageInfo,
                ThirdPackageMapping.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(packageInfo));
        com.welrorel.protection.functional.setContentView fourthPackageDetail = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{packageInfo,
                FourthPackageMapping.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(packageInfo));
        com.welrorel.protection.functional.setContentView secondPackageStepResult = packageInfo.Protection(SecondPackageStep.INSTANCE);
        // Looks up ApplicationInfo for the package in the same way, paired with
        // NameNotFoundException.class. The next traced step reduces the lookup result and applies
        // ApplicationInfoStep to produce applicationDetail.
        Object[] applicationInfoArgs = new Object[2];
        Tracer applicationInfoTracer = (Tracer) (applicationInfoArgs[0] = tracer);
        applicationInfoArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.getToken;
        Tracer.Span applicationInfoSpan = (Tracer.Span) Tracer.dispatch(applicationInfoArgs, 1662602453,
                -1662602452, System.identityHashCode(applicationInfoTracer));
        com.welrorel.protection.functional.registerForContextMenu applicationInfoResult;
        try {
            applicationInfoResult = com.welrorel.protection.functional.registerForContextMenu.Protection(packageName)
                    .protection((com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{new ApplicationInfoLookup(this),
                    PackageManager.NameNotFoundException.class}, -1177556289, 1177556292,
                    (int) System.currentTimeMillis()));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{applicationInfoSpan}, 1708576186, -1708576186,
                        System.identityHashCode(applicationInfoSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{applicationInfoSpan}, 1708576186, -1708576186,
                System.identityHashCode(applicationInfoSpan));
        Object[] applicationDetailArgs = new Object[2];
        Tracer applicationDetailTracer = (Tracer) (applicationDetailArgs[0] = tracer);
        applicationDetailArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.blockingGetToken;
        Tracer.Span applicationDetailSpan = (Tracer.Span) Tracer.dispatch(applicationDetailArgs, 1662602453,
                -1662602452, System.identityHashCode(applicationDetailTracer));
        com.welrorel.protection.functional.setContentView applicationDetail;
        try {
            applicationDetail = ((com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(new Object[]{applicationInfoResult},
                    -1757642604, 1757642606, System.identityHashCode(applicationInfoResult))).Protection(ApplicationInfoStep.INSTANCE);
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{applicationDetailSpan}, 1708576186, -1708576186,
                        System.identityHashCode(applicationDetailSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{applicationDetailSpan}, 1708576186, -1708576186,
                System.identityHashCode(applicationDetailSpan));
        // The installer package name is wrapped, mapped by NetworkFailureException.protection,
        // hashed with Digests.DEFAULT and encoded with ResultEncoding, in that order. The
        // resulting installerDigest is passed into the Protection model below.
        Object[] installerArgs = new Object[2];
        Tracer installerTracer = (Tracer) (installerArgs[0] = tracer);
        installerArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.Receiver;
        Tracer.Span installerSpan = (Tracer.Span) Tracer.dispatch(installerArgs, 1662602453,
                -1662602452, System.identityHashCode(installerTracer));
        com.welrorel.protection.functional.setContentView installerDigest;
        try {
            com.welrorel.protection.functional.setContentView installer = com.welrorel.protection.functional.setContentView.Protection(packageManager.getInstallerPackageName(packageName));
            com.welrorel.protection.functional.setContentView installerMapped = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{installer,
                    NetworkFailureException.protection}, -1017757441, 1017757442, System.identityHashCode(installer));
            com.welrorel.protection.functional.setContentView installerHashed = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{installerMapped,
                    Digests.DEFAULT}, -1017757441, 1017757442, System.identityHashCode(installerMapped));
            installerDigest = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{installerHashed,
                    ResultEncoding.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(installerHashed));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{installerSpan}, 1708576186, -1708576186,
                        System.identityHashCode(installerSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{installerSpan}, 1708576186, -1708576186,
                System.identityHashCode(installerSpan));
        flowCounter = (flowCounterMirror + 17) % 128;
        // Copies the shared Build map into a new HashMap, so the put below affects only this
        // request's result and decodedNames keeps its sixteen entries.
        Map properties = new HashMap<>(decodedNames);
        int[] propertyData = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int propertyLength = 7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
        Object[] propertyName = new Object[1];
        decodeString(propertyData, propertyLength, propertyName);
        properties.put(((String) propertyName[0]).intern(), (String) deviceStringSource.Protection());
        // Runs each check supplier once, in the order second, third, fourth, first, fifth, sixth.
        // The checks update the shared counters, so changing this order changes which parity
        // branches later calls take.
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> secondResult = secondCheck.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> thirdResult = thirdCheck.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> fourthResult = fourthCheck.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> firstResult = firstCheck.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> fifthResult = fifthCheck.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> sixthResult = sixthCheck.Protection();
        int classCount = classCountSource.Protection().intValue();
        com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[] modelArrays = modelArraySource.Protection();
        // Network details come from NetworkDetailsSource, which is paired with
        // SocketException.class. Its supplier's result is then reduced by the same
        // registerForContextMenu.protection selector used for the package lookups.
        Object[] networkArgs = new Object[2];
        Tracer networkTracer = (Tracer) (networkArgs[0] = tracer);
        networkArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.ProtectionException;
        Tracer.Span networkSpan = (Tracer.Span) Tracer.dispatch(networkArgs, 1662602453,
                -1662602452, System.identityHashCode(networkTracer));
        com.welrorel.protection.functional.setContentView networkDetails;
        try {
            Object[] resultArgs = new Object[1];
            networkDetails = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(resultArgs,
                    -1757642604, 1757642606,
                    System.identityHashCode(resultArgs[0] = (com.welrorel.protection.functional.registerForContextMenu) ((com.welrorel.protection.functional.ProtectionException) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{NetworkDetailsSource.INSTANCE,
                    SocketException.class}, 1549329350, -1549329342, (int) System.currentTimeMillis())).Protection()));
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{networkSpan}, 1708576186, -1708576186,
                        System.identityHashCode(networkSpan));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{networkSpan}, 1708576186, -1708576186,
                System.identityHashCode(networkSpan));
        flowCounterMirror = (flowCounter + 11) % 128;
        String secureSetting = secureSettingSource.Protection();
        // The request carries three further check suppliers of its own, and each one is called
        // once here. Their results flow into the display and protection models alongside this
        // instance's six checks.
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> requestFirst = request.blockingGetToken.getToken.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> requestSecond = request.blockingGetToken.blockingGetToken.Protection();
        com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception> requestThird = request.blockingGetToken.BuildConfig.Protection();
        // anyFlagged is false only when protection() returns false for requestSecond,
        // requestFirst, firstResult, secondResult, fourthResult, fifthResult, thirdResult and
        // sixthResult, all eight. requestThird is left out of this test. The tests short-circuit,
        // so later results are not examined once one returns true.
        boolean anyFlagged;
        if (!requestSecond.protection() && (!requestFirst.protection() && !firstResult.protection())) {
            int step = flowCounter + 55;
            flowCounterMirror = step % 128;
            if (step % 2 == 0) {
                secondResult.protection();
                throw null;
            }
            if (!secondResult.protection() && !fourthResult.protection()) {
                int next = flowCounter + 17;
                flowCounterMirror = next % 128;
                if (next % 2 == 0) {
                    fifthResult.protection();
                    throw null;
                }
                if (!fifthResult.protection() && !thirdResult.protection() && !sixthResult.protection()) {
                    anyFlagged = false;
                } else {
                    anyFlagged = true;
                }
            } else {
                anyFlagged = true;
            }
        } else {
            anyFlagged = true;
        }
        // Boolean.FALSE is passed as the fallback to every blockingGetToken call below. All
        // Boolean fields in the result are unboxed from the value those calls return.
        Boolean fallback;
        com.welrorel.protection.model.accept display;
        com.welrorel.protection.model.setFadingEdgeLength fingerprint;
        // The display model takes width and height pixels, three Boolean flags, network details,
        // the secure setting, the property map, the accounts and the session. The protection model
        // takes the remaining flags, anyFlagged, the package and installer values, the class
        // count, the model arrays and a locale. Locale.ROOT is given as the Defaults fallback for
        // the current default locale, followed by request.protection.
        return fingerprint = new com.welrorel.protection.model.setFadingEdgeLength(display = new com.welrorel.protection.model.accept(displayMetrics.widthPixels,
                displayMetrics.heightPixels, requestSecond.blockingGetToken(fallback = Boolean.FALSE).booleanValue(),
                requestThird.blockingGetToken(fallback).booleanValue(), sixthResult.blockingGetToken(fallback).booleanValue(),
                networkDetails, secureSetting, properties, accounts, session),
                new Protection(requestFirst.blockingGetToken(fallback).booleanValue(), secondResult.blockingGetToken(fallback).booleanValue(),
                thirdResult.blockingGetToken(fallback).booleanValue(), fourthResult.blockingGetToken(fallback).booleanValue(),
                firstResult.blockingGetToken(fallback).booleanValue(), fifthResult.blockingGetToken(fallback).booleanValue(),
                anyFlagged, packageStepResult, installerDigest, classCount, firstPackageDetail, modelArrays,
                fourthPackageDetail, secondPackageStepResult, secondPackageDetail, thirdPackageDetail, applicationDetail,
                (Locale) Defaults.dispatch(new Object[]{Locale.getDefault(), Locale.ROOT}, 1579935617,
                -1579935617, (int) System.currentTimeMillis()), request.protection));
    }

    /**
     * Flags 4160 are PackageManager.GET_PERMISSIONS (4096) plus GET_SIGNATURES (64). They fill
     * requestedPermissions and signatures, which permissionsDigest and signaturesOf read. Throws
     * NameNotFoundException when the package is unknown.
     */
    final PackageInfo loadPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
        flowCounter = (flowCounterMirror + 17) % 128;
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 4160);
        flowCounterMirror = (flowCounter + 73) % 128;
        return packageInfo;
    }

    /**
     * Wraps the signature array from PackageInfo so that later functional steps can map it. The
     * array is present only when the info was loaded with the signatures flag, as loadPackageInfo
     * does.
     */
    private static com.welrorel.protection.functional.setContentView signaturesOf(PackageInfo info) {
        flowCounter = (flowCounterMirror + 63) % 128;
        com.welrorel.protection.functional.setContentView signatures = com.welrorel.protection.functional.setContentView.Protection(info.signatures);
        flowCounterMirror = (flowCounter + 61) % 128;
        return signatures;
    }

    /**
     * Turns the signature array into an Iterable of mapped values, using SignatureMapping through
     * InternalFailureException.blockingGetToken with one fixed selector pair.
     */
    static Iterable signatureList(Signature[] signatures) {
        int step = flowCounter + 89;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            Iterable iterable = (Iterable) com.welrorel.protection.functional.InternalFailureException.blockingGetToken(new Object[]{SignatureMapping.INSTANCE,
                    signatures}, 181065391, -181065389, (int) System.currentTimeMillis());
            throw null;
        }
        return (Iterable) com.welrorel.protection.functional.InternalFailureException.blockingGetToken(new Object[]{SignatureMapping.INSTANCE,
                signatures}, 181065391, -181065389, (int) System.currentTimeMillis());
    }

    /**
     * Hashes the signature's raw bytes with Digests.SIGNATURE, formats the digest as text with
     * DigestFormatter, and wraps that text in the signature model.
     */
    static com.welrorel.protection.model.setVerticalScrollbarThumbDrawable signatureDigest(Signature signature) {
        com.welrorel.protection.model.setVerticalScrollbarThumbDrawable digest = new com.welrorel.protection.model.setVerticalScrollbarThumbDrawable((String) DigestFormatter.dispatch(new Object[]{Digests.SIGNATURE.protection(signature.toByteArray())},
                1609074191, -1609074191, (int) System.currentTimeMillis()));
        int step = flowCounterMirror + 55;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return digest;
    }

    /**
     * Sorts and deduplicates the requested permissions in a TreeSet before hashing, so ordering
     * and repeats do not change the digest. For example, [b, a, a] and [a, b] both hash the set
     * {a, b}. Permissions are then hashed with Digests.DEFAULT and formatted by ByteFormatter.
     * When the array is null, the result is the empty string.
     */
    static String permissionsDigest(PackageInfo info) {
        int step = (flowCounter + 61) % 128;
        flowCounterMirror = step;
        if (info.requestedPermissions != null) {
            return (String) ByteFormatter.dispatch(new Object[]{(byte[]) SetHasher.dispatch(new Object[]{Digests.DEFAULT,
                    new TreeSet<>(Arrays.asList(info.requestedPermissions))}, 1997750343, -1997750343,
                    (int) System.currentTimeMillis())}, 1526254472, -1526254471, (int) System.currentTimeMillis());
        }
        step += 25;
        flowCounter = step % 128;
        return "";
    }

    /**
     * Boxes PackageInfo.firstInstallTime, the install time in milliseconds that the platform
     * reports.
     */
    private static Long readFirstInstallTime(PackageInfo info) {
        flowCounterMirror = (flowCounter + 15) % 128;
        Long installTime = info.firstInstallTime;
        int step = flowCounterMirror + 57;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return installTime;
    }

    /**
     * Boxes PackageInfo.lastUpdateTime, the update time in milliseconds that the platform reports.
     */
    static Long lastUpdateTime(PackageInfo info) {
        int step = flowCounterMirror + 83;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            long lastUpdateTime = info.lastUpdateTime;
            throw null;
        }
        Long updateTime = info.lastUpdateTime;
        flowCounter = (flowCounterMirror + 41) % 128;
        return updateTime;
    }

    /**
     * Reads the int versionCode field and boxes it after the counter update.
     */
    static Integer versionCode(PackageInfo info) {
        int step = flowCounterMirror + 19;
        flowCounter = step % 128;
        int parity = step % 2;
        int versionCode = info.versionCode;
        if (parity != 0) {
            throw null;
        }
        Integer code = versionCode;
        flowCounter = (flowCounterMirror + 9) % 128;
        return code;
    }

    /**
     * Wraps versionName, which may be null in PackageInfo, in the functional value type before
     * returning it.
     */
    static com.welrorel.protection.functional.setContentView versionName(PackageInfo info) {
        flowCounter = (flowCounterMirror + 69) % 128;
        com.welrorel.protection.functional.setContentView name = com.welrorel.protection.functional.setContentView.Protection(info.versionName);
        int step = flowCounter + 117;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * Fetches ApplicationInfo with a flags value of 1 or 0, chosen by the parity of the shared
     * counter step. Throws NameNotFoundException when the package is unknown.
     */
    final ApplicationInfo loadApplicationInfo(String packageName) throws PackageManager.NameNotFoundException {
        int step = flowCounter + 75;
        flowCounterMirror = step % 128;
        PackageManager packageManager;
        int flags;
        if (step % 2 == 0) {
            packageManager = this.packageManager;
            flags = 1;
        } else {
            packageManager = this.packageManager;
            flags = 0;
        }
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, flags);
        int next = flowCounter + 5;
        flowCounterMirror = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return applicationInfo;
    }

    /**
     * Builds a chain from sourceDir: the path is turned into a File by PathToFile, digested by
     * FileDigestStep, then passed with the same digest step to ApplicationFileStep, and finally
     * encoded by ResultEncoding.
     */
    static com.welrorel.protection.functional.setContentView sourceDigest(ApplicationInfo info) {
        Object[] encodeArgs = new Object[2];
        FileDigestStep digestStep = FileDigestStep.INSTANCE;
        Object[] fileArgs = new Object[2];
        com.welrorel.protection.functional.setContentView sourceDir = (com.welrorel.protection.functional.setContentView) (fileArgs[0] = com.welrorel.protection.functional.setContentView.Protection(info.sourceDir));
        fileArgs[1] = PathToFile.INSTANCE;
        com.welrorel.protection.functional.setContentView digest = (com.welrorel.protection.functional.setContentView) (encodeArgs[0] = ((com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(fileArgs,
                -1017757441, 1017757442, System.identityHashCode(sourceDir))).Protection(digestStep)
                .Protection(new ApplicationFileStep(info, digestStep)));
        encodeArgs[1] = ResultEncoding.INSTANCE;
        com.welrorel.protection.functional.setContentView encoded = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(encodeArgs,
                -1017757441, 1017757442, System.identityHashCode(digest));
        flowCounterMirror = (flowCounter + 123) % 128;
        return encoded;
    }

    /**
     * Hashes the file with Digests.DEFAULT through FileHashing, paired with IOException.class so
     * that a read failure is carried in the result. The result is then reduced by the
     * registerForContextMenu.protection selector.
     */
    private static com.welrorel.protection.functional.setContentView fileDigest(File file) {
        int step = flowCounter + 73;
        flowCounterMirror = step % 128;
        com.welrorel.protection.functional.setContentView digest;
        if (step % 2 == 0) {
            Object[] resultArgs = new Object[1];
            digest = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(resultArgs,
                    -1757642604, 1757642606,
                    System.identityHashCode(resultArgs[0] = (com.welrorel.protection.functional.registerForContextMenu) ((com.welrorel.protection.functional.blockingGetToken) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{FileHashing.INSTANCE,
                    IOException.class}, 971512674, -971512672, (int) System.currentTimeMillis()))
                    .getToken(Digests.DEFAULT, file)));
            int trap = 96 / 0;
        } else {
            Object[] resultArgs = new Object[1];
            digest = (com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.registerForContextMenu.protection(resultArgs,
                    -1757642604, 1757642606,
                    System.identityHashCode(resultArgs[0] = (com.welrorel.protection.functional.registerForContextMenu) ((com.welrorel.protection.functional.blockingGetToken) com.welrorel.protection.functional.setPendingCredentialRequest.protection(new Object[]{FileHashing.INSTANCE,
                    IOException.class}, 971512674, -971512672, (int) System.currentTimeMillis()))
                    .getToken(Digests.DEFAULT, file)));
        }
        return digest;
    }

    /**
     * Dispatch case 9. Wraps publicSourceDir, converts it to a File with PathToFile, and applies
     * the caller's step to that file value.
     */
    private static Object publicSourceView(Object[] args) {
        ApplicationInfo info = (ApplicationInfo) args[0];
        com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable step = (com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) args[1];
        int counter = flowCounterMirror + 79;
        flowCounter = counter % 128;
        int parity = counter % 2;
        com.welrorel.protection.functional.setContentView sourceDir = com.welrorel.protection.functional.setContentView.Protection(info.publicSourceDir);
        if (parity != 0) {
            ((com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{sourceDir,
                    PathToFile.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(sourceDir)))
                    .Protection(step);
            throw null;
        }
        return ((com.welrorel.protection.functional.setContentView) com.welrorel.protection.functional.setContentView.getToken(new Object[]{sourceDir,
                PathToFile.INSTANCE}, -1017757441, 1017757442, System.identityHashCode(sourceDir)))
                .Protection(step);
    }

    /**
     * Encodes the text with the TextCharsets.DEFAULT charset and returns the bytes.
     */
    private static byte[] encodeBytes(String text) {
        int step = flowCounter + 3;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            text.getBytes(TextCharsets.DEFAULT);
            throw null;
        }
        byte[] bytes = text.getBytes(TextCharsets.DEFAULT);
        int next = flowCounter + 71;
        flowCounterMirror = next % 128;
        if (next % 2 == 0) {
            int trap = 81 / 0;
        }
        return bytes;
    }

    /**
     * Calls a reflected static method with the context and 957534961. The result is not flagged
     * only when that method returns the same number, and any other return value is flagged. The
     * method name is built from nameTable entries 18 and 4, and the Method is cached under its own
     * key after the first lookup.
     */
    static Boolean checkOne(Tracer tracer, Context context) throws Exception {
        try {
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                    com.welrorel.protection.model.setOnFocusChangeListener.values}, 1662602453, -1662602452,
                    System.identityHashCode(tracer));
            Throwable failure;
            check: {
                boolean flagged;
                int result;
                try {
                    Object[] callArgs = new Object[2];
                    Integer expected = 957534961;
                    flagged = true;
                    callArgs[1] = expected;
                    callArgs[0] = context;
                    Map cache = HiddenClasses.methodCache;
                    Object method = cache.get(-1040949131);
                    if (method == null) {
                        float complex = TypedValue.complexToFloat(0);
                        Class type = (Class) HiddenClasses.load(32
                                - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                                (char) Color.argb(0, 0, 0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 429);
                        byte[] table = nameTable;
                        byte first = table[18];
                        byte second = (byte) table[4];
                        Object[] name = new Object[1];
                        hiddenMethodName((byte) first, second, (byte) first, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        cache.put(-1040949131, method);
                    }
                    // Any reflection failure is unwrapped to its cause. The span is then handed
                    // back before the error leaves through rethrow, so the check never returns a
                    // value after a failure.
                    result = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break check;
                    }
                }
                if (result != 957534961) {
                    flowCounterMirror = (flowCounter + 87) % 128;
                } else {
                    flowCounterMirror = (flowCounter + 115) % 128;
                    flagged = false;
                }
                Boolean flag;
                try {
                    flag = flagged;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                return flag;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the same echo test as checkOne under its own span label and cache key. The method
     * is loaded with a different class index and the same nameTable entries 18 and 4.
     */
    static Boolean checkTwo(Tracer tracer, Context context) throws Exception {
        try {
            int step = flowCounter + 41;
            flowCounterMirror = step % 128;
            int parity = step % 2;
            boolean flagged = true;
            Tracer.Span span;
            Throwable failure;
            if (parity == 0) {
                span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                        com.welrorel.protection.model.setOnFocusChangeListener.valueOf}, 1662602453, -1662602452,
                        System.identityHashCode(tracer));
                check: {
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = 957534961;
                        callArgs[0] = context;
                        Map cache = HiddenClasses.methodCache;
                        Object method = cache.get(547813683);
                        if (method == null) {
                            int typeIndex = Color.argb(0, 0, 0, 0) + 34;
                            char typeMask = (char) ExpandableListView.getPackedPositionType(0L);
                            float complex = TypedValue.complexToFloat(0);
                            Class type = (Class) HiddenClasses.load(typeIndex, typeMask,
                                    (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 461);
                            byte[] table = nameTable;
                            byte first = table[18];
                            byte second = (byte) table[4];
                            Object[] name = new Object[1];
                            hiddenMethodName((byte) first, second, (byte) first, name);
                            method = type.getMethod((String) name[0], Context.class, int.class);
                            cache.put(547813683, method);
                        }
                        ((Integer) ((Method) method).invoke(null, callArgs)).intValue();
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Throwable rethrown) {
                            failure = rethrown;
                            break check;
                        }
                    }
                    try {
                        throw null;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
            } else {
                span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                        com.welrorel.protection.model.setOnFocusChangeListener.valueOf}, 1662602453, -1662602452,
                        System.identityHashCode(tracer));
                check: {
                    int result;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = 957534961;
                        callArgs[0] = context;
                        Map cache = HiddenClasses.methodCache;
                        Object method = cache.get(547813683);
                        if (method == null) {
                            Class type = (Class) HiddenClasses.load(33 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (-1 - TextUtils.indexOf("", '0')),
                                    android.os.Process.getGidForName("") + 462);
                            byte[] table = nameTable;
                            byte first = table[18];
                            byte second = (byte) table[4];
                            Object[] name = new Object[1];
                            hiddenMethodName((byte) first, second, (byte) first, name);
                            method = type.getMethod((String) name[0], Context.class, int.class);
                            cache.put(547813683, method);
                        }
                        result = (Integer) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable thrown) {
                        try {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        } catch (Throwable rethrown) {
                            failure = rethrown;
                            break check;
                        }
                    }
                    // As in checkOne, a return of exactly 957534961 clears the flag and any other
                    // value leaves it set.
                    if (result != 957534961) {
                        flowCounterMirror = (flowCounter + 13) % 128;
                    } else {
                        flagged = false;
                    }
                    Boolean flag;
                    try {
                        flag = flagged;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break check;
                    }
                    Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                            System.identityHashCode(span));
                    return flag;
                }
            }
            // Holds the failure so that an error raised while handing back the span can be
            // attached to it as suppressed.
            Throwable pending = null;
            try {
                pending = failure;
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                pending.addSuppressed(suppressed);
            }
            throw pending;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the echo test with a reflected method that takes only the int 957534961 and no
     * Context. It therefore needs no Context and is the one check built without one.
     */
    private static Boolean checkThree(Tracer tracer) throws Exception {
        try {
            flowCounter = (flowCounterMirror + 85) % 128;
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                    com.welrorel.protection.model.setOnFocusChangeListener.NetworkFailureException}, 1662602453,
                    -1662602452, System.identityHashCode(tracer));
            Throwable failure;
            check: {
                boolean flagged;
                int result;
                try {
                    Object[] callArgs = {957534961};
                    Map cache = HiddenClasses.methodCache;
                    Object method = cache.get(391578135);
                    flagged = true;
                    if (method == null) {
                        Class type = (Class) HiddenClasses.load(34 - ExpandableListView.getPackedPositionType(0L),
                                (char) Color.blue(0), Drawable.resolveOpacity(0, 0) + 461);
                        byte[] table = nameTable;
                        byte first = table[18];
                        byte second = (byte) table[4];
                        Object[] name = new Object[1];
                        hiddenMethodName((byte) first, second, (byte) first, name);
                        method = type.getMethod((String) name[0], int.class);
                        cache.put(391578135, method);
                    }
                    result = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break check;
                    }
                }
                if (result != 957534961) {
                    flowCounterMirror = (flowCounter + 117) % 128;
                } else {
                    flagged = false;
                }
                Boolean flag;
                try {
                    flag = flagged;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                return flag;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the same echo test as checkOne, but reads nameTable[4] before nameTable[18].
     * hiddenMethodName therefore starts from different base, start and half values and builds a
     * different method name.
     */
    private static Boolean checkFour(Tracer tracer, Context context) throws Exception {
        try {
            flowCounterMirror = (flowCounter + 55) % 128;
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                    com.welrorel.protection.model.setOnFocusChangeListener.onOptionsItemSelected}, 1662602453,
                    -1662602452, System.identityHashCode(tracer));
            Throwable failure;
            check: {
                boolean flagged;
                int result;
                try {
                    Object[] callArgs = new Object[2];
                    Integer expected = 957534961;
                    flagged = true;
                    callArgs[1] = expected;
                    callArgs[0] = context;
                    Map cache = HiddenClasses.methodCache;
                    Object method = cache.get(1979375499);
                    if (method == null) {
                        Class type = (Class) HiddenClasses.load(34
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (android.os.Process.myTid() >> 22), TextUtils.indexOf("", '0') + 462);
                        byte[] table = nameTable;
                        byte first = table[4];
                        byte second = (byte) table[18];
                        Object[] name = new Object[1];
                        hiddenMethodName((byte) first, second, (byte) first, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        cache.put(1979375499, method);
                    }
                    result = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break check;
                    }
                }
                if (result != 957534961) {
                    flowCounterMirror = (flowCounter + 29) % 128;
                } else {
                    flagged = false;
                }
                Boolean flag;
                try {
                    flag = flagged;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                flowCounterMirror = (flowCounter + 85) % 128;
                return flag;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatch case 5, reached from access$4400 and checkByDispatch. The flag starts false and is
     * set only when the reflected return differs from 957534961, which gives the same outcome as
     * the other checks.
     */
    private static Object checkFive(Object[] args) {
        try {
            boolean flagged = false;
            Object[] spanArgs = new Object[2];
            Tracer tracer = (Tracer) (spanArgs[0] = (Tracer) args[0]);
            Context context = (Context) args[1];
            spanArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.BuildConfig;
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs, 1662602453,
                    -1662602452, System.identityHashCode(tracer));
            Throwable failure;
            check: {
                int result;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = 957534961;
                    callArgs[0] = context;
                    Map cache = HiddenClasses.methodCache;
                    Object method = cache.get(-1431620022);
                    if (method == null) {
                        Class type = (Class) HiddenClasses.load(View.MeasureSpec.makeMeasureSpec(0, 0) + 31,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 397 - MotionEvent.axisFromString(""));
                        byte[] table = nameTable;
                        byte first = table[4];
                        byte second = (byte) table[18];
                        Object[] name = new Object[1];
                        hiddenMethodName((byte) first, second, (byte) first, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        cache.put(-1431620022, method);
                    }
                    result = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break check;
                    }
                }
                if (result != 957534961) {
                    flowCounterMirror = (flowCounter + 113) % 128;
                    flagged = true;
                }
                Boolean flag;
                try {
                    flag = flagged;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                flowCounter = (flowCounterMirror + 77) % 128;
                return flag;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Performs the echo test with a reflected method found through its own class index and mask,
     * using nameTable entries 4 and 18. checkSix is reached through valuesCheck, the dispatch
     * default.
     */
    private static Boolean checkSix(Tracer tracer, Context context) throws Exception {
        try {
            Tracer.Span span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                    com.welrorel.protection.model.setOnFocusChangeListener.setContentView}, 1662602453, -1662602452,
                    System.identityHashCode(tracer));
            Throwable failure;
            check: {
                boolean flagged;
                int result;
                try {
                    Object[] callArgs = new Object[2];
                    Integer expected = 957534961;
                    flagged = true;
                    callArgs[1] = expected;
                    callArgs[0] = context;
                    Map cache = HiddenClasses.methodCache;
                    Object method = cache.get(621879561);
                    if (method == null) {
                        int typeIndex = Color.alpha(0) + 40;
                        char typeMask = (char) (View.MeasureSpec.getSize(0) + 27231);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class type = (Class) HiddenClasses.load(typeIndex, typeMask,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 998);
                        byte[] table = nameTable;
                        byte first = table[4];
                        byte second = (byte) table[18];
                        Object[] name = new Object[1];
                        hiddenMethodName((byte) first, second, (byte) first, name);
                        method = type.getMethod((String) name[0], Context.class, int.class);
                        cache.put(621879561, method);
                    }
                    result = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable thrown) {
                    try {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    } catch (Throwable rethrown) {
                        failure = rethrown;
                        break check;
                    }
                }
                if (result != 957534961) {
                    int step = flowCounter + 99;
                    flowCounterMirror = step % 128;
                    if (step % 2 == 0) {
                        flagged = false;
                    }
                } else {
                    flowCounter = (flowCounterMirror + 33) % 128;
                    flagged = false;
                }
                Boolean flag;
                try {
                    flag = flagged;
                } catch (Throwable thrown) {
                    failure = thrown;
                    break check;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                flowCounterMirror = (flowCounter + 89) % 128;
                return flag;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a Settings.Secure string whose name is decoded at run time. Defaults.dispatch receives
     * the value with "" as its second argument, and that returned value is the result. The two
     * branches differ only in how the name length is derived from ViewConfiguration.
     */
    private static String readSecondSetting(Tracer tracer, ContentResolver resolver) {
        try {
            int step = flowCounterMirror + 69;
            flowCounter = step % 128;
            Tracer.Span span;
            Throwable failure;
            read: {
                String setting;
                if (step % 2 != 0) {
                    span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                            com.welrorel.protection.model.setOnFocusChangeListener.Protection}, 1662602453, -1662602452,
                            System.identityHashCode(tracer));
                    try {
                        int[] nameData = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int nameLength = 54 % (zoomControlsTimeout < 1L ? -1 : zoomControlsTimeout == 1L ? 0 : 1);
                        Object[] settingArgs = new Object[2];
                        Object[] name = new Object[1];
                        decodeString(nameData, nameLength, name);
                        settingArgs[0] = Settings.Secure.getString(resolver, ((String) name[0]).intern());
                        settingArgs[1] = "";
                        setting = (String) Defaults.dispatch(settingArgs, 1579935617, -1579935617,
                                (int) System.currentTimeMillis());
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break read;
                    }
                    Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                            System.identityHashCode(span));
                    return setting;
                }
                span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                        com.welrorel.protection.model.setOnFocusChangeListener.Protection}, 1662602453, -1662602452,
                        System.identityHashCode(tracer));
                try {
                    int[] nameData = {};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int nameLength = 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    Object[] settingArgs = new Object[2];
                    Object[] name = new Object[1];
                    decodeString(nameData, nameLength, name);
                    settingArgs[0] = Settings.Secure.getString(resolver, ((String) name[0]).intern());
                    settingArgs[1] = "";
                    setting = (String) Defaults.dispatch(settingArgs, 1579935617, -1579935617,
                            (int) System.currentTimeMillis());
                } catch (Throwable thrown) {
                    failure = thrown;
                    break read;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                return setting;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatch case 2. Reads one string from the given source under a span, so a failure in the
     * source still hands the span back before it is rethrown.
     */
    private static String readProtectedString(Tracer tracer, com.welrorel.protection.functional.ProtectionException source) {
        try {
            int step = flowCounterMirror + 119;
            flowCounter = step % 128;
            Tracer.Span span;
            Throwable failure;
            read: {
                if (step % 2 == 0) {
                    span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                            com.welrorel.protection.model.setOnFocusChangeListener.protection}, 1662602453, -1662602452,
                            System.identityHashCode(tracer));
                    String value;
                    try {
                        value = (String) source.Protection();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break read;
                    }
                    Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                            System.identityHashCode(span));
                    flowCounter = (flowCounterMirror + 117) % 128;
                    return value;
                }
                span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                        com.welrorel.protection.model.setOnFocusChangeListener.protection}, 1662602453, -1662602452,
                        System.identityHashCode(tracer));
                try {
                    String value = (String) source.Protection();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break read;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                throw null;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a string from the source under its own span label, and returns the value after the
     * span is handed back.
     */
    static String readSelfSource(Tracer tracer, com.welrorel.protection.functional.ProtectionException source) {
        flowCounter = (flowCounterMirror + 119) % 128;
        Tracer.Span span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                com.welrorel.protection.model.setOnFocusChangeListener.InternalFailureException}, 1662602453, -1662602452,
                System.identityHashCode(tracer));
        String value;
        try {
            value = (String) source.Protection();
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                System.identityHashCode(span));
        flowCounterMirror = (flowCounter + 103) % 128;
        return value;
    }

    /**
     * Returns the device serial. Build.getSerial is used only when the decoded permission is
     * granted and the SDK is 26 or newer, which is the level where that API exists. A
     * SecurityException from it gives "". When the permission is denied or the SDK is older,
     * Build.SERIAL is used instead. Both values pass through Defaults with "" as the second
     * argument.
     */
    static String readSerial(Tracer tracer, Context context) {
        try {
            int step = flowCounterMirror + 73;
            flowCounter = step % 128;
            Tracer.Span span;
            Throwable failure;
            traced: {
                legacy: {
                    if (step % 2 != 0) {
                        span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                                com.welrorel.protection.model.setOnFocusChangeListener.setFadingEdgeLength}, 1662602453,
                                -1662602452, System.identityHashCode(tracer));
                        try {
                            int[] permissionData = {};
                            int permissionLength = 79 / (android.os.Process.myTid() / 43);
                            Object[] permission = new Object[1];
                            decodeString(permissionData, permissionLength, permission);
                            if (context.checkCallingOrSelfPermission(((String) permission[0]).intern()) == -1) {
                                break legacy;
                            }
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break traced;
                        }
                    } else {
                        span = (Tracer.Span) Tracer.dispatch(new Object[]{tracer,
                                com.welrorel.protection.model.setOnFocusChangeListener.setFadingEdgeLength}, 1662602453,
                                -1662602452, System.identityHashCode(tracer));
                        try {
                            int[] permissionData = {};
                            int permissionLength = (android.os.Process.myTid() >> 22) + 35;
                            Object[] permission = new Object[1];
                            decodeString(permissionData, permissionLength, permission);
                            if (context.checkCallingOrSelfPermission(((String) permission[0]).intern()) == -1) {
                                break legacy;
                            }
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break traced;
                        }
                    }
                    flowCounter = (flowCounterMirror + 81) % 128;
                    try {
                        // Build.getSerial exists only from API 26, so older releases take the
                        // legacy path and read Build.SERIAL.
                        if (Build.VERSION.SDK_INT < 26) {
                            break legacy;
                        }
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break traced;
                    }
                    flowCounter = (flowCounterMirror + 61) % 128;
                    String serial;
                    read: {
                        try {
                            try {
                                serial = (String) Defaults.dispatch(new Object[]{Build.getSerial(), ""},
                                        1579935617, -1579935617, (int) System.currentTimeMillis());
                                break read;
                            } catch (SecurityException denied) {}
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break traced;
                        }
                        Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                                System.identityHashCode(span));
                        return "";
                    }
                    Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                            System.identityHashCode(span));
                    int next = flowCounter + 57;
                    flowCounterMirror = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return serial;
                }
                String serial;
                try {
                    serial = (String) Defaults.dispatch(new Object[]{Build.SERIAL, ""}, 1579935617, -1579935617,
                            (int) System.currentTimeMillis());
                } catch (Throwable thrown) {
                    failure = thrown;
                    break traced;
                }
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
                return serial;
            }
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                failure.addSuppressed(suppressed);
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatch case 6. Returns Debug.getLoadedClassCount, or -1 when that call throws a
     * RuntimeException. The span is handed back on both paths before the method returns.
     */
    private static Object loadedClassCount(Object[] args) {
        Object[] spanArgs = new Object[2];
        Tracer tracer = (Tracer) (spanArgs[0] = (Tracer) args[0]);
        flowCounter = (flowCounterMirror + 67) % 128;
        spanArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.registerForContextMenu;
        Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs, 1662602453,
                -1662602452, System.identityHashCode(tracer));
        Integer fallback;
        count: {
            Integer count;
            try {
                try {
                    count = Debug.getLoadedClassCount();
                } catch (RuntimeException e) {
                    fallback = -1;
                    break count;
                }
            } catch (Throwable e) {
                try {
                    Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                            System.identityHashCode(span));
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                    System.identityHashCode(span));
            int step = flowCounterMirror + 105;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return count;
        }
        Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                System.identityHashCode(span));
        return fallback;
    }

    /**
     * Dispatch case 1. Reads the model array from the source under a span, and hands the span back
     * even when the source throws.
     */
    private static Object drawablesOf(Object[] args) {
        Object[] spanArgs = new Object[2];
        Tracer tracer = (Tracer) (spanArgs[0] = (Tracer) args[0]);
        com.welrorel.protection.functional.ProtectionException source = (com.welrorel.protection.functional.ProtectionException) args[1];
        flowCounterMirror = (flowCounter + 35) % 128;
        spanArgs[1] = com.welrorel.protection.model.setOnFocusChangeListener.setVerticalScrollbarPosition;
        Tracer.Span span = (Tracer.Span) Tracer.dispatch(spanArgs, 1662602453,
                -1662602452, System.identityHashCode(tracer));
        com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[] modelArrays;
        try {
            modelArrays = (com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[]) source.Protection();
        } catch (Throwable e) {
            try {
                Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                        System.identityHashCode(span));
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.Span.dispatch(new Object[]{span}, 1708576186, -1708576186,
                System.identityHashCode(span));
        flowCounter = (flowCounterMirror + 41) % 128;
        return modelArrays;
    }

    /**
     * Only stores its arguments. It is private and is called only from dispatch case 3, which
     * supplies the tracer-bound checks and sources.
     */
    private ProtectionException(Context context, Resources resources, PackageManager packageManager,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> firstCheck,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> secondCheck,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> thirdCheck,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> fourthCheck,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> fifthCheck,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.functional.registerForContextMenu<Boolean, Exception>> sixthCheck,
            com.welrorel.protection.functional.ProtectionException<String> secureSettingSource,
            com.welrorel.protection.functional.ProtectionException<String> accountSource,
            com.welrorel.protection.functional.ProtectionException<String> sessionSource,
            com.welrorel.protection.functional.ProtectionException<String> deviceStringSource,
            com.welrorel.protection.functional.ProtectionException<Integer> classCountSource,
            com.welrorel.protection.functional.ProtectionException<com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[]> modelArraySource,
            Tracer tracer) {
        this.context = context;
        this.resources = resources;
        this.packageManager = packageManager;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.thirdCheck = thirdCheck;
        this.fourthCheck = fourthCheck;
        this.fifthCheck = fifthCheck;
        this.sixthCheck = sixthCheck;
        this.secureSettingSource = secureSettingSource;
        this.accountSource = accountSource;
        this.sessionSource = sessionSource;
        this.deviceStringSource = deviceStringSource;
        this.classCountSource = classCountSource;
        this.modelArraySource = modelArraySource;
        this.tracer = tracer;
    }

    /**
     * Dispatch case 10, reached from access$4000. Returns the wrapped signature array for the
     * PackageInfo in args[0].
     */
    private static Object signatureViewOf(Object[] args) {
        PackageInfo info = (PackageInfo) args[0];
        int step = flowCounter + 23;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            signaturesOf(info);
            throw null;
        }
        com.welrorel.protection.functional.setContentView signatures = signaturesOf(info);
        int next = flowCounter + 57;
        flowCounterMirror = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return signatures;
    }

    /**
     * Dispatch case 8, reached from access$3200. Unpacks the tracer and context and runs
     * checkFour. A checked failure leaves through rethrow without being wrapped.
     */
    private static Object acceptCheck(Object[] args) {
        try {
            Tracer tracer = (Tracer) args[0];
            Context context = (Context) args[1];
            int step = flowCounterMirror + 71;
            flowCounter = step % 128;
            int parity = step % 2;
            Boolean flag = checkFour(tracer, context);
            if (parity != 0) {
                int trap = 39 / 0;
            }
            flowCounter = (flowCounterMirror + 17) % 128;
            return flag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatch case 7, reached from access$4900. Returns the first install time of the PackageInfo
     * in args[0].
     */
    private static Object firstInstallTime(Object[] args) {
        PackageInfo info = (PackageInfo) args[0];
        int step = flowCounterMirror + 1;
        flowCounter = step % 128;
        int parity = step % 2;
        Long installTime = readFirstInstallTime(info);
        if (parity != 0) {
            int trap = 38 / 0;
        }
        int next = flowCounterMirror + 55;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 18 / 0;
        }
        return installTime;
    }

    /**
     * Dispatch default, reached from access$3000 with selector sum 0. Runs checkSix with the
     * tracer and context from args.
     */
    private static Object valuesCheck(Object[] args) {
        try {
            Tracer tracer = (Tracer) args[0];
            Context context = (Context) args[1];
            int step = flowCounterMirror + 55;
            flowCounter = step % 128;
            int parity = step % 2;
            Boolean flag = checkSix(tracer, context);
            if (parity != 0) {
                int trap = 98 / 0;
            }
            return flag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Sets the block key and the three stream key parts. The static initializer calls this after
     * both string tables are set and before the first decode.
     */
    static void initKeys() {
        blockKey = new int[]{};
        streamKeyLong = 3194328089788154741L;
        streamKeyInt = 803210101;
        streamKeyChar = '\uf109';
    }

    /**
     * Bridge to dispatch case 6, since -2053545160 + 2053545166 = 6, which returns the loaded
     * class count for the tracer.
     */
    static Integer access$2200(Tracer tracer) {
        int step = flowCounter + 79;
        flowCounterMirror = step % 128;
        int parity = step % 2;
        Object[] args = {tracer};
        long currentTimeMillis = System.currentTimeMillis();
        if (parity == 0) {
            Integer count = (Integer) dispatch(args, -2053545160, 2053545166, (int) currentTimeMillis);
            throw null;
        }
        return (Integer) dispatch(args, -2053545160, 2053545166, (int) currentTimeMillis);
    }

    /**
     * Bridge that calls checkThree directly rather than through dispatch, and passes checked
     * failures on through rethrow.
     */
    static Boolean access$2300(Tracer tracer) {
        try {
            int step = flowCounter + 121;
            flowCounterMirror = step % 128;
            int parity = step % 2;
            Boolean flag = checkThree(tracer);
            if (parity == 0) {
                int trap = 52 / 0;
            }
            flowCounter = (flowCounterMirror + 11) % 128;
            return flag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bridge to dispatch case 1, since -1568007456 + 1568007457 = 1, which reads the model array
     * from the source.
     */
    static com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[] access$2500(Tracer tracer,
            com.welrorel.protection.functional.ProtectionException source) {
        flowCounter = (flowCounterMirror + 97) % 128;
        com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[] modelArrays = (com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[]) dispatch(new Object[]{tracer,
                source}, -1568007456, 1568007457, (int) System.currentTimeMillis());
        int step = flowCounterMirror + 115;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return modelArrays;
    }

    /**
     * Bridge to dispatch case 2, since 1865340120 - 1865340118 = 2, which reads a string from the
     * source under a span.
     */
    static String access$2600(Tracer tracer, com.welrorel.protection.functional.ProtectionException source) {
        return (String) dispatch(new Object[]{tracer, source}, 1865340120, -1865340118, (int) System.currentTimeMillis());
    }

    /**
     * Bridge to the instance's loadApplicationInfo. NameNotFoundException leaves through rethrow
     * without being wrapped.
     */
    static ApplicationInfo access$2800(ProtectionException collector, String packageName) {
        try {
            flowCounterMirror = (flowCounter + 45) % 128;
            ApplicationInfo info = collector.loadApplicationInfo(packageName);
            int step = flowCounterMirror + 49;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return info;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bridge to the instance's loadPackageInfo, which uses the permissions and signatures flags.
     */
    static PackageInfo access$2900(ProtectionException collector, String packageName) {
        try {
            int step = flowCounter + 5;
            flowCounterMirror = step % 128;
            int parity = step % 2;
            PackageInfo info = collector.loadPackageInfo(packageName);
            if (parity == 0) {
                int trap = 61 / 0;
            }
            flowCounterMirror = (flowCounter + 71) % 128;
            return info;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bridge to dispatch with a selector sum of 0, which takes the default branch and runs
     * checkSix.
     */
    static Boolean access$3000(Tracer tracer, Context context) {
        return (Boolean) dispatch(new Object[]{tracer, context}, 715870628, -715870628,
                (int) System.currentTimeMillis());
    }

    /**
     * Bridge to dispatch case 8, since 390054696 - 390054688 = 8, which runs checkFour.
     */
    static Boolean access$3200(Tracer tracer, Context context) {
        return (Boolean) dispatch(new Object[]{tracer, context}, 390054696, -390054688,
                (int) System.currentTimeMillis());
    }

    /**
     * Bridge that calls checkTwo directly rather than through dispatch.
     */
    static Boolean access$3300(Tracer tracer, Context context) {
        try {
            int step = flowCounter + 105;
            flowCounterMirror = step % 128;
            if (step % 2 == 0) {
                checkTwo(tracer, context);
                throw null;
            }
            return checkTwo(tracer, context);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bridge to signatureDigest for one Signature.
     */
    static com.welrorel.protection.model.setVerticalScrollbarThumbDrawable access$3400(Signature signature) {
        flowCounterMirror = (flowCounter + 97) % 128;
        com.welrorel.protection.model.setVerticalScrollbarThumbDrawable digest = signatureDigest(signature);
        int step = flowCounterMirror + 31;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 74 / 0;
        }
        return digest;
    }

    /**
     * Bridge to fileDigest for one File.
     */
    static com.welrorel.protection.functional.setContentView access$3500(File file) {
        int step = flowCounter + 1;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            fileDigest(file);
            throw null;
        }
        return fileDigest(file);
    }

    /**
     * Bridge to sourceDigest, which hashes the app's source file.
     */
    static com.welrorel.protection.functional.setContentView access$3600(ApplicationInfo info) {
        int step = flowCounter + 3;
        flowCounterMirror = step % 128;
        int parity = step % 2;
        com.welrorel.protection.functional.setContentView digest = sourceDigest(info);
        if (parity == 0) {
            int trap = 66 / 0;
        }
        return digest;
    }

    /**
     * Bridge to versionName.
     */
    static com.welrorel.protection.functional.setContentView access$3700(PackageInfo info) {
        flowCounter = (flowCounterMirror + 59) % 128;
        com.welrorel.protection.functional.setContentView name = versionName(info);
        int step = flowCounter + 117;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * Bridge to lastUpdateTime.
     */
    static Long access$3800(PackageInfo info) {
        int step = flowCounterMirror + 61;
        flowCounter = step % 128;
        int parity = step % 2;
        Long updateTime = lastUpdateTime(info);
        if (parity != 0) {
            int trap = 38 / 0;
        }
        return updateTime;
    }

    /**
     * Bridge to permissionsDigest, which gives "" when requestedPermissions is null.
     */
    static String access$3900(PackageInfo info) {
        int step = flowCounterMirror + 17;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            permissionsDigest(info);
            throw null;
        }
        return permissionsDigest(info);
    }

    /**
     * Bridge to dispatch case 10, since -1339906378 + 1339906388 = 10, which wraps the signature
     * array.
     */
    static com.welrorel.protection.functional.setContentView access$4000(PackageInfo info) {
        return (com.welrorel.protection.functional.setContentView) dispatch(new Object[]{info}, -1339906378, 1339906388,
                (int) System.currentTimeMillis());
    }

    /**
     * Bridge to dispatch case 9, since 1259330543 - 1259330534 = 9, which applies the step to the
     * public source file.
     */
    static com.welrorel.protection.functional.setContentView access$4100(ApplicationInfo info,
            com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable step) {
        int counter = flowCounterMirror + 113;
        flowCounter = counter % 128;
        int parity = counter % 2;
        Object[] args = {info, step};
        int selector = (int) System.currentTimeMillis();
        com.welrorel.protection.functional.setContentView view;
        if (parity != 0) {
            view = (com.welrorel.protection.functional.setContentView) dispatch(args, 1259330543, -1259330534, selector);
            int trap = 32 / 0;
        } else {
            view = (com.welrorel.protection.functional.setContentView) dispatch(args, 1259330543, -1259330534, selector);
        }
        return view;
    }

    /**
     * Bridge to readSerial.
     */
    static String access$4200(Tracer tracer, Context context) {
        int step = flowCounter + 103;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            readSerial(tracer, context);
            throw null;
        }
        return readSerial(tracer, context);
    }

    /**
     * Bridge to readSelfSource.
     */
    static String access$4300(Tracer tracer, com.welrorel.protection.functional.ProtectionException source) {
        int step = flowCounter + 95;
        flowCounterMirror = step % 128;
        int parity = step % 2;
        String value = readSelfSource(tracer, source);
        if (parity == 0) {
            int trap = 83 / 0;
        }
        return value;
    }

    /**
     * Bridge to dispatch case 5, since -311831186 + 311831191 = 5, which runs checkFive.
     */
    static Boolean access$4400(Tracer tracer, Context context) {
        flowCounterMirror = (flowCounter + 123) % 128;
        Boolean flag = (Boolean) dispatch(new Object[]{tracer, context}, -311831186, 311831191,
                (int) System.currentTimeMillis());
        int step = flowCounterMirror + 91;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return flag;
    }

    /**
     * Bridge that calls checkOne directly, with checked failures passed on through rethrow.
     */
    static Boolean access$4500(Tracer tracer, Context context) {
        try {
            flowCounter = (flowCounterMirror + 37) % 128;
            Boolean flag = checkOne(tracer, context);
            flowCounter = (flowCounterMirror + 71) % 128;
            return flag;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bridge to dispatch case 4, since -1634533978 + 1634533982 = 4, which reads the secure
     * setting.
     */
    static String access$4600(Tracer tracer, ContentResolver resolver) {
        return (String) dispatch(new Object[]{tracer, resolver}, -1634533978, 1634533982,
                (int) System.currentTimeMillis());
    }

    /**
     * Bridge to encodeBytes.
     */
    static byte[] access$4700(String text) {
        flowCounter = (flowCounterMirror + 69) % 128;
        byte[] bytes = encodeBytes(text);
        int step = flowCounterMirror + 7;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    /**
     * Bridge to versionCode.
     */
    static Integer access$4800(PackageInfo info) {
        int step = flowCounterMirror + 33;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            versionCode(info);
            throw null;
        }
        return versionCode(info);
    }

    /**
     * Bridge to dispatch case 7, since 1785529859 - 1785529852 = 7, which returns the first
     * install time.
     */
    static Long access$4900(PackageInfo info) {
        return (Long) dispatch(new Object[]{info}, 1785529859, -1785529852, (int) System.currentTimeMillis());
    }

    /**
     * Bridge to signatureList.
     */
    static Iterable access$5000(Signature[] signatures) {
        int step = flowCounter + 45;
        flowCounterMirror = step % 128;
        if (step % 2 == 0) {
            signatureList(signatures);
            throw null;
        }
        return signatureList(signatures);
    }

    /**
     * Dispatch route to case 9 that skips the counter updates made by access$4100.
     */
    private static com.welrorel.protection.functional.setContentView publicSourceByDispatch(ApplicationInfo info,
            com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable step) {
        return (com.welrorel.protection.functional.setContentView) dispatch(new Object[]{info, step}, 1259330543,
                -1259330534, (int) System.currentTimeMillis());
    }

    /**
     * Dispatch route to case 5 that skips the counter updates made by access$4400.
     */
    private static Boolean checkByDispatch(Tracer tracer, Context context) throws Exception {
        return (Boolean) dispatch(new Object[]{tracer, context}, -311831186, 311831191,
                (int) System.currentTimeMillis());
    }

    private static Integer classCountByDispatch(Tracer tracer) {
        return (Integer) dispatch(new Object[]{tracer}, -2053545160, 2053545166, (int) System.currentTimeMillis());
    }

    private static com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[] drawablesByDispatch(Tracer tracer,
            com.welrorel.protection.functional.ProtectionException source) {
        return (com.welrorel.protection.model.setHorizontalScrollbarThumbDrawable[]) dispatch(new Object[]{tracer, source},
                -1568007456, 1568007457, (int) System.currentTimeMillis());
    }

    /**
     * Entry point. The selector pair sums to 3, so dispatch builds the instance with all its
     * checks and sources bound to the given tracer. The six arguments must keep this order, since
     * case 3 reads them by position.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    static com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable<com.welrorel.protection.model.values, com.welrorel.protection.model.setFadingEdgeLength> create(Context context,
            ContentResolver resolver, Resources resources, PackageManager packageManager, AccountManager accountManager,
            Tracer tracer) {
        return (com.welrorel.protection.functional.setVerticalScrollbarTrackDrawable) dispatch(new Object[]{context,
                resolver, resources, packageManager, accountManager, tracer}, -737691119, 737691122,
                (int) System.currentTimeMillis());
    }

    // Builds a hidden method name from the method name table.
    private static String methodName(byte base, byte half, short start) {
        // Produces 2 × half + 1 bytes. The first byte is 106 - base, and each later byte adds the
        // next table delta, read from index start + 5 onward. With a null table, start + 4 is
        // added to the first byte and the loop then fails on the first delta read. Bytes become
        // characters through the String(byte[], int) constructor with a zero high byte.
        byte[] table = methodNameTable;
        int position = start + 4;
        int last = half * 2;
        int value = 106 - base;
        byte[] bytes = new byte[last + 1];
        int index;
        if (table == null) {
            value += position;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                return new String(bytes, 0);
            }
            position++;
            value += table[position];
            index = next;
        }
    }

    // Builds a hidden method name from the name table.
    private static void hiddenMethodName(int base, short start, int half, Object[] out) {
        // Produces 5 × half + 11 bytes. The first byte is base × 32 + 66, and each later byte adds
        // table[position] + 9, with position starting at start × 15 + 4. As in methodName, each
        // byte becomes one character with a zero high byte, and the result is placed in out[0].
        int scaled = half * 5;
        int position = start * 15 + 4;
        byte[] table = nameTable;
        int value = base * 32 + 66;
        byte[] bytes = new byte[scaled + 11];
        int last = scaled + 10;
        int index;
        if (table == null) {
            int previous = position;
            position++;
            value = previous + last + 9;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                out[0] = new String(bytes, 0);
                return;
            }
            byte delta = table[position];
            position++;
            value = value + delta + 9;
            index = next;
        }
    }

    /**
     * Sets the name table and its seed. The static initializer calls this after the decode
     * counters are set and before initKeys.
     */
    static void initStringTableA() {
        nameTable = new byte[]{};
        nameSeed = 101;
    }

    /**
     * Sets the method-name table and its seed. This is the first initializer to run, since every
     * decode path builds method names from this table.
     */
    static void initStringTableC() {
        methodNameTable = new byte[]{};
        methodNameSeed = 184;
    }

    /**
     * Rethrows any throwable, checked or not, without wrapping it, because the unchecked generic
     * cast lets checked exceptions pass. It never returns normally. Its RuntimeException return
     * type lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
