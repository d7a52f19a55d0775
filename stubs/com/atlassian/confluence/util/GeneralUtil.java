/*
 * Static helpers for URL decoding, entity unescaping and the container's i18n bean.
 */
package com.atlassian.confluence.util;

import com.atlassian.confluence.util.i18n.I18NBean;
import com.atlassian.spring.container.ContainerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Stand-in for Confluence's general helpers.
 */
public class GeneralUtil {

	/**
	 * True when the url holds a percent escape such as "%20".
	 */
	public static boolean shouldUrlDecode(String url) {
		return url != null && url.matches("(?s).*%[0-9A-Fa-f]{2}.*");
	}

	public static String urlDecode(String url) {
		try {
			return URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String unescapeEntities(String string) {
		return StringEscapeUtils.unescapeHtml(string);
	}

	public static I18NBean getI18n() {
		return (I18NBean) ContainerManager.getComponent("i18NBean");
	}

}
