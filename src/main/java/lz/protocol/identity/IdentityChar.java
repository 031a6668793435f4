/*
 * Parses a fixed-layout identity card text block into readable fields. The constructor decodes the
 * bytes as UTF-16LE, cuts the resulting string at fixed character offsets, then turns the sex code
 * into 男 or 女 and the two-digit nation code into a name through decodeNation. Setters can
 * overwrite any field afterwards, and toString prints all fields as labelled lines.
 */
package lz.protocol.identity;

import java.io.UnsupportedEncodingException;

/**
 * 身份证的文本信息
 */
public class IdentityChar {
	/** 姓名 */
	private String Iname = null;
	/** 性别 */
	private String Isex = null;
	/** 民族 */
	private String Ifamily = null;
	/** 出生日期 */
	private String IbornDate = null;
	/** 地址 */
	private String Iaddress = null;	
	/** 身份证ID */
	private String Iid = null;	
	/** 颁发身份证的单位 */
	private String Iisarty = null;
	/** 身份证起始日期 */
	private String IstartDate = null;
	/** 身份证结束日期 */
	private String IendDate = null;
	
	/**
	 * 构建身份证文本信息对象
	 * @param idenChar 身份证文本信息
	 */
	public IdentityChar(byte[] idenChar){
		try {
			// Each character takes two bytes, so the 110 characters read below need at least 220
			// bytes; a shorter buffer makes substring throw StringIndexOutOfBoundsException, which
			// the catch below does not handle.
			String temp=new String(idenChar,"UTF-16LE");	 // 先转UTF16-LE
			String str = new String(temp.getBytes("UTF-8"));  // 再转UTF-8

			// End-exclusive character ranges: name 0-15, sex 15-16, nation 16-18, birth date
			// 18-26, address 26-61, ID number 61-79, issuing authority 79-94, validity start
			// 94-102 and end 102-110; the ranges are contiguous, so moving one boundary shifts
			// every later field.
			Iname = str.substring(0, 15);  //姓名
			Isex = str.substring(15,16);
			Ifamily = str.substring(16, 18);
			IbornDate = str.substring(18, 26);
			Iaddress = str.substring(26,61);
			Iid = str.substring(61,79);
			Iisarty = str.substring(79, 94);
			IstartDate = str.substring(94, 102);
			IendDate = str.substring(102, 110);
			
			// Only the code "1" yields 男; every other value, including a blank, yields 女.
			if(Isex.equals("1")){
				Isex="男";
			}else{
				Isex="女";
			}
			
			try{
				// A code such as "01" parses to 1 and becomes 汉; text that is not a number falls
				// to the catch and leaves the nation empty.
				Ifamily=decodeNation(Integer.parseInt(Ifamily.toString()));
			}catch(Exception ex){
				Ifamily="";
			}
					
		} catch (UnsupportedEncodingException e) {
			// UTF-16LE and UTF-8 must be supported by every Java platform, so this branch is not
			// expected to run; if it did, every field would stay null.
			e.printStackTrace();
		}
		
	}

	public String getIname() {
		return Iname;
	}

	public void setIname(String iname) {
		Iname = iname;
	}

	public String getIsex() {
		return Isex;
	}

	public void setIsex(String isex) {
		Isex = isex;
	}

	public String getIfamily() {
		return Ifamily;
	}

	public void setIfamily(String ifamily) {
		Ifamily = ifamily;
	}

	public String getIbornDate() {
		return IbornDate;
	}

	public void setIbornDate(String ibornDate) {
		IbornDate = ibornDate;
	}

	public String getIaddress() {
		return Iaddress;
	}

	public void setIaddress(String iaddress) {
		Iaddress = iaddress;
	}

	public String getIid() {
		return Iid;
	}

	public void setIid(String iid) {
		Iid = iid;
	}

	public String getIisarty() {
		return Iisarty;
	}

	public void setIisarty(String iisarty) {
		Iisarty = iisarty;
	}

	public String getIstartDate() {
		return IstartDate;
	}

	public void setIstartDate(String istartDate) {
		IstartDate = istartDate;
	}

	public String getIendDate() {
		return IendDate;
	}

	public void setIendDate(String iendDate) {
		IendDate = iendDate;
	}
	
	@Override
	public String toString() {
		// The two validity dates are joined by a hyphen on one line.
		return String.format("姓名 ：%s \n性别 ：%s \n民族 ：%s \n出生日期 ：%s \n住址：%s \n身份证号 ：%s\n签发机关 ：%s \n有效日期 ：%s-%s\n", Iname,Isex,Ifamily,IbornDate,Iaddress,Iid,Iisarty,IstartDate,IendDate);
	}
	
	
	/**
	 * Maps nation codes 1 to 56, 97 and 98 to names; any other code falls through the switch and
	 * returns the empty string set below.
	 */
	private String decodeNation(int code) {
		String Nation = "";// 民族： 56个民族对应的名称从数字1-56
		switch (code) {
		case (1):
			Nation = "汉";
			break;
		case (2):
			Nation = "蒙古";
			break;
		case (3):
			Nation = "回";
			break;
		case (4):
			Nation = "藏";
			break;
		case (5):
			Nation = "维吾尔";
			break;
		case (6):
			Nation = "苗";
			break;
		case (7):
			Nation = "彝";
			break;
		case (8):
			Nation = "壮";
			break;
		case (9):
			Nation = "布依";
			break;
		case (10):
			Nation = "朝鲜";
			break;
		case (11):
			Nation = "满";
			break;
		case (12):
			Nation = "侗";
			break;
		case (13):
			Nation = "瑶";
			break;
		case (14):
			Nation = "白";
			break;
		case (15):
			Nation = "土家";
			break;
		case (16):
			Nation = "哈尼";
			break;
		case (17):
			Nation = "哈萨克";
			break;
		case (18):
			Nation = "傣";
			break;
		case (19):
			Nation = "黎";
			break;
		case (20):
			Nation = "傈僳";
			break;
		case (21):
			Nation = "佤";
			break;
		case (22):
			Nation = "畲";
			break;
		case (23):
			Nation = "高山";
			break;
		case (24):
			Nation = "拉祜";
			break;
		case (25):
			Nation = "水";
			break;
		case (26):
			Nation = "东乡";
			break;
		case (27):
			Nation = "纳西";
			break;
		case (28):
			Nation = "景颇";
			break;
		case (29):
			Nation = "柯尔克孜";
			break;
		case (30):
			Nation = "土";
			break;
		case (31):
			Nation = "达斡尔";
			break;
		case (32):
			Nation = "仫佬";
			break;
		case (33):
			Nation = "羌";
			break;
		case (34):
			Nation = "布朗";
			break;
		case (35):
			Nation = "撒拉";
			break;
		case (36):
			Nation = "毛南";
			break;
		case (37):
			Nation = "仡佬";
			break;
		case (38):
			Nation = "锡伯";
			break;
		case (39):
			Nation = "阿昌";
			break;
		case (40):
			Nation = "普米";
			break;
		case (41):
			Nation = "塔吉克";
			break;
		case (42):
			Nation = "怒";
			break;
		case (43):
			Nation = "乌孜别克";
			break;
		case (44):
			Nation = "俄罗斯";
			break;
		case (45):
			Nation = "鄂温克";
			break;
		case (46):
			Nation = "德昂";
			break;
		case (47):
			Nation = "保安";
			break;
		case (48):
			Nation = "裕固";
			break;
		case (49):
			Nation = "京";
			break;
		case (50):
			Nation = "塔塔尔";
			break;
		case (51):
			Nation = "独龙";
			break;
		case (52):
			Nation = "鄂伦春";
			break;
		case (53):
			Nation = "赫哲";
			break;
		case (54):
			Nation = "门巴";
			break;
		case (55):
			Nation = "珞巴";
			break;
		case (56):
			Nation = "基诺";
			break;
		case (97):
			Nation = "其他";
			break;
		case (98):
			Nation = "外国血统中国籍人士";
			break;
		}
		return Nation;
	}	
}
