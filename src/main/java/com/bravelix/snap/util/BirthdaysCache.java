/*
 * Finds the names of people whose birthday falls on a given date at a given location by scanning a
 * CSV file, and keeps each result in a cache. getBirthday asks getCache for the cache, which is
 * built on first use with a loader. On a miss, the loader reads the CSV line by line and joins the
 * matching names.
 */
package com.bravelix.snap.util;

import com.atlassian.cache.Cache;
import com.atlassian.cache.CacheLoader;
import com.atlassian.cache.CacheSettings;
import com.atlassian.cache.CacheSettingsBuilder;
import com.bravelix.core.confluence.Confluence;
import com.bravelix.core.log.BravelixLog;
import com.bravelix.core.util.BravelixString;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class BirthdaysCache {

	static protected final String CSV_DELIMITER = ",";
	static protected final String KEY_DELIMITER = "\\.";
	/**
	 * Entries expire after 24 hours without access, and at most 50 are kept.
	 */
	static protected CacheSettings cacheSettings = //
		new CacheSettingsBuilder().remote().expireAfterAccess(24, TimeUnit.HOURS).maxEntries(50).build();

	/**
	 * Stays null until the first lookup builds it.
	 */
	static protected Cache<String, String> cache;

	static protected Cache<String, String> getCache() {
		if (cache == null) {
			CacheLoader<String, String> cacheLoader = //
			new CacheLoader<String, String>() {
					public String load(String cacheKey) {
						// Matching names are joined with ", ". For example, rows "Ann,03/14,Paris"
						// and "Bob,03/14,Paris" give "Ann, Bob" for the key "03/14.Paris". No
						// match, or an early read error, returns the empty string, and that result
						// is cached too.
						String buffer = "";
						// The key must read "MM/dd.location" and match the CSV's date and location
						// fields as exact text; a key without a dot fails here.
						String[] key = cacheKey.split(KEY_DELIMITER);
						BufferedReader br = null;
						try {
							File csvFile = WorkdayReader.getSnapBirthdaysCsv();
							br = new BufferedReader(new FileReader(csvFile));
							String line;
							while ((line = br.readLine()) != null) {
								String[] bday = line.split(CSV_DELIMITER);
								// expect name, MM/dd, location; match on date and location
								if (bday.length > 2 && bday[1].equals(key[0]) && bday[2].equals(key[1])) {
									if (BravelixString.isSet(buffer)) buffer += ", ";
									buffer += bday[0];
								}
							}
						} catch (FileNotFoundException e) {
							BravelixLog.logError("" + e);
						} catch (IOException e) {
							BravelixLog.logError("" + e);
						} finally {
							if (br != null) try {
								br.close();
							} catch (IOException e) {
								BravelixLog.logError("" + e);
							}
						}
						return buffer;
					}
				};

			// The cache name comes from a text resource. Attaching the loader lets get() fill a
			// miss by scanning the CSV.
			cache = Confluence.getCacheManager().getCache(Confluence
				.getText("com.bravelix.snap.birthdays.snap-birthdays.cache"), cacheLoader, cacheSettings);
		}

		return cache;
	}

	/**
	 * Returns the joined names for a "MM/dd.location" key, loading and caching them on a miss.
	 */
	public static String getBirthday(String cacheKey) {
		return getCache().get(cacheKey);
	}
}
