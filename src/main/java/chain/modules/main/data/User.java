/*
 * Serializable user record held in UserAspect's store. createUser refuses a login that is already
 * in use, notification mails go to the email address, and the status and language code are changed
 * through UserAspect.
 */
package chain.modules.main.data;

import java.io.Serializable;

public class User implements Serializable {

	private Long id;
	private String login;
	private String nick;
	private String email;
	private String languageCode;
	private String status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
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
}
