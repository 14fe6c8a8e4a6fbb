package com.ixdetia.educationroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.ixdetia.educationroom.room.global.GlobalParams;

/** Stand-in for the 3T classroom module's JoinEducationActivity: the classroom room; it renders nothing, enters when given a room, user, safe key and validity, and reports entering, failing and leaving through RoomManager. */
public class JoinEducationActivity extends Activity {
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SAFE_KEY = "safeKey";
    private static final String EXTRA_TIME_STAMP = "timeStamp";
    private static final String EXTRA_EXPIRES_IN = "expiresIn";
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_CHANNEL_ID = "channelId";
    private boolean entered;

    public static Intent createIntent(Context context, String userId, String safeKey, String timeStamp, int expiresIn, String roomId, long channelId) {
        Intent intent = new Intent(context, JoinEducationActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_SAFE_KEY, safeKey);
        intent.putExtra(EXTRA_TIME_STAMP, timeStamp);
        intent.putExtra(EXTRA_EXPIRES_IN, expiresIn);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String roomId = intent.getStringExtra(EXTRA_ROOM_ID);
        // 本次会话的身份信息，与教室模块其余部分共用
        GlobalParams params = GlobalParams.getInstance();
        params.setUID(intent.getStringExtra(EXTRA_USER_ID));
        params.setSafeKey(intent.getStringExtra(EXTRA_SAFE_KEY));
        params.setTimeStamp(intent.getStringExtra(EXTRA_TIME_STAMP));
        params.setExpires_in(intent.getIntExtra(EXTRA_EXPIRES_IN, 0));
        params.setRoomId(roomId);
        params.setChannelId(intent.getLongExtra(EXTRA_CHANNEL_ID, 0L));

        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("三体云课堂（替身）：教室 " + roomId);
        setContentView(text);
        if (savedInstanceState == null) {
            entered = !TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(params.getUID())
                    && !TextUtils.isEmpty(params.getSafeKey()) && params.getExpires_in() > 0;
            if (entered) {
                RoomManager.getInstance().setRoomEnterSuccess(roomId);
            } else {
                RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_VERIFY_FAILED);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (entered && isFinishing()) {
            RoomManager.getInstance().setRoomExit(getIntent().getStringExtra(EXTRA_ROOM_ID));
        }
    }
}
