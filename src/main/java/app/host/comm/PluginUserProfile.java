/*
 * Holds one user's profile in public mutable fields with plain getters and setters. fromJSON fills
 * the fields from a server JSON object, reading scalar keys with opt calls so absent keys become
 * empty strings or zero, and rebuilds the picture and video lists as ImageData items; the JSON
 * constructor just runs it. toJSONObject writes the fields back under mostly the same keys,
 * leaving out the picture and video arrays when those lists are empty. fromJSON catches every
 * exception and toJSONObject every JSONException, printing them and keeping whatever was filled so
 * far.
 */
package app.host.comm;

import com.cysaro.host.utils.ImageData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUserProfile {
	public PluginUserProfile() {
	}
	
	/**
	 * Passing null leaves every field at its default, because fromJSON's first read throws and its
	 * catch swallows the error.
	 */
	public PluginUserProfile(JSONObject obj) {
		fromJSON(obj);
	}
	
	
	/**
	 * Strings start empty and numbers at zero, so a fresh profile has no null fields.
	 */
	public String token = ""; 
	public String session = ""; 
	/**
	 * Created up front because fromJSON writes into it through setters instead of replacing it;
	 * callers holding getAvatar() see those updates.
	 */
	public ImageData avatar = new ImageData();
	public String sign = "";
	public int sex = 0;
	public int distance = 0;
	public int follows = 0;
	public int weight = 0;
	public int emotionalState = 0;
	public int fans = 0;
	public String onlineTime = "";
	public String constellation = "";
	public int temperament = 0;
	public String nickName = "";
	public String userId = "";
	public String job = "";
	public int age = 0;
	public int height = 0;
	public String hobby = "";
	
	/**
	 * Raw lists whose elements must be ImageData, since toJSONObject casts each one; fromJSON
	 * clears and refills them in place.
	 */
	public ArrayList pics = new ArrayList();
	public ArrayList videos = new ArrayList();
	public long birthday = 0L;
	public String places = "";
	/**
	 * isFollow and followed both come from the single isFollow key in fromJSON, but only isFollow
	 * is written back, so a value set through setFollowed never reaches toJSONObject's output.
	 */
	public int isFollow = 0;
	public int followed = 0;
	public String liveId = "";
	public String rcId = "";
	
	
	
	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}
	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
	public void setPlaces(String places) {
		this.places = places;
	}
	
	public long getBirthday() {
		return birthday;
	}
	public String getConstellation() {
		return constellation;
	}
	public int getFans() {
		return fans;
	}
	public int getFollows() {
		return follows;
	}
	public int getIsFollow() {
		return isFollow;
	}
	public String getLiveId() {
		return liveId;
	}
	public int getFollowed() {
		return followed;
	}
	public String getOnlineTime() {
		return onlineTime;
	}
	public int getTemperament() {
		return temperament;
	}
	/**
	 * Returns the live list, not a copy, so a caller's edits change this profile and what
	 * toJSONObject emits.
	 */
	public ArrayList getPics() {
		return pics;
	}
	public String getPlaces() {
		return places;
	}
	/**
	 * Setting null here makes the next fromJSON fail at its first line and leave every field
	 * unchanged.
	 */
	public void setAvatar(ImageData avatar) {
		this.avatar = avatar;
	}
	public int getEmotionalState() {
		return emotionalState;
	}
	
	/**
	 * Overwrites fields in key order; if a read throws, earlier fields are updated and the rest,
	 * lists included, keep their old values. Absent or wrongly typed scalar keys do not throw:
	 * optString gives an empty string and optInt zero, and a numeric string such as "age":"25"
	 * still yields 25. A partial object therefore resets every absent field, e.g. no "job" key
	 * sets job to "".
	 */
	public void fromJSON(JSONObject obj){
		try {
			avatar.setUrl(obj.optString("avatar"));
			avatar.setSmallUrl(obj.optString("mini_avatar"));
			distance = obj.optInt("distance");
			sign = obj.optString("signature");
			sex = obj.optInt("sex");
			follows = obj.optInt("follows");
			weight = obj.optInt("weight");
			emotionalState = obj.optInt("emotional_state", 0);
			fans = obj.optInt("fans");
			onlineTime = obj.optString("online_time");
			constellation = obj.optString("constellation");
			temperament = obj.optInt("temperament");
			nickName = obj.optString("nickname");
			userId = obj.optString("id");
			job = obj.optString("job");
			age = obj.optInt("age");
			height = obj.optInt("height");
			hobby = obj.optString("hobby");
			birthday = obj.optLong("birthday");
			places = obj.optString("places");
			// The "isFollow" key is read into followed, and into isFollow as well.
			followed = obj.optInt("isFollow");
			isFollow = followed;
			liveId = obj.optString("live_id");
			rcId = obj.optString("ry_id");
			token = obj.optString("token");
			// session is the only scalar overwritten just when its key exists, so a reply without
			// it keeps the session already held.
			if (obj.has("session")) {
				session = obj.optString("session");
			}
			// isNull is true for a missing key as well as JSON null, so the existing pictures stay
			// in both cases; a non-array value makes getJSONArray throw, which also skips the
			// video section.
			if (!obj.isNull("pics")) {
				JSONArray arry = obj.getJSONArray("pics");
				// Cleared only after the array is fetched, so the list is replaced rather than
				// appended to, and an empty array leaves it empty.
				this.pics.clear();
				if (arry.length() > 0) {
					for (int i = 0; i < arry.length(); i++) {
						ImageData pic = new ImageData(arry.getJSONObject(i));
						this.pics.add(pic);
					}
				}
			}
			
			if (!obj.isNull("video")) {
				JSONArray arry = obj.getJSONArray("video");
				this.videos.clear();
				if (arry.length() > 0) {
					for (int i = 0; i < arry.length(); i++) {
						ImageData pic = new ImageData();
						// The numeric id becomes a string, so a missing id gives "0"; first_frame
						// goes to the small URL and url to the main URL.
						pic.setPicId("" + arry.getJSONObject(i).optInt("id"));
						pic.setSmallUrl(arry.getJSONObject(i).optString("first_frame"));
						pic.setUrl(arry.getJSONObject(i).optString("url"));
						this.videos.add(pic);
					}
				}
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList getVideos() {
		return videos;
	}
	public void setPics(ArrayList pics) {
		this.pics = pics;
	}
	public void setVideos(ArrayList videos) {
		this.videos = videos;
	}
	public int getAge() {
		return age;
	}
	public ImageData getAvatar() {
		return avatar;
	}
	
	public int getDistance() {
		return distance;
	}
	public int getHeight() {
		return height;
	}
	public String getHobby() {
		return hobby;
	}
	public String getJob() {
		return job;
	}
	public String getNickName() {
		return nickName;
	}
	public String getRcId() {
		return rcId;
	}
	
	public String getSession() {
		return session;
	}
	public int getSex() {
		return sex;
	}
	public String getSign() {
		return sign;
	}
	public String getToken() {
		return token;
	}
	public String getUserId() {
		return userId;
	}
	public int getWeight() {
		return weight;
	}
	
	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public void setFans(int fans) {
		this.fans = fans;
	}
	public void setFollows(int follows) {
		this.follows = follows;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	public void setFollowed(int followed) {
		this.followed = followed;
	}
	public void setTemperament(int temperament) {
		this.temperament = temperament;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRcId(String rcId) {
		this.rcId = rcId;
	}
	
	public void setSession(String session) {
		this.session = session;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setEmotionalState(int emotionalState) {
		this.emotionalState = emotionalState;
	}



	/**
	 * Builds a new object on each call from the current fields; a JSONException stops filling and
	 * the partly filled object is still returned.
	 */
	public JSONObject toJSONObject(){
		JSONObject obj = new JSONObject();
		try {			
			obj.put("mini_avatar", avatar.getOriginalUrl());
			obj.put("distance", distance);
			obj.put("signature", sign);
			obj.put("sex", sex);
			obj.put("follows", follows);
			obj.put("weight", weight);
			obj.put("avatar", avatar.getUrl());
			obj.put("emotional_state", emotionalState);
			obj.put("fans", fans);
			obj.put("places", places);
			obj.put("birthday", birthday);
			obj.put("constellation", constellation);
			obj.put("online_time", onlineTime);
			obj.put("temperament", temperament);
			obj.put("nickname", nickName);
			obj.put("id", userId);
			obj.put("job", job);
			obj.put("age", age);
			obj.put("height", height);
			obj.put("hobby", hobby);
			obj.put("isFollow", isFollow);
			obj.put("live_id", liveId);
			obj.put("ry_id", rcId);
			obj.put("session", session);
			obj.put("token", token);	
			
			// The pics key is left out for an empty list, so feeding the result to fromJSON keeps
			// whatever pictures that profile already had instead of clearing them.
			if(pics.size() >0 ){
				JSONArray array = new JSONArray();
				for(int i=0,size=pics.size();i<size;i++){
					JSONObject o = new JSONObject();
					ImageData id = (ImageData) pics.get(i);
					o.put("small_url", id.getOriginalUrl());
					o.put("pic_id", id.getSize());
					o.put("url", id.getUrl());
					array.put(o);
				}
				obj.put("pics", array);
			}
			
			if (videos.size() > 0) {
				JSONArray arry = new JSONArray();
				for (int j = 0, size = videos.size(); j < size; j++) {
					JSONObject object = new JSONObject();
					ImageData id = (ImageData) videos.get(j);
					object.put("id", id.getSize());
					object.put("first_frame", id.getOriginalUrl());
					object.put("url", id.getUrl());
					arry.put(object);
					// Putting the same array under video on every pass leaves the key holding the
					// array with all entries once the loop ends.
					obj.put("video", arry);
				}
				

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
}
