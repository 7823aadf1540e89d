/*
 * Turns heartbeat result messages into broadcasts sent through the VideoManager context. What 5
 * broadcasts success with the result text. What 6, 17 and 9 first stop the service's heartbeat,
 * then broadcast the fail, logout or no-money action.
 */
package heartbeat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.manager.VideoManager;

import com.cysaro.plugin.body.service.HeartBeatService;

public class HeartBeatHandler extends Handler{

	public final HeartBeatService mService;
	
	public HeartBeatHandler(HeartBeatService service){
		mService = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		switch (msg.what) {
		case 5:
			intent.setAction("heart_beat_success");
			intent.putExtra("result", msg.obj.toString());
			break;
		case 6:
			HeartBeatService.stopHeartBeat(mService);
			intent.setAction("heart_beat_fail");
			break;
		case 17:
			HeartBeatService.stopHeartBeat(mService);
			intent.setAction("heart_beat_logout");
			break;
		case 9:
			HeartBeatService.stopHeartBeat(mService);
			intent.setAction("heart_beat_no_money");
			break;
		default:
			break;
		}
		
		// Any other what value still reaches here and broadcasts an intent with no action.
		VideoManager.getInstance().getContext().sendBroadcast(intent);
	}

}
