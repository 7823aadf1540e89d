/*
 * Sends profile, avatar, diamond and version-update requests through the base model, each with a
 * callback built around this model, and records the id of whichever request was sent last. The
 * static relay methods let those callbacks post their Messages through this model's handler, and
 * each of the four forwards without any check. release logs the last recorded id.
 */
package com.cysaro.host.utils;

import android.os.Handler;
import android.os.Message;

import com.cysaro.host.utils.mode.BaseModel;

import app.host.comm.DiamondsCallback;
import app.host.comm.ProfileCallback;
import app.host.comm.SessionCallback;
import app.host.comm.UpdateVersionCallback;
import app.host.comm.UserInfoCallback;
import app.api.ApiIds;
import app.api.ApiRequest;
import app.util.CommonUtils;

import java.io.File;

public class UpdateInfoModelImpl extends BaseModel implements SessionCallback {
	public static int REQUEST_CODE_USER_AVATAR = 101115;
	public static int REQUEST_CODE_USER_PROFILE = 101116;
	public static int REQUEST_CODE_PERSON_INFO = 101103;
	public static int REQUEST_CODE_PERSON_EDIT = 101104;
	public static int REQUEST_CODE_PERSON_SAVE = 101105;
	public static int REQUEST_CODE_PERSON_LOAD = 101106;
	public static int STATUS_ACTIVE = 7;
	public static int STATUS_INACTIVE = 8;

	/**
	 * Every send overwrites this, so after several requests it names only the most recent one.
	 */
	public String requestId = "";

	public UpdateInfoModelImpl() {

	}

	@Override
	public void fetchLatestDiamonds() {
		ApiRequest request = new ApiRequest();
		request.setUrl("spectator/mine/getLatestDiamonds.do");
		request.setType(ApiIds.LATEST_DIAMONDS_ID);

		requestId = sendRequest(request, new DiamondsCallback(UpdateInfoModelImpl.this));
	}

	@Override
	public void uploadAvatar(String path) {
		// Uploads the file at path as the "avatar" parameter; path is passed to File as given,
		// with no existence check here.
		ApiRequest uploadRequest = new ApiRequest().setUrl("common/modifySpectatorAvatar.do").put("avatar", new File(path)).setType(ApiIds.MODIFY_AVATAR_ID);
		requestId = sendRequest(uploadRequest, new UserInfoCallback(UpdateInfoModelImpl.this));
	}

	public void getUserInfo(String userID) {
		ApiRequest request = new ApiRequest().setUrl("spectator/mine/personalInfor/viewPersonalInfo.do");
		// A blank userID sends no personId, while ProfileCallback still receives userID as given.
		if (!CommonUtils.isEmpty(userID)) {
			request.put("personId", userID);
		}
		request.setType(ApiIds.VIEW_PERSONAL_INFO_ID);
		requestId = sendRequest(request, new ProfileCallback(UpdateInfoModelImpl.this, userID));
	}

	@Override
	public void release() {

		logInfo(requestId);
	}

	@Override
	public void sendUpdateRequest(ApiRequest request) {
		// The caller builds the whole request, including its URL and type; this method only
		// attaches the update callback and records the id.
		requestId = sendRequest(request, new UpdateVersionCallback(UpdateInfoModelImpl.this));
	}

	public UpdateInfoModelImpl(Handler handler) {
		super(handler);
	}

	/**
	 * Static hooks that let the callbacks post a Message through this model's handler.
	 */
	public static void relayDiamondsMessage(UpdateInfoModelImpl model, Message message) {
		model.sendMessage(message);
	}

	public static void relayErrorMessage(UpdateInfoModelImpl model, Message message) {
		model.sendMessage(message);
	}

	public static void relayExceptionMessage(UpdateInfoModelImpl model, Message message) {
		model.sendMessage(message);
	}

	public static void relayTimeoutMessage(UpdateInfoModelImpl model, Message message) {
		model.sendMessage(message);
	}
}
