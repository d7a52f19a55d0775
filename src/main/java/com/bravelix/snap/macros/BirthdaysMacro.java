/*
 * Renders this month's birthdays for one location: execute walks from the first to the last day of
 * the current month, looks each day up in BirthdaysCache under a "MM/dd.location" key, and hands
 * the days that have an entry to the Velocity template as "birthdays". The RenderContext variant
 * returns an empty string.
 */
package com.bravelix.snap.macros;

import com.atlassian.confluence.content.render.xhtml.ConversionContext;
import com.atlassian.confluence.macro.Macro;
import com.atlassian.confluence.macro.MacroExecutionException;
import com.atlassian.confluence.renderer.radeox.macros.MacroUtils;
import com.atlassian.confluence.util.velocity.VelocityUtils;
import com.atlassian.renderer.RenderContext;
import com.atlassian.renderer.v2.RenderMode;
import com.atlassian.renderer.v2.macro.BaseMacro;
import com.atlassian.renderer.v2.macro.MacroException;
import com.bravelix.core.macros.BravelixMacroContext;
import com.bravelix.core.util.BravelixDate;
import com.bravelix.core.util.BravelixString;
import com.bravelix.snap.util.BirthdaysCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class BirthdaysMacro extends BaseMacro implements Macro {
	
	protected static final String LOCATION_PARAM = "location";
	public static final String TEMPLATE_NAME = "snap-birthdays/templates/macros/birthdays.vm";

	/**
	 * Synchronized, so concurrent renders through one macro instance run one at a time.
	 */
	public synchronized String execute(Map parameters, String body, ConversionContext context)
			throws MacroExecutionException {
		BravelixMacroContext macroContext = new BravelixMacroContext(parameters, body, context);
		SimpleDateFormat keyFormat = new SimpleDateFormat("MM/dd");
		SimpleDateFormat displayFormat = new SimpleDateFormat("MMM d");
		Calendar calendar = BravelixDate.getFirstDayOfThisMonth();
		List<List<String>> birthdays = new ArrayList<List<String>>();
		// The DATE field of the month's last day is its day count, 28 to 31, so the loop visits
		// each day once.
		int daysThisMonth = BravelixDate.getLastDayOfThisMonth().get(Calendar.DATE);
		for (int i = 1; i <= daysThisMonth; i++) {
			// On 7 March with location "HQ" the key is "03/07.HQ".
			String key = keyFormat.format(calendar.getTime()) + "." + macroContext.stringValue(LOCATION_PARAM);
			String birthday = BirthdaysCache.getBirthday(key);
			if (BravelixString.isSet(birthday)) {
				// Each entry is a two-item pair: the display date in the default locale, such as
				// "Mar 7", then the cached text.
				List<String> day = new ArrayList<String>(2);
				day.add(displayFormat.format(calendar.getTime()));
				day.add(birthday);
				birthdays.add(day);
			}
			// Advancing one day after each lookup keeps calendar on day i at every pass.
			calendar.add(Calendar.DATE, 1);
		}
		Map velocityContext = MacroUtils.defaultVelocityContext();
		velocityContext.put("birthdays", birthdays);
		return VelocityUtils.getRenderedTemplate(TEMPLATE_NAME, velocityContext);
	}

	public String execute(Map params, String body, RenderContext renderContext)
			throws MacroException {
		return "";
	}

	@Override
	public RenderMode getBodyRenderMode() {
		return null;
	}

	@Override
	public BodyType getBodyType() {
		return BodyType.NONE;
	}

	@Override
	public OutputType getOutputType() {
		return OutputType.BLOCK;
	}

	@Override
	public boolean hasBody() {
		return false;
	}
	
}
