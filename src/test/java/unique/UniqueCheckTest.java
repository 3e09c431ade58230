/*
 * Checks that UniqueCheck.check reports the id as not open on the first call and as open on a
 * repeat call in the same JVM.
 */
package unique;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UniqueCheckTest {

    @Test
    public void secondCheckFindsSoftwareOpen() {
        assertFalse(UniqueCheck.check("checkTest"));//未打开，占用锁
        assertTrue(UniqueCheck.check("checkTest"));//已打开
    }
}
