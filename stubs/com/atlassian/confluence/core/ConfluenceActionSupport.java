package com.atlassian.confluence.core;

import com.opensymphony.xwork.ActionSupport;

/**
 * Stand-in for Confluence's base of xwork actions.
 */
public class ConfluenceActionSupport extends ActionSupport {
}
