/*
 * Holds five strings that all start as "", filled by the setters or by parseFromJson, which
 * returns the same object for chaining.
 */
package app.host.comm;

import org.json.JSONObject;

public class RechargeInfo {
	public String diamonds;
	public String giveDiamonds;
	public String payAmount;
	public String poid;
	public String mContent;

	public RechargeInfo() {
		diamonds = "";
		giveDiamonds = "";
		payAmount = "";
		poid = "";
		mContent = "";
	}

	public void setContent(String content) {
		this.mContent = content;
	}
	
	public void setDiamonds(String diamonds) {
		this.diamonds = diamonds;
	}

	public void setGiveDiamonds(String giveDiamonds) {
		this.giveDiamonds = giveDiamonds;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPoid(String poid) {
		this.poid = poid;
	}

	public String getContent() {
		return this.mContent;
	}
	
	public String getDiamonds() {
		return diamonds;
	}

	public String getGiveDiamonds() {
		return giveDiamonds;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getPoid() {
		return poid;
	}

	/**
	 * JSON keys give_diamonds, pay_amount and copywriting map to giveDiamonds, payAmount and
	 * mContent. optString gives "" for a missing key, so every field is overwritten, never kept.
	 */
	public RechargeInfo parseFromJson(JSONObject json) {
		diamonds = json.optString("diamonds");
		giveDiamonds = json.optString("give_diamonds");
		payAmount = json.optString("pay_amount");
		poid = json.optString("poid");
		mContent = json.optString("copywriting");

		return this;
	}
}
