package com.atlassian.confluence.util.i18n;

/**
 * Stand-in for Confluence's i18n texts.
 */
public interface I18NBean {

	String getText(String key);

}
