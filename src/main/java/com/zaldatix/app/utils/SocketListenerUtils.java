/*
 * Manages one Socket.IO client held by a lazily created instance. init only builds the socket.
 * onConnect builds a fresh one, subscribes it to the transcode callback event and connects it, and
 * onDisconnect closes it and drops all its listeners. isConnect and onDisconnect use the current
 * socket, so init or onConnect must run first.
 */
package com.zaldatix.app.utils;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.zaldatix.app.data.api.ApiClient;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketListenerUtils {
    private static SocketListenerUtils objInstance;
    private Socket mSocket;

    private static MessageListener mListener;

    private SocketListenerUtils() {

    }

    public static SocketListenerUtils getInstance() {
        if (objInstance == null) {
            objInstance = new SocketListenerUtils();
        }
        return objInstance;
    }

    public void init() {
        try {
            mSocket = IO.socket(ApiClient.serverUrl("http://203.0.113.10:3000"));
        } catch (URISyntaxException e) {
            Log.e("TayApp", e.getMessage());
        }
    }

    public boolean isConnect() {
        return mSocket.connected();
    }

    public void onConnect(String urlData) {

        try {
            mSocket = IO.socket(ApiClient.serverUrl("http://203.0.113.10:3000"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // The listener is attached before connect so no event can arrive unhandled; the null
        // checks skip both steps when no socket has ever been built.
        if (mSocket != null)
            mSocket.on("transcode-channel:App\\Events\\TranscodeCallBackEvent", onMessageListener);

        if (mSocket != null) {
            mSocket.connect();
        }
    }

    public void onDisconnect() {
        mSocket.disconnect();
        mSocket.off();
    }

    private Emitter.Listener onMessageListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Expects the first argument to be a JSON object holding
            // transcode_data.request_correlator; a missing field is caught and printed, while any
            // other argument type throws ClassCastException.
            JSONObject jsonObj = (JSONObject) args[0];

            try {
                JSONObject transcodeData = jsonObj.getJSONObject("transcode_data");
                String requestCorrelator = transcodeData.getString("request_correlator");
                Log.e("trancode data ", "====== " + requestCorrelator);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stored in a static field, so it is shared by every instance and kept until replaced.
     */
    public static void bindListener(MessageListener listener) {
        mListener = listener;
    }

    public interface MessageListener{
        void receivedMessage(String videoUrl, String urlVideo, String thumb, String year);
    }
}
