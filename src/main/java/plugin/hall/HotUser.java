/*
 * Holds one hall entry read from a JSON object, with a getter and setter for each field. Every key
 * is read with an opt call, so a missing key gives an empty string or 0 instead of an exception.
 * Several fields take their value from keys with other names, such as live_id, id and ry_id.
 */
package plugin.hall;

import org.json.JSONException;
import org.json.JSONObject;

public class HotUser {

	public String age;// 年龄
	public String temperament;// 气质
	/**
	 * Filled from the live_id key.
	 */
	public String liveUrl;
	public String signature;// 签名
	public String nickname;// 昵称
	/**
	 * Filled from live_status and kept apart from liveFlag.
	 */
	public int status;
	/**
	 * Kept as the raw string from single_chat_price, not parsed as a number.
	 */
	public String price;// 私聊价格
	public String imgUrl;// 头像
	public String miniAvatar;// 迷你头像
	/**
	 * Filled from the id key, while rcId below comes from ry_id.
	 */
	public String userId;// 用戶ID
	public String rcId;
	public int sex;//性别
	/**
	 * Filled from isLive. Only the value 1 makes isLive() return true.
	 */
	public int liveFlag;
	
	public HotUser(JSONObject json) throws JSONException {
		populateFromJson(json);
	}
	
	/**
	 * optString gives an empty string and optInt gives 0 for an absent key, so an entry with
	 * missing data is still built.
	 */
	private void populateFromJson(JSONObject json) {
		nickname = json.optString("nickname");
		age = json.optString("age");
		temperament = json.optString("temperament");
		sex = json.optInt("sex");
		signature = json.optString("signature");
		liveUrl = json.optString("live_id");
		userId = json.optString("id");
		price = json.optString("single_chat_price");// 私聊价格
		imgUrl = json.optString("avatar");// 头像
		miniAvatar = json.optString("mini_avatar");// 迷你头像
		status = json.optInt("live_status");
		liveFlag = json.optInt("isLive");
		rcId = json.optString("ry_id");
	}

	/**
	 * Changing this flag changes what isLive() returns.
	 */
	public final void setLiveFlag(int liveFlag) {
		this.liveFlag = liveFlag;
	}

	public final String getTemperament() {
		return temperament;
	}

	public final int getLiveFlag() {
		return liveFlag;
	}

	public final String getAge() {
		return age;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final String getLiveUrl() {
		return liveUrl;
	}

	public final String getNickname() {
		return nickname;
	}

	public final String getPrice() {
		return price;
	}

	public final String getRcId() {
		return rcId;
	}

	public final int getSex() {
		return sex;
	}

	public final String getSignature() {
		return signature;
	}

	public final int getStatus() {
		return status;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getMiniAvatar() {
		return miniAvatar;
	}

	/**
	 * A missing isLive key gives 0, so that case and any value other than 1 return false.
	 */
	public final boolean isLive() {
		return liveFlag == 1;
	}

	public final void setMiniAvatar(String miniAvatar) {
		this.miniAvatar = miniAvatar;
	}

	public final void setTemperament(String temperament) {
		this.temperament = temperament;
	}

	public final void setAge(String age) {
		this.age = age;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public final void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final void setRcId(String rcId) {
		this.rcId = rcId;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

}
