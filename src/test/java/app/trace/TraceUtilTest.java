/*
 * Checks TraceUtil's section names: beginTrace opens a Trace section under a cleaned and shortened
 * name, and abbreviate keeps names of up to 127 characters.
 */
package app.trace;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TraceUtilTest {
    @Test
    public void beginTraceOpensAbbreviatedPreparedSection() {
        String longName = "a|".repeat(100);
        TraceUtil.beginTrace(longName);
        // The 200-character "a|"×100 comes out with '|' turned to '_' and is cut to 124 characters
        // plus "...", which gives 127.
        assertEquals("a_".repeat(62) + "...", ShadowTrace.getCurrentSections().peekLast());
    }

    @Test
    public void abbreviateKeepsNamesThatFit() {
        String name = "x".repeat(127);
        assertEquals(name, TraceUtil.abbreviate(name));
        // 128 characters, one over the limit, become 124 plus "...".
        assertEquals("x".repeat(124) + "...", TraceUtil.abbreviate("x".repeat(128)));
    }
}
