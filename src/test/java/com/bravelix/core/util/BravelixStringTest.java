/*
 * Pins down BravelixString by example: splitting and joining, properties text, case changes, HTML
 * and whitespace clean-up, byte encodings, truncation and path patterns.
 */
package com.bravelix.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

public class BravelixStringTest {

	@Test
	public void splitsDropBlanksTrimAndUnescape() {
		// The separator is a regex; empty and blank pieces are dropped, the rest are trimmed, and
		// &amp; is unescaped to &.
		assertEquals(Arrays.asList("a", "b & c"), BravelixString.split(" a || b &amp; c |", "\\|"));
		assertEquals(Arrays.asList("a", "b"), BravelixString.splitCommaOrSpaceSeparated("a, ,b"));
		assertEquals(Arrays.asList("a b", "c"), BravelixString.splitCommaSeparated("a b , c"));
		// Only the first '.' splits, so "b.c" stays whole.
		assertEquals(Arrays.asList("a", "b.c"), BravelixString.splitOnFirst("a.b.c", "."));
		assertEquals(Arrays.asList("A", "b"), BravelixString.sortSplit("b,A", ","));
		assertEquals("a, b", BravelixString.join("a", "b"));
		// A blank item is skipped, so no separator appears.
		assertEquals("b", BravelixString.join(" ", "b"));
	}

	@Test
	public void propertiesSplitOnFirstEquals() {
		// Only the first '=' splits a line, a line without '=' is dropped and the later k wins,
		// which leaves two properties.
		Properties properties = BravelixString.getProperties("a=b=c\nnone\nk=1\nk=2");
		assertEquals(2, properties.size());
		assertEquals("b=c", properties.get("a"));
		assertEquals("2", properties.get("k"));
		assertEquals(properties, BravelixString.getProperties(BravelixString.formatProperties(properties)));
	}

	@Test
	public void caseConversions() {
		assertEquals("helloWorld", BravelixString.camelCase("hello world"));
		assertEquals("", BravelixString.camelCase(" "));
		assertEquals("Foo Bar-Baz", BravelixString.titleize("fooBar-baz"));
		// Only a step from lower to upper case splits, so the capitals of HTTPValue stay one word.
		assertEquals("my HTTPValue", BravelixString.decamelize("myHTTPValue"));
		assertEquals("my foo Bar baz", BravelixString.humanize("my-fooBar_baz"));
	}

	@Test
	public void cleanUps() {
		assertEquals("<p>a</p>", BravelixString.ensureOuterParagraph(" <P>a</p> ", true));
		assertEquals("a</p><p>b", BravelixString.removeOuterParagraph("<p>a</p><p>b</p>"));
		assertEquals("a b", BravelixString.removeTags("<b class=\"x\">a <br/>b"));
		// Runs of whitespace become one space, the ends are trimmed and both kinds of quote gain a
		// backslash.
		assertEquals("a \\\"b\\\" \\'c\\'", BravelixString.cleanWhitespace(" a \n \"b\"\t'c' "));
		assertEquals("/a b", BravelixString.decodeURL("/a%20b"));
		// A '+' is kept, unlike URLDecoder, which turns it into a space.
		assertEquals("/a+b", BravelixString.decodeURL("/a+b"));
		assertEquals("<&>", BravelixString.unescape("&lt;&amp;&gt;"));
		assertEquals("/x", BravelixString.ensureStartsWith("x", "/"));
	}

	@Test
	public void lengthsAndEncodings() {
		byte[] bytes = { 0, -1, 65 };
		assertArrayEquals(bytes, BravelixString.toBytes(BravelixString.fromBytes(bytes)));
		assertEquals("abc...", BravelixString.truncate("abcdef", 3));
		assertEquals("abc", BravelixString.truncate("abc", 3));
		// Ten characters in chunks of 4 give lines of 4, 4 and 2.
		assertEquals("abcd\nefgh\nij", BravelixString.chunk("abcdefghij", 4));
		assertNull(BravelixString.trimToNull(" "));
		assertEquals("a", BravelixString.trimToString(" a "));
	}

	@Test
	public void patternsMatchWholePathsOrPrefixes() {
		assertTrue(BravelixString.matchesAnyPattern("/webdav/x", Arrays.asList("/api", "/webdav/*")));
		assertTrue(BravelixString.matchesAnyPattern("/api", Arrays.asList("/api")));
		// A pattern without a trailing * must match the whole path, so /api does not cover /api/x.
		assertFalse(BravelixString.matchesAnyPattern("/api/x", Arrays.asList("/api")));
		// The number 1 matches no pattern, not even *.
		assertFalse(BravelixString.matchesAnyPattern(1, Arrays.asList("*")));
	}

}
