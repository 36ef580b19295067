package zykj.network;

import android.content.Context;
import android.os.Handler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

    /**
     * Sends a GET on a background thread. The body, read as UTF-8, goes to onFinish; a malformed
     * url, a failed connection or an HTTP error status goes to onError. Both run on the main thread.
     */
    public static void doGet(Context context, final String url, final HttpCallbackStringListener listener) {
        // Built from the context's main looper, so both callbacks run on the main thread, not on
        // the request thread.
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // 10000 ms each: 10 s to connect and 10 s per read; a timeout goes to onError.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // getInputStream throws for an HTTP error status.
                    try (InputStream in = connection.getInputStream()) {
                        final String response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinish(response);
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any Exception thrown from building the URL through reading the body ends up
                    // here.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                } finally {
                    // Null when new URL or openConnection threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
