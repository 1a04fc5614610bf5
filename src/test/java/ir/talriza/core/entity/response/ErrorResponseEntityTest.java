/*
 * Parses one JSON error body with fromJson and expects 503, 12 and "busy" back from status, code
 * and message, with status and code kept apart.
 */
package ir.talriza.core.entity.response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErrorResponseEntityTest {

    @Test
    public void errorBodyKeepsItsStatusCodeAndMessage() {
        ErrorResponseEntity error = ErrorResponseEntity.fromJson("{\"status\":503,\"code\":12,\"message\":\"busy\"}");
        assertEquals(503, error.getStatus());
        assertEquals(12, error.getCode());
        assertEquals("busy", error.getMessage());
    }
}
