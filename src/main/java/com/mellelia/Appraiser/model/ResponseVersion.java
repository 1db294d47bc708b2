/*
 * Carries version-check data: version and URL strings under the i_ and a_ prefixes plus a nested
 * Version result, on top of what ResponseRoot holds. Each accessor only reads or writes its field,
 * which stays null until set.
 */
package com.mellelia.Appraiser.model;

public class ResponseVersion extends ResponseRoot {
	private String i_ver;

	private String i_url;

	private String a_ver;

	private String a_url;
	private Version result;

	public Version getResult() {
		return result;
	}

	public void setResult(Version result) {
		this.result = result;
	}

	public String getI_ver() {
		return i_ver;
	}

	public void setI_ver(String ver) {
		i_ver = ver;
	}

	public String getI_url() {
		return i_url;
	}

	public void setI_url(String url) {
		i_url = url;
	}

	public String getA_ver() {
		return a_ver;
	}

	public void setA_ver(String a_ver) {
		this.a_ver = a_ver;
	}

	public String getA_url() {
		return a_url;
	}

	public void setA_url(String a_url) {
		this.a_url = a_url;
	}

}
