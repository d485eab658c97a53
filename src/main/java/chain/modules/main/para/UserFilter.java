/*
 * Table filter for users that adds a user id, language code, status and password to the fields
 * inherited from TableFilter. Each of these stays null until it is set.
 */
package chain.modules.main.para;

import chain.base.core.data.TableFilter;

public class UserFilter extends TableFilter {

	private Long userId;
	private String languageCode;
	private String status;
	private String pass;

	public UserFilter() {
	}

	/**
	 * Sets only userId; the other fields, and those of TableFilter, keep their defaults.
	 */
	public UserFilter(Long userId) {
		this.userId = userId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getLanguageCode() {
		return languageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
