package heartbeat;

import com.cysaro.plugin.body.service.HeartBeatService;

import java.util.TimerTask;

/**
 * Each timer tick sends one heartbeat with the service's anchor id and call id.
 */
public class HeartBeatTask extends TimerTask{

	public final HeartBeatService mService;

	public HeartBeatTask(HeartBeatService service) {
		mService = service;
	}

	@Override
	public void run() {
		// A tick sends nothing while the service reports it is not running.
		if(HeartBeatService.isRunning(mService)){
			HeartBeatService.getOneToOneApi(mService).leaveRoom(HeartBeatService.getAnchorId(mService), HeartBeatService.getCallId(mService));
		}
	}

}
