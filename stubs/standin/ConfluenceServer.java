package standin;

import com.atlassian.bandana.BandanaManager;
import com.atlassian.cache.CacheManager;
import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.util.i18n.I18NBean;
import com.atlassian.confluence.util.velocity.VelocityUtils;
import com.atlassian.spring.container.ContainerManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Confluence host, on localhost. It reads atlassian-plugin.xml, sets up the host's
 * components, renders the birthdays macro in a page at /display/page?location=X and runs the
 * plugin's xwork actions at /admin/snap-birthdays/NAME.action as xwork does. The current user is
 * the os_username parameter, kept in a cookie; administrators are the names given.
 * Args: PORT ADMINISTRATOR...
 */
public class ConfluenceServer {

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
		System.out.println("Confluence stand-in at http://localhost:" + server.getAddress().getPort()
				+ "/admin/snap-birthdays/configure.action?os_username=" + (args.length > 1 ? args[1] : ""));
	}

	/**
	 * What a page or an action gives back as HTML.
	 */
	interface Page {
		String render(String name, Map<String, String> parameters) throws Exception;
	}

	public static HttpServer start(int port, Collection<String> administrators) throws Exception {
		final Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(ConfluenceServer.class.getClassLoader().getResourceAsStream("atlassian-plugin.xml"));
		ResourceBundle i18n = ResourceBundle
				.getBundle(xpath(plugin, "//resource[@type='i18n']/@location").replace('/', '.'));
		ContainerManager.registerComponent("i18NBean", (I18NBean) i18n::getString);
		ContainerManager.registerComponent("cacheManager", new CacheManager());
		ContainerManager.registerComponent("bandanaManager", new BandanaManager());
		ContainerManager.registerComponent("permissionManager", new PermissionManager(administrators));
		final Macro macro = (Macro) Class.forName(xpath(plugin, "//xhtml-macro[@name='birthdays']/@class")).newInstance();
		final Map<String, Object> contextItems = new HashMap<String, Object>();
		NodeList items = plugin.getElementsByTagName("velocity-context-item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			contextItems.put(item.getAttribute("context-key"), Class.forName(item.getAttribute("class")).newInstance());
		}

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// The page's query parameters become the macro's parameters and its body is null, whereas
		// Confluence takes both from the macro as stored in the page.
		serve(server, "/display/", (name, parameters) -> "<html><body>"
				+ macro.execute(parameters, null, new ConversionContext() {
				}) + "</body></html>");
		serve(server, "/admin/snap-birthdays/", (name, parameters) -> {
			Element action = (Element) XPathFactory.newInstance().newXPath()
					.evaluate("//xwork//action[@name='" + name + "']", plugin, XPathConstants.NODE);
			ConfluenceActionSupport instance = (ConfluenceActionSupport) Class.forName(action.getAttribute("class")).newInstance();
			for (Map.Entry<String, String> field : parameters.entrySet()) {
				String setter = "set" + Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1);
				try {
					// Only setters that take one String are tried, whereas xwork also converts
					// parameter values to other types.
					instance.getClass().getMethod(setter, String.class).invoke(instance, field.getValue());
				} catch (NoSuchMethodException e) {
					// xwork leaves fields without a setter alone
				}
			}
			instance.validate();
			String method = action.getAttribute("method");
			String result = instance.hasActionErrors() ? "input"
					: (String) instance.getClass().getMethod(method.isEmpty() ? "execute" : method).invoke(instance);
			Map<String, Object> context = new HashMap<String, Object>(contextItems);
			context.put("action", instance);
			return VelocityUtils.getRenderedTemplate(xpath(action, "result[@name='" + result + "']"), context);
		});
		server.start();
		return server;
	}

	protected static String xpath(Object node, String expression) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(expression, node).trim();
	}

	/**
	 * Serves a page with the query and form parameters, and the action named by the path, for the
	 * current user.
	 */
	protected static void serve(HttpServer server, String path, Page page) {
		server.createContext(path, exchange -> {
			Map<String, String> parameters = new HashMap<String, String>();
			Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			String fields = body.hasNext() ? body.next() : "";
			for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + fields).split("&")) {
				int spot = pair.indexOf('=');
				if (spot > 0) {
					parameters.put(URLDecoder.decode(pair.substring(0, spot), "UTF-8"),
							URLDecoder.decode(pair.substring(spot + 1), "UTF-8"));
				}
			}
			// The user is whoever os_username or its cookie names, with no password check, whereas
			// Confluence's login also needs os_password.
			AuthenticatedUserThreadLocal.set(currentUser(exchange, parameters.get("os_username")));
			int status = 200;
			String html;
			try {
				html = page.render(exchange.getRequestURI().getPath().replaceAll(".*/|\\.action$", ""), parameters);
			} catch (Exception e) {
				status = 500;
				html = String.valueOf(e);
			}
			byte[] bytes = html.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
	}

	protected static String currentUser(HttpExchange exchange, String username) throws IOException {
		if (username != null) {
			exchange.getResponseHeaders().add("Set-Cookie", "os_username=" + URLEncoder.encode(username, "UTF-8") + "; Path=/");
			return username;
		}
		Matcher cookie = Pattern.compile("os_username=([^;]*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
		return cookie.find() ? URLDecoder.decode(cookie.group(1), "UTF-8") : null;
	}

}
