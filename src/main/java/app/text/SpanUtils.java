/*
 * Sets a span on a Spannable after first removing any same-class span with exactly the same start,
 * end and flags.
 */
package app.text;

import android.text.Spannable;

public abstract class SpanUtils {
	
	public static void replaceSpan(Spannable t, Object span, int start, int end, int flags) {
		Object[] spans = t.getSpans(start, end, span.getClass());
		for(Object previousSpan:spans) {
			// Overlapping spans with other bounds or flags are kept.
			if(!(t.getSpanStart(previousSpan) == start
					&& t.getSpanEnd(previousSpan) == end
					&& t.getSpanFlags(previousSpan) == flags)) continue;
			t.removeSpan(previousSpan);
		}
		t.setSpan(span, start, end, flags);
	}
}
