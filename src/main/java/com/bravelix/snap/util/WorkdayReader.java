package com.bravelix.snap.util;

import com.bravelix.core.util.BravelixString;
import com.bravelix.snap.model.SnapBirthdays;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Reads the Workday birthdays report with the settings of SnapBirthdays.
 */
public class WorkdayReader {

	protected static final File CSV_FILE = new File(System.getProperty("java.io.tmpdir"), "snap-birthdays.csv");

	/**
	 * GETs the REST endpoint with HTTP Basic auth and writes the body to a local CSV file. A
	 * refused request throws an IOException.
	 */
	public static File getSnapBirthdaysCsv() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(SnapBirthdays.getSnapBirthdaysRESTEndpoint())
				.openConnection();
		String credentials = SnapBirthdays.getSnapBirthdaysUsername() + ":" + SnapBirthdays.getSnapBirthdaysPassword();
		connection.setRequestProperty("Authorization",
				"Basic " + BravelixString.fromBytes(credentials.getBytes(Charset.forName("UTF-8"))));
		InputStream in = connection.getInputStream();
		try {
			Files.copy(in, CSV_FILE.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		return CSV_FILE;
	}

}
