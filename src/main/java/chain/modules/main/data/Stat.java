/*
 * Serializable session statistic; StatAspect sets its id to a random UUID and its time to
 * milliseconds since the epoch when recording it.
 */
package chain.modules.main.data;

import java.io.Serializable;

public class Stat implements Serializable {

	private String id;
	private String session;
	private String agent;
	private Long time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
