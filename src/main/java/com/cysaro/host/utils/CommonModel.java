/*
 * Builds two API requests and sends them through the base model, giving each a callback bound to
 * this model so results can come back through the same handler. Each send overwrites requestCode,
 * so release logs only the id of the latest request before the base release runs.
 */
package com.cysaro.host.utils;

import android.os.Handler;

import com.cysaro.host.utils.mode.BaseModel;

import app.host.comm.CommonDiamondsCallback;
import app.host.comm.CommonModelCallback;
import app.api.ApiIds;
import app.api.ApiRequest;
import app.util.CommonUtils;

public class CommonModel extends BaseModel {
	public static final int MSG_NEWEST_ANCHOR = 101201;

	public static final int MSG_NEWEST_ANCHOR_FAILED = 101202;

	public static final int MSG_LATEST_DIAMONDS = 101203;

	public static final int MSG_LATEST_DIAMONDS_FAILED = 101204;

	/**
	 * Holds the id returned by the last sendRequest, and stays empty until the first fetch.
	 */
	public String requestCode = "";

	public CommonModel(Handler handler) {
		super(handler);
	}

	public void fetchNewestAnchors(String userID) {
		CommonModelCallback sessionCallback = new CommonModelCallback(CommonModel.this);
		ApiRequest request = new ApiRequest();
		request.setUrl("spectator/chat/getNewestAnchorsById.do");
		request.put("anchorId", userID);
		request.setType(ApiIds.NEWEST_ANCHORS_BY_ID_ID);
		requestCode = sendRequest(request, sessionCallback);
	}

	public void fetchLatestDiamonds(String userID) {
		ApiRequest request = new ApiRequest();
		request.setUrl("spectator/mine/getLatestDiamonds.do");
		request.setType(ApiIds.LATEST_DIAMONDS_ID);
		// A userID that CommonUtils.isEmpty reports as empty adds no "diamonds" parameter.
		if (!CommonUtils.isEmpty(userID)) {
			request.put("diamonds", userID);
		}
		requestCode = sendRequest(request, new CommonDiamondsCallback(CommonModel.this));
	}

	@Override
	public void release() {

		logInfo(requestCode);

		super.release();
	}
}
