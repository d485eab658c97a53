/*
 * User filter that picks the recipients, plus the subject and plain text of the mail sent to each.
 */
package chain.modules.main.para;

public class NotificationFilter extends UserFilter {

	private String subject;
	private String text;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
