/*
 * Drives KonyLibrary's static entry points the way a native app does: initialize, start the
 * KonyMain activity, invoke in headless mode, send a result and exit. KonyLibrary keeps libraryId
 * and initializationStatus in static fields, so each test resets them first. Listener callbacks
 * are posted to the main looper and are seen only after idle() runs it; events records them in
 * order. Error cases are checked by exact exception messages, trailing spaces included.
 */
package com.wellato.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solvavo.android.KonyMain;
import com.solvavo.android.LibraryController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** A native app initializes, starts, invokes headless and exits the library. */
@RunWith(RobolectricTestRunner.class)
public class KonyLibraryTest {

    /**
     * Must be the id KonyLibrary accepts; another id such as "Other" is rejected.
     */
    private static final String APP_ID = "DorberioLib";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private final KonyLibrary.OnLibraryInitializationListener initListener = new KonyLibrary.OnLibraryInitializationListener() {
        @Override
        public void onLibraryInitSuccess(String libraryId) {
            events.add("success:" + libraryId);
        }

        @Override
        public void onLibraryInitFailed(String libraryId, Throwable exception) {
            events.add("failed:" + libraryId);
        }
    };
    private final KonyLibrary.OnLibraryResultListener resultListener =
            (libraryId, result) -> events.add("result:" + libraryId + ":" + result);

    @Before
    public void reset() {
        // Clears the static state an earlier test left, so each test starts with no library
        // initialized.
        KonyLibrary.libraryId = null;
        KonyLibrary.initializationStatus = LibraryController.INIT_STATUS_NONE;
    }

    private static void idle() {
        // Runs all tasks posted to the main looper, which is where initialization and result
        // listeners get called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares the message exactly. fail() throws an AssertionError, which is not an Exception, so
     * a call that does not throw still fails the test.
     */
    private static void assertThrows(String message, ThrowingRunnable call) {
        try {
            call.run();
            fail("expected: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void nativeAppInitializesStartsInvokesAndExits() throws Exception {
        KonyLibrary.initialize(APP_ID, context, initListener);
        // Initialization completes only after the main looper runs; before that, events is empty.
        idle();
        assertEquals("success:" + APP_ID, events.get(0));

        Activity host = Robolectric.setupActivity(Activity.class);
        Hashtable<String, Object> args = new Hashtable<>();
        args.put("k", "v");
        // start launches KonyMain from the host activity and carries the args inside a Bundle
        // extra, stored there under the same libraryArgsKey.
        KonyLibrary.start(APP_ID, host, args, null, resultListener);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(KonyMain.class.getName(), started.getComponent().getClassName());
        assertEquals(args, started.getBundleExtra(KonyLibrary.libraryArgsKey).getSerializable(KonyLibrary.libraryArgsKey));

        KonyLibrary.invokeInHeadlessMode(APP_ID, args, resultListener);
        idle();
        // The headless result is a table whose text includes the passed args, hence the check for
        // "k=v".
        assertTrue(events.get(1), events.get(1).startsWith("result:" + APP_ID + ":") && events.get(1).contains("k=v"));

        Hashtable<String, Object> result = new Hashtable<>();
        result.put("done", true);
        // The result goes to the last result listener with the library id; a Hashtable with one
        // entry prints as {done=true}.
        KonyLibrary.sendLibraryResult(result);
        idle();
        assertEquals("result:" + APP_ID + ":{done=true}", events.get(2));

        // Builds the started KonyMain from the captured intent, so exitLibrary2 has an activity to
        // finish.
        KonyMain library = Robolectric.buildActivity(KonyMain.class, started).setup().get();
        KonyLibrary.exitLibrary2();
        idle();
        assertTrue(library.isFinishing());
    }

    @Test
    public void initializeFromAnotherThreadIsPostedToTheUiThread() throws Exception {
        // Called off the main thread it must not throw; any exception message would land in events
        // and fail the next check.
        Thread app = new Thread(() -> {
            try {
                KonyLibrary.initialize(APP_ID, context, initListener);
            } catch (Exception e) {
                events.add(e.getMessage());
            }
        });
        app.start();
        app.join();
        // Nothing arrives before the looper runs, which shows the work was posted to the main
        // thread rather than run on the caller's thread.
        assertTrue(events.isEmpty());
        idle();
        assertEquals("success:" + APP_ID, events.get(0));
    }

    @Test
    public void argumentAndStateErrorsThrow() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        assertThrows("applicationContext argument is null ", () -> KonyLibrary.initialize(APP_ID, null, initListener));
        assertThrows("Other library does not exits", () -> KonyLibrary.initialize("Other", context, initListener));
        assertThrows("initializationListener argument is null ", () -> KonyLibrary.initialize(APP_ID, context, null));
        assertThrows("initialize API is not called or exception occured in initialize API ",
                () -> KonyLibrary.start(APP_ID, host, null, null, resultListener));

        // Without idle() the status stays in progress, which is what the next start call hits.
        KonyLibrary.initialize(APP_ID, context, initListener);
        assertThrows("initialization is in progress for library =  " + APP_ID,
                () -> KonyLibrary.start(APP_ID, host, null, null, resultListener));
        idle();
        // Once one id is initialized, a different id is refused.
        assertThrows("changing libraryId is not supported ",
                () -> KonyLibrary.invokeInHeadlessMode("Other", null, resultListener));

        // Forcing the failed status calls the failure listener after idle, and later start calls
        // report the failure.
        KonyLibrary.notifyInitializationStatus(LibraryController.INIT_STATUS_FAILED, new Exception("boom"));
        idle();
        assertEquals("failed:" + APP_ID, events.get(1));
        assertThrows("initialization failed for library  =  " + APP_ID,
                () -> KonyLibrary.start(APP_ID, host, null, null, resultListener));
    }
}
