/*
 * Runs the plugin end to end over HTTP against local Confluence and Workday servers that start
 * once for the class. Each test first saves the Workday settings through the admin save action,
 * then checks the rendered page, the stored values or the admin form. All tests share one host, so
 * each test saves its own settings before it checks.
 */
package com.bravelix.snap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravelix.snap.model.SnapBirthdaysVelocityBridge;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ConfluenceServer;
import standin.WorkdayServer;

/**
 * The macro and the admin screen as the Confluence stand-in runs them, against a report served by
 * the Workday stand-in.
 */
public class SnapBirthdaysTest {

	static String confluence;
	static String workday;
	/**
	 * The 7th exists in every month, so adding one month below keeps the day at 7.
	 */
	static Calendar day7 = Calendar.getInstance();

	@BeforeClass
	public static void startServers() throws Exception {
		day7.set(Calendar.DATE, 7);
		String thisMonth = new SimpleDateFormat("MM/dd").format(day7.getTime());
		Calendar nextMonth = (Calendar) day7.clone();
		nextMonth.add(Calendar.MONTH, 1);
		File report = File.createTempFile("report", ".csv");
		report.deleteOnExit();
		// Three rows fall on this month's 7th, two in north and one in south, and one north row
		// falls on next month's 7th; a blank line sits between them.
		Files.write(report.toPath(), ("Ann Lee," + thisMonth + ",north\nBob Ray," + thisMonth + ",north\n\nCy Doe,"
				+ thisMonth + ",south\nDi Fox," + new SimpleDateFormat("MM/dd").format(nextMonth.getTime()) + ",north\n")
				.getBytes("UTF-8"));
		// Port 0 lets the system pick a free port; the report is served only to the user workday
		// with the password given here.
		workday = "http://localhost:" + WorkdayServer.start(0, "workday", "secret", report).getAddress().getPort() + "/r";
		// Only the name admin counts as an administrator.
		confluence = "http://localhost:" + ConfluenceServer.start(0, Arrays.asList("admin")).getAddress().getPort();
	}

	static String request(String path, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(confluence + path).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// The \A delimiter makes next() read the whole body at once.
		return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	static String save(String user, String password) throws IOException {
		// The user goes in the query as os_username, and the settings go in the form body.
		return request("/admin/snap-birthdays/save.action?os_username=" + user, "snapBirthdaysRESTEndpoint="
				+ URLEncoder.encode(workday, "UTF-8") + "&snapBirthdaysUsername=workday&snapBirthdaysPassword=" + password);
	}

	@Test
	public void macroListsThisMonthsBirthdaysOfTheLocation() throws IOException {
		save("admin", "secret");
		String page = request("/display/page?location=north", null);
		// Both north people born on the 7th share one row, joined by ", ", after the date in MMM d
		// form.
		assertTrue(page, page.contains("<td>" + new SimpleDateFormat("MMM d").format(day7.getTime()) + "</td><td>Ann Lee, Bob Ray</td>"));
		assertFalse(page, page.contains("Cy Doe") || page.contains("Di Fox"));
	}

	@Test
	public void wrongPasswordListsNothing() throws IOException {
		save("admin", "wrong");
		// With a wrong password the report request is refused, so nobody is listed.
		assertFalse(request("/display/page?location=south", null).contains("Cy Doe"));
	}

	@Test
	public void administratorSavesSettings() throws IOException {
		save("admin", "saved");
		SnapBirthdaysVelocityBridge bridge = new SnapBirthdaysVelocityBridge();
		// The stored values are read back directly, without a request to the host.
		assertEquals(Arrays.asList(workday, "workday", "saved"), Arrays.asList(bridge.getSnapBirthdaysRESTEndpoint(),
				bridge.getSnapBirthdaysUsername(), bridge.getSnapBirthdaysPassword()));
	}

	@Test
	public void administratorSeesCurrentSettings() throws IOException {
		save("admin", "shown");
		String page = request("/admin/snap-birthdays/configure.action?os_username=admin", null);
		assertTrue(page, page.contains("value=\"" + workday + "\"") && page.contains("value=\"shown\""));
	}

	@Test
	public void nonAdministratorIsRefusedAndNothingIsStored() throws IOException {
		save("admin", "kept");
		// The refusal text comes from the plugin's own i18n bundle, so rewording it does not break
		// the test.
		String refusal = ResourceBundle.getBundle("snap-birthdays.i18n")
				.getString("com.bravelix.snap.birthdays.snap-birthdays.config.insufficient.permissions");
		assertTrue(save("guest", "other").contains(refusal));
		// The refused save must leave the earlier password stored.
		assertEquals("kept", new SnapBirthdaysVelocityBridge().getSnapBirthdaysPassword());
		String page = request("/admin/snap-birthdays/configure.action?os_username=guest", null);
		assertTrue(page, page.contains(refusal) && !page.contains("kept"));
	}

}
