/*
 * Receives a Umeng push delivery and rebuilds the message from the intent's "body" extra, which is
 * parsed as JSON. It then reports that message to Umeng's tracker as clicked. A missing body,
 * malformed JSON or tracking failure is caught and only logged.
 */
package com.ixvovan.market.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Custom push message notification process
 *
 */
public class MyPushIntentService extends UmengBaseIntentService {
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);

        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));

            UTrack.getInstance(context).trackMsgClick(msg);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
