/*
 * Replacement for the campaign SDK's request runner (outside code that no registry serves). Each
 * call sends one HTTP POST on a thread of its own and reports the answer to the listener:
 * a device registration (token, user key, attributes as JSON) to <marketing host>/register, an
 * opening (message id, token) to <tracking host>/opening, both with the integration key.
 */
package com.neolane.android.v1;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class NeolaneAsyncRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onNeolaneException(NeolaneException e, Object state);
    }

    private final Neolane neolane;

    public NeolaneAsyncRunner(Neolane neolane) {
        this.neolane = neolane;
    }

    public void registerDevice(String token, String userKey, Map attributes, Context context, RequestListener listener) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("integrationKey", neolane.getIntegrationKey());
        form.put("token", token);
        form.put("userKey", userKey);
        form.put("attributes", new JSONObject(attributes).toString());
        post(neolane.getMarketingHost(), "register", form, listener);
    }

    public void notifyOpening(int messageId, String token, RequestListener listener) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("integrationKey", neolane.getIntegrationKey());
        form.put("id", String.valueOf(messageId));
        form.put("token", token);
        post(neolane.getTrackingHost(), "opening", form, listener);
    }

    private void post(final String host, final String path, final Map<String, String> form, final RequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String response = send(new URL(host.endsWith("/") ? host + path : host + "/" + path), form);
                    listener.onComplete(response, null);
                } catch (NeolaneException e) {
                    listener.onNeolaneException(e, null);
                } catch (IOException e) {
                    listener.onIOException(e, null);
                }
            }
        }, "NeolaneAsyncRunner").start();
    }

    private static String send(URL url, Map<String, String> form) throws IOException, NeolaneException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = read(in);
            if (status >= 400) {
                throw new NeolaneException("HTTP " + status + ": " + answer);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
