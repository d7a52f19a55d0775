package com.atlassian.confluence.content.render.xhtml;

/**
 * Stand-in for Confluence's rendering context of a page; the plugin reads nothing from it.
 */
public interface ConversionContext {
}
