/*
 * Stand-in for Firebase Instance ID: gives this install a push token, made once and kept in the
 * application's SharedPreferences. When the system property "push.endpoint" is set (for example
 * http://127.0.0.1:8080/), it long-polls <push.endpoint>push?token=<token> (the server stand-in,
 * stubserver.StubServer) on a daemon thread and hands each push, on the main looper, to the app's
 * service for the action com.google.firebase.MESSAGING_EVENT.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseInstanceId {

    private static volatile FirebaseInstanceId instance;

    private final Context context;
    private String token;
    private FirebaseMessagingService service;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /** One instance per application; a new application (a new test) gets a new one. */
    public static synchronized FirebaseInstanceId getInstance() {
        Context application;
        try {
            // Firebase ties the instance to its default FirebaseApp; this stub ties it to the
            // current Application, found through ActivityThread by reflection.
            application = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.context != application) {
            instance = new FirebaseInstanceId(application);
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
            token = prefs.getString("token", null);
            if (token == null) {
                // Unlike Firebase, which gets the token from its servers and can return null until
                // it arrives, this stub makes a random UUID locally and returns it at once.
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
            String endpoint = System.getProperty("push.endpoint");
            if (endpoint != null) {
                Thread poller = new Thread(() -> poll(endpoint), "push-poll");
                poller.setDaemon(true);
                poller.start();
            }
        }
        return token;
    }

    private void poll(String endpoint) {
        Handler main = new Handler(Looper.getMainLooper());
        while (instance == this) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(endpoint
                        + "push?token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
                connection.setReadTimeout(60000);
                List<Map<String, String>> pushes = new Gson().fromJson(new InputStreamReader(connection.getInputStream(),
                        StandardCharsets.UTF_8), new TypeToken<List<Map<String, String>>>() {}.getType());
                for (Map<String, String> data : pushes) {
                    main.post(() -> deliver(data));
                }
            } catch (Exception e) {
                Log.w("FirebaseInstanceId", "push poll failed: " + e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
            }
        }
    }

    /** Creates the app's messaging service once (base context attached, onCreate), then passes the push. */
    private void deliver(Map<String, String> data) {
        try {
            if (service == null) {
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
                String name = context.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
                service = (FirebaseMessagingService) Class.forName(name).getConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, context);
                service.onCreate();
            }
        } catch (Exception e) {
            throw new IllegalStateException("no messaging service for com.google.firebase.MESSAGING_EVENT", e);
        }
        service.onMessageReceived(new RemoteMessage(data));
    }
}
