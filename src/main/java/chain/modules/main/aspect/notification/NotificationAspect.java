package chain.modules.main.aspect.notification;

import chain.error.ChainError;
import chain.modules.main.aspect.config.ConfigAspect;
import chain.modules.main.data.Config;
import chain.modules.main.data.User;
import chain.modules.main.mod.UserAspect;
import chain.modules.main.para.ConfigFilter;
import chain.modules.main.para.NotificationFilter;

import inc.chaos.front.event.CoreEvent;

import java.io.Serializable;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mails to users, and events
 */
public class NotificationAspect {

	private static final Logger log = LoggerFactory.getLogger(NotificationAspect.class);

	/**
	 * Event ids count from 1 for as long as the class is loaded.
	 */
	private static final AtomicLong eventIds = new AtomicLong();

	/** Mail subject and text to each user found, with the configs of module mail as session properties
	 * @param filter
	 * @throws ChainError 502 for a mail that cannot be sent
	 */
	public void sendNotification(NotificationFilter filter) {
		// Every config of module "mail" becomes a mail session property under its own key, such as
		// "mail.smtp.host".
		ConfigFilter mail = new ConfigFilter();
		mail.setModule("mail");
		Properties properties = new Properties();
		for (Config config : new ConfigAspect().findConfigs(mail)) {
			properties.setProperty(config.getKey(), config.getValue());
		}
		// A new session is built on each call, so config edits take effect on the next send.
		Session session = Session.getInstance(properties);
		try {
			for (User user : new UserAspect().findUsers(filter)) {
				MimeMessage message = new MimeMessage(session);
				// Without an argument the sender comes from the session, through properties such
				// as "mail.from".
				message.setFrom();
				message.setRecipient(Message.RecipientType.TO, new InternetAddress(user.getEmail()));
				message.setSubject(filter.getSubject());
				message.setText(filter.getText());
				// Mails go out one by one; a failure ends the loop, so users before it got the
				// mail and those after did not.
				Transport.send(message);
			}
		} catch (MessagingException e) {
			// Any MessagingException, including a bad address, is answered 502.
			throw new ChainError(e.toString(), Response.Status.BAD_GATEWAY);
		}
	}

	public void fireEvent(CoreEvent event) {
		// The event id is dropped.
		fireAction(event);
	}

	/** Log the event, no listener for events being in this module
	 * @param action
	 * @return the event's id
	 */
	public Serializable fireAction(CoreEvent action) {
		long id = eventIds.incrementAndGet();
		// Type, source and data are logged through their toString.
		log.info("Event {}: type {}, source {}, data {}", id, action.getType(), action.getSource(), action.getData());
		return id;
	}
}
