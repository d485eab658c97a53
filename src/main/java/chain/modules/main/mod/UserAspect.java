/*
 * Keeps users and passwords in static maps that all instances share, seeded with an admin user of
 * id 1. loadUser without an id resolves the signed-in principal's name to a user id through a
 * cache of login to id, which flushAuthCache empties. Changes to a single user go through update,
 * which acts only when the filter's user id exists.
 */
package chain.modules.main.mod;

import chain.error.DataNotFoundError;
import chain.modules.main.data.User;
import chain.modules.main.para.UserFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.ejb.EJBException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;

/** Users and their passwords, starting with the admin account of the realm
 */
public class UserAspect {

	private static final Map<Long, User> users = new ConcurrentSkipListMap<>();
	private static final Map<Long, String> passwords = new ConcurrentSkipListMap<>();
	/**
	 * Maps a principal name to its user id; computeIfAbsent records no null result, so a login
	 * with no user is searched again on each call.
	 */
	private static final Map<String, Long> authCache = new ConcurrentSkipListMap<>();
	/**
	 * Starts at 1 because the admin user holds id 1, so the first created user gets 2.
	 */
	private static final AtomicLong ids = new AtomicLong(1);

	static {
		User admin = new User();
		admin.setId(1L);
		admin.setLogin("admin");
		admin.setNick("Admin");
		admin.setEmail("admin@localhost");
		users.put(1L, admin);
	}

	@Context
	private SecurityContext security;

	public List<User> findUsers(UserFilter filter) {
		return users.values().stream()
				.filter(user -> (filter.getUserId() == null || filter.getUserId().equals(user.getId())) && filter.matches(user))
				.collect(Collectors.toList());
	}

	public FilteredList<User, UserFilter> findUserTable(UserFilter filter) {
		return new FilteredList<>(filter, filter.page(findUsers(filter)));
	}

	/**
	 * @param filter
	 * @return the user userId, without one the caller; null when there is none
	 */
	public User loadUser(UserFilter filter) {
		Long userId = filter.getUserId();
		if (userId == null) {
			// Needs the injected SecurityContext with a principal; for example, "admin" resolves
			// to 1 on the first call and comes from the cache after that.
			userId = authCache.computeIfAbsent(security.getUserPrincipal().getName(), login -> users.values().stream()
					.filter(user -> login.equals(user.getLogin())).map(User::getId).findFirst().orElse(null));
		}
		return userId == null ? null : users.get(userId);
	}

	public void flushAuthCache(UserFilter filter) {
		if (filter.getUserId() == null) {
			authCache.clear();
		} else {
			// values().remove drops one cache entry that maps to this id.
			authCache.values().remove(filter.getUserId());
		}
	}

	/**
	 * @param user
	 * @param pass
	 * @return the user with its new id
	 * @throws EJBException for a missing or used login
	 */
	public User createUser(User user, String pass) {
		if (user.getLogin() == null || users.values().stream().anyMatch(other -> user.getLogin().equals(other.getLogin()))) {
			throw new EJBException("Login missing or already used: " + user.getLogin());
		}
		user.setId(ids.incrementAndGet());
		users.put(user.getId(), user);
		// Without a password, as from registerUser, nothing goes into passwords.
		if (pass != null) {
			passwords.put(user.getId(), pass);
		}
		return user;
	}

	public User registerUser(User user) {
		return createUser(user, null);
	}

	public User editUser(User user) {
		// replace acts only for an existing id, so editUser never adds a user.
		if (users.replace(user.getId(), user) == null) {
			throw new DataNotFoundError();
		}
		return user;
	}

	public int deleteUser(UserFilter filter) {
		List<User> found = findUsers(filter);
		found.forEach(user -> users.remove(user.getId()));
		return found.size();
	}

	public int changePass(UserFilter filter) {
		return update(filter, user -> passwords.put(user.getId(), filter.getPass()));
	}

	public int setUserStatus(UserFilter filter) {
		return update(filter, user -> user.setStatus(filter.getStatus()));
	}

	public int setUserLang(UserFilter filter) {
		return update(filter, user -> user.setLanguageCode(filter.getLanguageCode()));
	}

	private static int update(UserFilter filter, Consumer<User> change) {
		// An unknown id returns 0 with no change; otherwise the stored user is changed in place
		// and 1 is returned.
		User user = users.get(filter.getUserId());
		if (user == null) {
			return 0;
		}
		change.accept(user);
		return 1;
	}
}
