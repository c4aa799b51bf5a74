/*
 * Exposes static entry points that register a device for push messages with the Neolane SDK and
 * report when a pushed message is opened. Registration validates its inputs, records the brand,
 * and configures the shared Neolane instance with the caller's key and hosts or the built-in ones.
 * It then sends the token with PID, token and Brand attributes asynchronously, and the outcome
 * reaches the caller's Function through callBack. onPushMsgOpened reuses the same static instance,
 * creating it if registration never ran, and reconfigures it with its own arguments before
 * reporting the opening.
 */
package com.dorberio.adobepushnotification;

import android.content.Context;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.neolane.android.v1.Neolane;
import com.neolane.android.v1.NeolaneAsyncRunner;
import com.neolane.android.v1.NeolaneException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PushNotificationFFI {

    /**
     * Shared by both entry points; set on each registration and created lazily by onPushMsgOpened
     * if still null.
     */
    private static Neolane sNeolaneInstance;
    /**
     * Brand of the last registration that passed validation; it is never cleared.
     */
    public static String sBrandName;
    private static String TAG = "PushNotificationFFI";
    /**
     * These defaults apply only when all three configuration arguments to registration are null or
     * empty.
     */
    private static String ADOBE_INTEGRATION_KEY = "YOUR_INTEGRATION_KEY";
    private static String ADOBE_MARKETTING_HOST = "https://push-stage.example/";
    private static String ADOBE_TRACKING_HOST = "https://push-stage.example/";

    public static void registerPushNotificationWithAdobe(String pushNotificationAccountID, String brandName,
                                                         String registrationToken,
                                                         final Function callback,
                                                         String adobeIntegrationKey,String adobeMarkettingHost,
                                                         String adobeTrackingHost) {
        Log.i(TAG,"ACC:::"+pushNotificationAccountID+"\nBrand:::"+brandName+"\nRegistrationToken:::"+registrationToken);
        // All three identifiers must be non-empty; otherwise the method returns without touching
        // sBrandName or invoking the callback, so the caller gets no response at all.
        if (pushNotificationAccountID == null || pushNotificationAccountID.isEmpty() ||
                brandName == null || brandName.isEmpty() ||
                registrationToken == null || registrationToken.isEmpty()) {
            Log.i(TAG,"Either pid or Brand is empty/null");
            return;
        }
        sBrandName = brandName;
        // Fall back to the built-in configuration when none is supplied
        if((adobeIntegrationKey == null || adobeIntegrationKey.isEmpty()) &&
                (adobeMarkettingHost == null || adobeMarkettingHost.isEmpty()) &&
                (adobeTrackingHost == null || adobeTrackingHost.isEmpty())) {
            // Any single supplied value disables this fallback: an empty key with both hosts given
            // keeps the empty key and the given hosts.
            adobeIntegrationKey = ADOBE_INTEGRATION_KEY;
            adobeMarkettingHost = ADOBE_MARKETTING_HOST;
            adobeTrackingHost = ADOBE_TRACKING_HOST;
        }

        // Each registration overwrites the singleton's key and hosts, and a later onPushMsgOpened
        // call replaces them again.
        sNeolaneInstance = Neolane.getInstance();
        sNeolaneInstance.setIntegrationKey(adobeIntegrationKey);
        sNeolaneInstance.setMarketingHost(adobeMarkettingHost);
        sNeolaneInstance.setTrackingHost(adobeTrackingHost);
        NeolaneAsyncRunner neolaneAsyncRunner = new NeolaneAsyncRunner(sNeolaneInstance);
        // Attributes sent with the registration; the device is registered under brandName plus
        // "_Key", so brand Shop gives Shop_Key.
        Map attributeMap = new HashMap();
        attributeMap.put("PID", pushNotificationAccountID);
        attributeMap.put("token", registrationToken);
        attributeMap.put("Brand",brandName);
        Context appContext = KonyMain.getAppContext();
        // Runs asynchronously; each listener branch forwards a message prefixed with its outcome,
        // such as "onComplete::" plus the response, so the script side can tell success from I/O
        // or SDK failures by prefix.
        neolaneAsyncRunner.registerDevice(registrationToken, brandName+"_Key", attributeMap, appContext, new NeolaneAsyncRunner.RequestListener() {
            public void onComplete(String response, Object state) {
                callBack("onComplete::"+response,callback);
                Log.d(TAG,"Successfully Registered123::"+response);
            }

            public void onIOException(IOException e, Object state) {
                callBack("onIOException::"+e.getMessage(),callback);
                Log.d(TAG,"Exception during Registered::"+e.getMessage());
            }

            public void onNeolaneException(NeolaneException e, Object state) {
                callBack("onNeolaneException::"+e.getMessage(),callback);
                Log.d(TAG,"Neolane Exception during Registered::"+e.getMessage());
            }
        });

    }

    /**
     * A null callback is ignored; otherwise the message is the single argument, and any exception
     * from the script function is logged and swallowed so it cannot escape the listener.
     */
    private static void callBack(String message,Function callback) {
        if(callback == null)
            return;
        try {
            callback.execute(new Object[]{message});
        }catch (Exception e) {
            Log.d(TAG,"Exception::callBack::"+e.getMessage());
        }
    }

    /**
     * No fallback applies here: the given key and hosts are set as they are, even when null or
     * empty.
     */
    public static void onPushMsgOpened(String pushNotifID,String deviceToken,String adobeIntegrationKey,String adobeMarkettingHost,String adobeTrackingHost ) {
        try {
            if(sNeolaneInstance == null)
                sNeolaneInstance = Neolane.getInstance() ;
            sNeolaneInstance.setIntegrationKey(adobeIntegrationKey);
            sNeolaneInstance.setMarketingHost(adobeMarkettingHost);
            sNeolaneInstance.setTrackingHost(adobeTrackingHost);
            NeolaneAsyncRunner neolaneAsyncRunner = new NeolaneAsyncRunner(sNeolaneInstance);
            // Nothing is reported when either value is missing; the ID must be a decimal integer,
            // and a NumberFormatException from parseInt is caught below and only logged.
            if(pushNotifID != null && !pushNotifID.isEmpty() && deviceToken != null && !deviceToken.isEmpty()) {
                int pushID = Integer.parseInt(pushNotifID);
                neolaneAsyncRunner.notifyOpening(pushID, deviceToken, new NeolaneAsyncRunner.RequestListener() {
                    @Override
                    public void onComplete(String response, Object state) {
                        Log.i(TAG,"Notification Opening is notified::"+response);
                    }

                    @Override
                    public void onIOException(IOException e, Object state) {
                        Log.i(TAG,"Notification Opening Exception during ::"+e.getMessage());
                    }
                    @Override
                    public void onNeolaneException(NeolaneException e, Object state) {
                        Log.i(TAG,"Neolane Exception during Notification Opening::"+e.getMessage());
                    }
                });
            }
        }catch (Exception e ) {
            Log.d(TAG,"onPushMsgOpened Exception::"+e.getMessage());
        }
    }

}
