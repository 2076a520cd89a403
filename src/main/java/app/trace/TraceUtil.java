package app.trace;

import android.os.Trace;

import util.TraceLabels;

public abstract class TraceUtil
	implements AutoCloseable
{
	private static final int MAX_SECTION_LENGTH = 127;
	private static final String TRUNCATION_SUFFIX = "...";

	public static void beginTrace(String sectionName)
	{
		Trace.beginSection(TraceLabels.prepare(abbreviate(sectionName)));
	}

	// Shortens long names so that the suffixed result stays within MAX_SECTION_LENGTH
	public static String abbreviate(String sectionName) {
		// Names that already fit are kept; a null name throws NullPointerException.
		if (sectionName.length() > MAX_SECTION_LENGTH) {
			// A 200-character name becomes its first 124 characters plus "...", totalling 127.
			return sectionName.substring(0, MAX_SECTION_LENGTH - TRUNCATION_SUFFIX.length()) + TRUNCATION_SUFFIX;
		}
		return sectionName;
	}
}
