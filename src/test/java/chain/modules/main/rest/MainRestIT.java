/*
 * Integration tests that drive the service over HTTP, as admin unless a test says otherwise, and
 * assert status codes and body fragments. request opens the connection, adds Basic auth whose
 * password equals the user name, sends the body and returns the status and body as one string.
 * check asserts its prefix and any required fragments. id pulls out the first numeric id. The
 * unique prefix keeps logins, config modules and group names apart from rows that earlier runs
 * left on the same server.
 */
package chain.modules.main.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

/** The jobs of the resources through HTTP, against the Jetty that verify starts; ' stands for " in JSON
 */
public class MainRestIT {

	/**
	 * JUnit 4 makes a new instance for each test method, so every test gets its own prefix; it
	 * starts with a letter followed by digits.
	 */
	private final String unique = "t" + System.nanoTime();

	@Test
	public void session() throws IOException {
		check(call("GET", "session/uid.txt", null), "200 1");
		check(call("GET", "session/user", null), "200 ", "'login':'admin'");
		check(call("POST", "session/login.txt", "login=admin&pass=admin"), "200 1");
		check(call("POST", "session/login.json", "login=admin&pass=admin"), "200 {'id':1,");
		check(call("POST", "session/logout.txt", null), "200 ");
		// Without credentials, and then with user "user" (password "user"), the same call is
		// expected to be refused with 401.
		check(request(null, null, "GET", "session/uid.txt", null), "401 ");
		check(request("user", null, "GET", "session/uid.txt", null), "401 ");
		check(request("user", null, "GET", "users/id.json", null), "404 ");
	}

	@Test
	public void users() throws IOException {
		// The id is read from the returned JSON. The nick sent here is expected to come back null.
		String id = id(check(call("POST", "users.json", "{'login':'" + unique + "','nick':'pass'}"), "200 ", "'nick':null"));
		// Posting the same login again is expected to fail with this message.
		check(call("POST", "users.json", "{'login':'" + unique + "'}"), "400 Login missing or already used");
		String other = id(call("POST", "users/register.json", "{'login':'r" + unique + "'}"));
		// The filter parameter is percent-encoded JSON: %7B, %22 and %7D are {, " and }, so it
		// reads {"userId":<id>}.
		check(call("GET", "users.json?filter=%7B%22userId%22:" + id + "%7D", null), "200 [{'id':" + id + ",");
		// This decodes to "{bad", which is malformed JSON and is expected to give 400.
		check(call("GET", "users.json?filter=%7Bbad", null), "400 ");
		check(call("PUT", "users", "{'id':" + id + ",'login':'" + unique + "','nick':'Nick'}"), "200 ");
		check(call("PUT", "users.json", "{'id':" + other + ",'login':'r" + unique + "'}"), "200 ");
		// An id of -1 matches no user and is expected to give 404.
		check(call("PUT", "users", "{'id':-1,'login':'nobody'}"), "404 ");
		for (String job : new String[] { "pass", "state", "language" }) {
			// Each job gets the same body carrying every field, and each response is expected to
			// report one affected row.
			check(call("POST", "users/" + job + ".json", "{'userId':" + id + ",'pass':'p','status':'on','languageCode':'de'}"), "200 ", "'maxSize':1");
		}
		// Expects the nick from the earlier PUT, plus the language and status set by the loop.
		check(call("GET", "users/" + id + ".json", null), "200 ", "'nick':'Nick','email':null,'languageCode':'de','status':'on'");
		check(call("GET", "users/id.json", null), "200 {'id':1,");
		check(call("POST", "users/id.json", null), "200 {'id':1,");
		check(call("POST", "users/flush/auth.json", "{}"), "204 ");
		// After the PUT to users/delete, the test expects that user to be gone, so deleting it
		// again reports maxSize 0.
		check(call("DELETE", "users", "{'userId':" + id + "}"), "200 ", "'maxSize':1");
		check(call("PUT", "users/delete", "{'userId':" + other + "}"), "200 ", "'maxSize':1");
		check(call("DELETE", "users.json", "{'userId':" + other + "}"), "200 ", "'maxSize':0");
	}

	@Test
	public void userTable() throws IOException {
		for (String login : new String[] { "a", "b", "c" }) {
			call("POST", "users/register.json", "{'login':'" + login + unique + "'}");
		}
		// The keyword is upper case while the logins hold the lower-case prefix, yet all three are
		// expected to match, so the search is expected to ignore case.
		String keyword = unique.toUpperCase();
		String page = call("GET", "users/table.json?sort=login&order=desc&pageSize=1&keyword=" + keyword, null);
		// Sorted descending, a, b, c becomes c, b, a; a page of size 1 from the start holds only
		// c. The regex requires the rows array to contain exactly that one object.
		assertTrue(page, page.matches((".*'maxSize':3.*'rows':\\[\\{[^}]*'login':'c" + unique + "'[^}]*}]}").replace('\'', '"')));
		// No order is given and firstResult is 1, so the test expects the second of a, b, c, which
		// is b.
		page = call("POST", "users/table", "{'sort':'login','firstResult':1,'pageSize':1,'keyword':'" + keyword + "'}");
		assertTrue(page, page.matches((".*'maxSize':3.*'rows':\\[\\{[^}]*'login':'b" + unique + "'[^}]*}]}").replace('\'', '"')));
	}

	@Test
	public void configs() throws IOException {
		check(call("PUT", "config", "{'module':'" + unique + "','key':'color','value':'Blue'}"), "200 ");
		check(call("PUT", "config", "{'module':'" + unique + "','key':'size','value':'XL'}"), "200 ");
		check(call("GET", "config/" + unique, null), "200 [{", "'value':'Blue'", "'value':'XL'");
		// Asking for XML through the Accept header is expected to give an XML document that ends
		// with the configs element.
		check(request("admin", "application/xml", "GET", "config/" + unique, null), "200 <?xml", "<value>XL</value></config></configs>");
		// Of color/Blue and size/XL, only XL contains an x when case is ignored, so exactly one
		// row, size, is expected.
		check(call("POST", "config/table", "{'module':'" + unique + "','sort':'key','order':'desc','keyword':'x'}"),
				"200 ", "'maxSize':1", "'rows':[{'module':'" + unique + "','key':'size'");
		check(call("GET", "config/" + unique + "/color", null), "200 Blue");
		// Deleting by module is expected to return the count of the two rows stored above.
		check(call("DELETE", "config", "{'module':'" + unique + "'}"), "200 2");
	}

	@Test
	public void textsAndBundles() throws IOException {
		check(call("GET", "texts.json", null), "200 ", "'text':'Login'");
		check(call("POST", "texts.json", "{'key':'login','lang':'de'}"), "200 [{'key':'login','module':'main','lang':'de','text':'Anmelden'}]");
		check(call("GET", "texts/de.json", null), "200 ", "'text':'Abmelden'");
		check(call("GET", "texts/de/main.json", null), "200 ", "'text':'Anmelden'");
		// A module with no texts is expected to give an empty list rather than an error.
		check(call("GET", "texts/de/none.json", null), "200 []");
		check(call("GET", "bundles/main_de.properties", null), "200 ", "login=Anmelden", "logout=Abmelden");
		// The Austrian bundle is expected to still carry the German logout entry.
		check(call("GET", "bundles/main_de_AT.properties", null), "200 ", "logout=Abmelden");
	}

	@Test
	public void templates() throws IOException {
		// The type parameter picks the engine; the other JSON fields become values, so $name
		// becomes Ann.
		check(call("POST", "templates?type=text/velocity", "{'template':'Hi $name','name':'Ann'}"), "200 Hi Ann");
		// The test expects the values after template to fill the placeholders in order, a as {0}
		// and b as {1}, so "{1} {0}" gives "Hi Ann".
		check(call("POST", "templates?type=text/message-format", "{'template':'{1} {0}','a':'Ann','b':'Hi'}"), "200 Hi Ann");
		// A plain-text type is expected to be rejected.
		check(call("POST", "templates?type=text/plain", "{'template':'Hi'}"), "400 ");
	}

	@Test
	public void locales() throws IOException {
		check(call("GET", "locale/countries", null), "200 ", "{'code':'DE','name':'Germany'}");
		check(call("GET", "locale/languages", null), "200 ", "{'code':'de','name':'German'}");
		check(call("GET", "locale/regions", null), "200 ", "{'code':'de-AT','name':'German (Austria)'}");
	}

	@Test
	public void groups() throws IOException {
		String root = id(call("POST", "groups.json", "{'name':'" + unique + "'}"));
		String child = id(call("POST", "groups.json", "{'name':'c','parentId':" + root + "}"));
		// In the flat list the child is expected to carry its parent id and a null children field.
		check(call("GET", "groups.json", null), "200 ", "{'id':" + child + ",'parentId':" + root + ",'name':'c','children':null}");
		// Expected start of the root's tree entry: no parent, with its children array beginning at
		// the child.
		String tree = "{'id':" + root + ",'parentId':null,'name':'" + unique + "','children':[{'id':" + child;
		check(call("GET", "groups/tree.json", null), "200 ", tree);
		// The bare root id under the service path is expected to return that same tree.
		check(call("GET", root + ".json", null), "200 " + tree);
	}

	@Test
	public void tags() throws IOException {
		// A fresh vocabulary id keeps tags from earlier runs out of the results. The second tag
		// goes under vocabulary + 1 so filtering can be checked.
		long vocabulary = System.nanoTime();
		String red = id(call("PUT", "tags", "{'vocabularyId':" + vocabulary + ",'name':'red'}"));
		call("PUT", "tags", "{'vocabularyId':" + (vocabulary + 1) + ",'name':'big'}");
		check(call("GET", "tags?vocabularyId=" + vocabulary, null), "200 [{'id':" + red + ",'vocabularyId':" + vocabulary + ",'name':'red'}]");
		check(call("POST", "tags/find", "{'vocabularyId':" + (vocabulary + 1) + "}"), "200 [{", "'name':'big'}]");
		check(call("GET", "tags/" + red, null), "200 ", "'name':'red'");
		// Deleting by vocabulary is expected to report one removed tag, leaving an empty list
		// afterwards.
		check(call("DELETE", "tags", "{'vocabularyId':" + vocabulary + "}"), "200 1");
		check(call("GET", "tags?vocabularyId=" + vocabulary, null), "200 []");
	}

	@Test
	public void notification() throws Exception {
		// ServerSetupTest.SMTP listens on port 3025, which the config rows below point the service
		// at.
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP);
		mail.start();
		try {
			call("PUT", "config", "{'module':'mail','key':'mail.smtp.host','value':'localhost'}");
			call("PUT", "config", "{'module':'mail','key':'mail.smtp.port','value':'3025'}");
			check(call("POST", "notification", "{'userId':1,'subject':'" + unique + "','text':'Hello'}"), "204 ");
			// User 1 is expected to be mailed at admin@localhost.
			MimeMessage message = mail.getReceivedMessages()[0];
			assertEquals(unique, message.getSubject());
			assertEquals("admin@localhost", message.getAllRecipients()[0].toString());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			mail.stop();
		}
		// With the mail server stopped, sending is expected to fail with 502.
		check(call("POST", "notification", "{'userId':1,'subject':'x','text':'y'}"), "502 ");
		check(call("POST", "notification/event", "{'type':'t','source':'s','data':{'a':1}}"), "204 ");
		// The action call is expected to answer with a number.
		assertTrue(call("POST", "notification/action", "{'type':'t'}").matches("200 \\d+"));
	}

	@Test
	public void statAndResources() throws IOException {
		// Expects 36 characters of hex digits and hyphens, the shape of a UUID.
		assertTrue(call("PUT", "stat/session", "{'session':'s','agent':'a'}").matches("200 [0-9a-f-]{36}"));
		Path dir = Files.createTempDirectory("resources");
		// a.txt sits in a subdirectory and holds 3 bytes. The *.txt search is expected to find it
		// there with size 3 and to skip b.log.
		Files.write(Files.createDirectories(dir.resolve("sub")).resolve("a.txt"), "abc".getBytes());
		Files.write(dir.resolve("b.log"), "b".getBytes());
		check(call("POST", "resources/find", "{'path':'" + dir + "','pattern':'*.txt'}"), "200 [{'name':'a.txt','path':'" + dir + "/sub/a.txt','size':3,");
		// A path that does not exist is expected to give 404.
		check(call("POST", "resources/find", "{'path':'" + dir + "/none'}"), "404 ");
	}

	private static String call(String method, String path, String body) throws IOException {
		return request("admin", null, method, path, body);
	}

	/**
	 * @return the status, a space and the body
	 */
	private static String request(String user, String accept, String method, String path, String body) throws IOException {
		// Every path is resolved under the service root on localhost port 8080.
		HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8080/service/" + path).openConnection();
		http.setRequestMethod(method);
		if (user != null) {
			// The password is the user name itself, so "admin" sends the Base64 of "admin:admin".
			http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes()));
		}
		if (accept != null) {
			http.setRequestProperty("Accept", accept);
		}
		if (body != null) {
			http.setDoOutput(true);
			// A body starting with { is sent as JSON; any other body, such as
			// "login=admin&pass=admin", is sent as a form.
			http.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
			// Single quotes become double quotes before sending. getBytes uses the platform
			// default charset.
			http.getOutputStream().write(body.replace('\'', '"').getBytes());
		}
		// For a status of 400 or more, getInputStream throws an IOException, so the error stream
		// is read instead. That stream can be null when there is no body, which becomes an empty
		// string.
		InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
		// Lines are joined with \n, so a trailing newline is dropped; a 204 gives just "204 ".
		return http.getResponseCode() + " " + (in == null ? "" : new BufferedReader(new InputStreamReader(in)).lines().collect(Collectors.joining("\n")));
	}

	private static String check(String result, String start, String... parts) {
		// On failure, the whole response becomes the assertion message.
		assertTrue(result, result.startsWith(start.replace('\'', '"')));
		for (String part : parts) {
			assertTrue(result, result.contains(part.replace('\'', '"')));
		}
		// Returned so that a checked response can be passed straight to id.
		return result;
	}

	private static String id(String json) {
		// Only the first match counts, so for a tree the outer id wins. Only digits match, so a
		// negative id would not be found.
		Matcher matcher = Pattern.compile("\"id\":(\\d+)").matcher(json);
		assertTrue(json, matcher.find());
		return matcher.group(1);
	}
}
