/*
 * Parses a target with an app model, a fallback URL and two markets, the second of which has no
 * priority. The test expects toJson to write back only the first market, com.market.one.
 */
package ir.talriza.core.model;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TargetModelTest {

    @Test
    public void marketWithoutPriorityIsLeftOutAndToJsonWorks() throws Exception {
        // The market entries carry their link under the key "URL" in capitals, while app_model
        // uses "url", and the test feeds both spellings as given.
        TargetModel target = TargetModel.fromJson("{\"app_model\":{\"url\":\"app://offer\",\"package_name\":\"com.example.offer\"},"
                + "\"fallback_url\":\"https://example.com/offer\",\"markets\":["
                + "{\"URL\":\"market://details?id=com.example.offer\",\"package_name\":\"com.market.one\",\"priority\":1},"
                + "{\"URL\":\"myket://details?id=com.example.offer\",\"package_name\":\"com.market.two\"}]}");
        JSONObject json = target.toJson();
        assertEquals(1, json.getJSONArray("markets").length());
        assertEquals("com.market.one", json.getJSONArray("markets").getJSONObject(0).getString("package_name"));
    }
}
