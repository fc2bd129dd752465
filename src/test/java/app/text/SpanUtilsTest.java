/*
 * Checks under Robolectric that SpanUtils.replaceSpan removes only a span matching the new one's
 * class, range and flags, then sets the new span with the given flags.
 */
package app.text;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
import static android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {
    @Test
    public void replacesOnlySameSpanAtSameRangeAndFlags() {
        SpannableString text = new SpannableString("abcdef");
        // Each decoy differs from the span to be replaced in one way only: its range, its flags or
        // its class.
        Object same = new StyleSpan(0), overlapping = new StyleSpan(0), otherFlags = new StyleSpan(0),
                otherClass = new UnderlineSpan(), replacement = new StyleSpan(1);
        text.setSpan(same, 0, 3, SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(overlapping, 1, 4, SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(otherFlags, 0, 3, SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(otherClass, 0, 3, SPAN_EXCLUSIVE_EXCLUSIVE);
        SpanUtils.replaceSpan(text, replacement, 0, 3, SPAN_EXCLUSIVE_EXCLUSIVE);
        Set<Object> spans = new HashSet<>(Arrays.asList(text.getSpans(0, 6, Object.class)));
        // Only same is gone, because it alone is a StyleSpan at 0 to 3 with exclusive-exclusive
        // flags, as the replacement is.
        assertEquals(Set.of(overlapping, otherFlags, otherClass, replacement), spans);
        assertEquals(SPAN_EXCLUSIVE_EXCLUSIVE, text.getSpanFlags(replacement));
    }
}
