package com.atlassian.confluence.macro;

/**
 * Stand-in for Confluence's failure of an xhtml macro.
 */
public class MacroExecutionException extends Exception {
}
