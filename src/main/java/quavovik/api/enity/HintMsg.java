/*
 * Holds a hint as a numeric code plus its text; a default-built instance carries code -1 and an
 * empty string.
 */
package quavovik.api.enity;

public class HintMsg {
	private int hintCode = -1;
	private String hintStr = "";

	public HintMsg() {
	}

	public HintMsg(int hintCode, String hintStr) {
		this.hintCode = hintCode;
		this.hintStr = hintStr;
	}

	public int getHintCode() {
		return hintCode;
	}

	public void setHintCode(int hintCode) {
		this.hintCode = hintCode;
	}

	public String getHintStr() {
		return hintStr;
	}

	public void setHintStr(String hintStr) {
		this.hintStr = hintStr;
	}

	/**
	 * Quotes the text so an empty hint shows as ''.
	 */
	@Override
	public String toString() {
		return "HintMsg{" +
				"hintCode=" + hintCode +
				", hintStr='" + hintStr + '\'' +
				'}';
	}
}
