/*
 * Holds one identity card record: the decoded text fields as an IdentityChar and the path of the
 * card photo, as a plain bean whose getters and setters do no checks; the no-argument constructor
 * leaves both null.
 */
package lz.protocol.identity;

/**
 * 身份证对象
 */
public class IdentityBean {
	
	/** 身份证的文本信息 */
	private IdentityChar identityChar;
	/** 身份证的照片路径 */
	private String IdentityBmpPath;
	
	/**
	 * 构建一个默认的IdentityBean 对象
	 */
	public IdentityBean(){};
	
	/**
	 * 构建一个指定参数的IdentityBean
	 * @param identityChar 文本信息
	 * @param identityBmpPath 照片路径
	 */
	public IdentityBean(IdentityChar identityChar, String identityBmpPath){
		this.identityChar = identityChar;
		IdentityBmpPath = identityBmpPath;
	}

	public IdentityChar getIdentityChar() {
		return identityChar;
	}

	public void setIdentityChar(IdentityChar identityChar) {
		this.identityChar = identityChar;
	}

	public String getIdentityBmpPath() {
		return IdentityBmpPath;
	}

	public void setIdentityBmpPath(String identityBmpPath) {
		IdentityBmpPath = identityBmpPath;
	}
	
	
	
	
}
