/*
 * Stateless static string helpers: casing conversions built on decamelize, splitting into
 * BravelixList with per-piece trimming, blank-dropping and entity unescaping, HTML paragraph and
 * tag stripping, Base64 and Properties conversions, and trimming helpers built on isSet.
 */
package com.bravelix.core.util;

import com.atlassian.confluence.util.GeneralUtil;
import com.bravelix.core.confluence.Confluence;
import com.opensymphony.util.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.WordUtils;

public class BravelixString {

	/**
	 * Keeps the first non-blank character as typed: "hello world" titleizes to "Hello World",
	 * loses its spaces as "HelloWorld", then becomes "h" + "elloWorld"; hyphens are kept.
	 */
	public static String camelCase(String string) {
		if (!isSet(string)) {
			return "";
		}
		String firstChar = string.trim().substring(0, 1);
		String camelized = removeWhiteSpace(titleize(string));
		return firstChar + camelized.substring(1);
	}

	/**
	 * Puts a newline after each full chunk and leaves the remainder last: "abcdefg" with 3 gives
	 * "abc\ndef\ng".
	 */
	public static String chunk(String string, int chunkLength) {
		StringBuilder bldr = new StringBuilder();
		while (string.length() > chunkLength) {
			bldr.append(string.substring(0, chunkLength));
			bldr.append("\n");
			string = string.substring(chunkLength);
		}
		bldr.append(string);
		return bldr.toString();
	}

	/**
	 * Trims, collapses each whitespace run to one space, then puts a backslash before every single
	 * or double quote: " a  'b' " becomes "a \'b\'".
	 */
	public static String cleanWhitespace(String sql) {
		sql = sql.trim().replaceAll("\\s+", " ");
		StringBuffer escapedString = new StringBuffer(sql.length());
		CharacterIterator iterator = new StringCharacterIterator(sql);
		for (char character = iterator.first(); character != CharacterIterator.DONE; character = iterator
				.next()) {
			if (character == '\"' | character == '\'') {
				escapedString.append('\\');
			}
			escapedString.append(character);
		}
		return escapedString.toString();
	}

	public static String decodeSpecialCharacters(String value) {
		return value.replaceAll("&amp;", "&");
	}

	public static String decodeURL(String url) {
		return GeneralUtil.shouldUrlDecode(url) ? GeneralUtil.urlDecode(url)
				: url;
	}

	/**
	 * Strips an outer <p>...</p> and wraps the content in one again when a paragraph is wanted.
	 */
	public static String ensureOuterParagraph(String string, boolean wantsParagraph) {
		// The greedy .* spans from the first <p> to the last </p> on a line and does not cross
		// newlines.
		String strippedContent = string.trim().replaceAll("<[pP]>(.*)</[pP]>", "$1");
		return wantsParagraph ? "<p>" + strippedContent + "</p>" : strippedContent;
	}
	
	public static String ensureStartsWith(String string, String startsWith) {
		return string.startsWith(startsWith) ? string
				: startsWith + string;
	}

	public static boolean equal(String s1, String s2) {
		return (s1 == null) ? (s2 == null) : s1.equals(s2);
	}

	/**
	 * Writes one unescaped key=value line per entry, in key set order; getProperties parses this
	 * shape.
	 */
	public static String formatProperties(Properties properties) {
		StringBuilder bldr = new StringBuilder();
		for (Object key : properties.keySet()) {
			bldr.append(key);
			bldr.append("=");
			bldr.append(properties.get(key));
			bldr.append("\n");
		}
		return bldr.toString();
	}

	public static String fromBytes(byte[] bytes) {
		return new String(Base64.encodeBase64(bytes));
	}

	/**
	 * Lines arrive from split already trimmed and entity-unescaped, and each is cut at its first
	 * '=', so "a=b=c" gives key "a" and value "b=c"; lines without '=' are skipped.
	 */
	public static Properties getProperties(String input) {
		Properties properties = new Properties();
		for (String line : split(input, "\n")) {
			int spot = line.indexOf("=");
			if (spot != -1) {
				properties.put(line.substring(0, spot), line.substring(spot + 1));
			}
		}
		return properties;
	}
	
	/**
	 * Puts a space before an uppercase letter that follows any non-uppercase character:
	 * "fooBarBaz" becomes "foo Bar Baz", "myURL" becomes "my URL", and runs of capitals stay
	 * joined.
	 */
	public static String decamelize(String string) {
		if (string == null) {
			return string; 
		}
	    Pattern p=Pattern.compile("([^A-Z])([A-Z])");
	    Matcher m=p.matcher(string);
	    StringBuffer sb=new StringBuffer();
	    while(m.find()) {
	        m.appendReplacement(sb,"$1 $2");
        }
	    m.appendTail(sb);
	    return sb.toString();
	}

	/**
	 * Decamelizes first, then turns hyphens and underscores into spaces: "first_name-fieldId"
	 * becomes "first name field Id".
	 */
	public static String humanize(String snakeCase) {
		return (snakeCase == null) ? snakeCase
				: decamelize(snakeCase).replaceAll("-", " ").replaceAll("_", " ");
	}
	
	public static InputStream inputStream(String string) {
		return new ByteArrayInputStream(string.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * False for null; otherwise TextUtils.stringSet decides on the trimmed text, and the trimming
	 * and splitting helpers here use this test.
	 */
	public static boolean isSet(String string) {
		return (string != null) && TextUtils.stringSet(string.trim());
	}

	public static String join(String s1, String s2) {
		BravelixList<String> list = new BravelixList<String>();
		list.add(s1);
		list.add(s2);
		return list.join();
	}

	/**
	 * List items can either be a path or pattern. To specify a path use the full
	 * path, for example /webdav/api. To specify a pattern, use an asterisk at
	 * the end, for example, /webdav/*.
	 */
	public static boolean matchesAnyPattern(Object objectToMatch,
			List<String> patterns) {
		if (!(objectToMatch instanceof String)) {
			return false;
		}
		String stringToMatch = (String) objectToMatch;
		for (String pattern : patterns) {
			if (pattern.endsWith("*")) {
				pattern = pattern.substring(0, pattern.length() - 1);
				if (stringToMatch.startsWith(pattern)) {
					return true;
				}
			} else {
				if (stringToMatch.equals(pattern)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public static String lineSeparator() {
		return System.getProperty("line.separator");
	}

	public static String removeOuterParagraph(String string) {
		return string.trim().replaceAll("<[pP]>(.*)</[pP]>", "$1");
	}

	public static String removeTags(String string) {
		return string.replaceAll("<[A-Za-z]+[^>]*>", "");
	}

	public static String removeWhiteSpace(String s) {
		return (s == null) ? "" : s.replaceAll("\\s", "");
	}
	
	/**
	 * Sorts the newly built list in place, ignoring case.
	 */
	public static List<String> sortSplit(String string, String delim) {
		List<String> list = split(string, delim);
		Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		return list;
	}

	public static  BravelixList<String> split(String string) {
		return split(string, "\\s+");
	}

	/**
	 * delim is a regular expression; null or empty input gives an empty list, and blank pieces are
	 * dropped, so "a, ,b" split on "," gives a and b.
	 */
	public static  BravelixList<String> split(String string, String delim) {
		BravelixList<String> list = new BravelixList<String>();
		if (!TextUtils.stringSet(string)) {
			return list;
		}
		for (String piece : string.trim().split(delim)) {
			if (isSet(piece)) {
				list.add(unescape(piece.trim()));
			}
		}
		return list;
	}

	/**
	 * delim is literal text and only its first occurrence splits: "k: v: w" on ":" gives "k" and
	 * "v: w"; without a delimiter the list has one element.
	 */
	public static BravelixList<String> splitOnFirst(String string, String delim) {
		BravelixList<String> list = new BravelixList<String>();
		if (!isSet(string)) {
			return list;
		}
		int spot = string.indexOf(delim);
		if (spot == -1) {
			list.add(unescape(string.trim()));
		} else {
			list.add(unescape(string.substring(0, spot).trim()));
			list.add(unescape(string.substring(spot + delim.length()).trim()));
		}
		return list;
	}

	public static BravelixList<String> splitCommaSeparated(String string) {
		return split(string, "\\s*,\\s*");
	}

	/**
	 * Commas and whitespace in any mix act as one separator: "a, b c" gives a, b and c.
	 */
	public static BravelixList<String> splitCommaOrSpaceSeparated(String string) {
		return split(string, "[\\s,]+");
	}

	/**
	 * capitalizeFully lowercases all but each word's first letter, breaking words at spaces and
	 * hyphens: "fooBar-baz" becomes "Foo Bar-Baz", and "myURL" ends as "My Url".
	 */
	public static String titleize(String string) {
		char[] delims = { ' ', '-' };
		return (string == null) ? string : WordUtils.capitalizeFully(
				BravelixString.decamelize(string), delims);
	}

	public static byte[] toBytes(String string) {
		return Base64.decodeBase64(string.getBytes());
	}

	public static String trimToNull(String string) {
		return isSet(string) ? string.trim() : null;
	}

	public static String trimToString(String string) {
		return isSet(string) ? string.trim() : "";
	}

	/**
	 * The ellipsis is added after the cut, so "abcdef" with 3 gives "abc...", six characters long;
	 * blank input comes back unchanged.
	 */
	public static String truncate(String aString, int maxLength) {
		return (isSet(aString) && (aString.length() > maxLength)) ? aString
				.substring(0, maxLength)
				+ "..." : aString;
	}

	public static String unescape(String string) {
		return GeneralUtil.unescapeEntities(string);
	}
	
	public static String i18nSafe(String key) {
		return removeTags(Confluence.getText(key));
	}

}
