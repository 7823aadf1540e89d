/*
 * Serializable holder for one VIP product entry: a numeric id, display strings, a price kept as
 * text, a flag and an integer type. The values are exposed both as public fields and through plain
 * getters and setters.
 */
package app.pay;

import java.io.Serializable;

public class VipProduct implements Serializable{
	public long id;
	public String msg;
	public String price;
	/**
	 * Boxed type, so an unset value stays null. Unboxing it to boolean, or type to int, throws on
	 * null, while the primitive id defaults to 0.
	 */
	public Boolean return_phone_bill;
	public String tab;
	public String text;
	public Integer type;
	public String vipDetailDesc;/**会员详情描述*/
	
	public long getId() {
		return id;
	}
	public String getMsg() {
		return msg;
	}
	public String getPrice() {
		return price;
	}
	public Boolean getReturn_phone_bill() {
		return return_phone_bill;
	}
	public String getTab() {
		return tab;
	}
	public String getText() {
		return text;
	}
	public Integer getType() {
		return type;
	}
	public String getVipDetailDesc() {
		return vipDetailDesc;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setReturn_phone_bill(Boolean return_phone_bill) {
		this.return_phone_bill = return_phone_bill;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setVipDetailDesc(String vipDetailDesc) {
		this.vipDetailDesc = vipDetailDesc;
	}
}
