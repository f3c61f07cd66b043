/*
 * WorkManager worker that, when run, subscribes a socket.io client to up to two server channels
 * and turns the events it receives into notifications. doWork first calls connectCallback, which
 * subscribes only when a request correlator is stored in preferences. It then calls notiCallback,
 * which reuses that socket or creates one, and subscribes to the channel of the "user_id" input.
 * Both subscriptions share the mSocket field. doWork reports success right after starting the
 * connections, without waiting for any event.
 */
package com.zaldatix.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.zaldatix.app.data.api.ApiClient;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBackWorkerUtil extends Worker {
    /**
     * Created by whichever subscribe method runs first; notiCallback reuses it, so both channels
     * can share one client.
     */
    private Socket mSocket = null;

    public CallBackWorkerUtil(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("dowork ", "==== " + getInputData().getString("user_id"));
        connectCallback();
        notiCallback(getInputData().getString("user_id"));
        return Worker.Result.success();
    }

    // callback for socketio
    private void connectCallback() {
        String corrId = PreferenceUtils.getObjInstance().getRequestCorrelator();
        Log.e("request correlator ", "===== " + corrId);
        // With an empty or missing correlator no transcode channel is subscribed, and mSocket
        // stays null for notiCallback to create.
        if (!TextUtils.isEmpty(corrId)) {
            try {
                mSocket = IO.socket(ApiClient.serverUrl("http://203.0.113.10:3000"));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // The event name joins the prefix, the correlator and the event class, so correlator
            // "abc" gives "transcode-channel-abc:App\Events\TranscodeCallBackEvent" (the doubled
            // backslash in the literal is one backslash).
            mSocket.on("transcode-channel-" + corrId + ":App\\Events\\TranscodeCallBackEvent", onMessageListener);
            mSocket.connect();
            Log.e("connect flag ", "===== " + mSocket.connected());
        }
    }

    // callback for noti
    private void notiCallback(String tayUserUid) {
        // A user id of "0" is treated like a missing one, and no notification channel is
        // subscribed.
        if (!TextUtils.isEmpty(tayUserUid) && !tayUserUid.equals("0")) {
            // A client is created here only when connectCallback did not create one.
            if (mSocket == null) {
                try {
                    mSocket = IO.socket(ApiClient.serverUrl("http://203.0.113.10:3000"));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            mSocket.on("notification-channel-" + tayUserUid + ":App\\Events\\NotificationEvent", onNotiMessageListener);
            mSocket.connect();
            Log.e("noti connect flag ", "======= " + mSocket.connected());
        }
    }

    /**
     * Expects the first event argument to be a JSON object with status, request_correlator,
     * video_id and poster_path. The correlator and poster path are read but not used, yet a
     * missing one still makes getString throw, which aborts the handler before any notification.
     */
    private Emitter.Listener onMessageListener = args -> {
        Log.e("jsonObject ", "==== " + args);
        JSONObject jsonObject = (JSONObject) args[0];
        Log.e("json data ", "===== " + jsonObject);
        try {
            String status = jsonObject.getString("status");
            jsonObject.getString("request_correlator");
            String videoId = jsonObject.getString("video_id");
            jsonObject.getString("poster_path");
            // video_id arrives as a string, so "42" is parsed to 42 before it is passed on with
            // the status.
            Log.e("videoId ", "===== " + Integer.parseInt(videoId));
            NotificationUtils.showNotification(status, Integer.parseInt(videoId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };

    // noti listener
    private Emitter.Listener onNotiMessageListener = args -> {
        // Reads action_id and video_id as ints and action_name and message as strings, and passes
        // all four to showVideoNotification; any missing key aborts with a printed JSONException.
        JSONObject jsonObject = (JSONObject) args[0];
        Log.e("json data ", "===== " + jsonObject);
        try {
            int action_id = jsonObject.getInt("action_id");
            String action_name = jsonObject.getString("action_name");
            int video_id = jsonObject.getInt("video_id");
            String message = jsonObject.getString("message");
            NotificationUtils.showVideoNotification(action_name, message, action_id, video_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    };
}
