/*
 * Tests reading, writing, copying and comparing MetricEventPointsResponse through the shared
 * mapper. The sample has a total, two awards, a null added value and an extra campaign key.
 * Reading checks values through the interface view, writing checks the exact output text, and
 * copying checks that the builder keeps named fields but drops extra keys.
 */
package so.trophy.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static so.trophy.core.ObjectMappers.JSON_MAPPER;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class MetricEventPointsResponseTest {
    /**
     * The explicit null for added checks that it reads as empty, and campaign is a key with no
     * named field.
     */
    private static final String JSON = "{\"total\":150,\"added\":null,\"campaign\":\"spring\",\"awards\":["
            + "{\"awarded\":100,\"trigger\":{\"type\":\"metric\"}},"
            + "{\"awarded\":50,\"trigger\":{\"type\":\"streak\"}}]}";

    @Test
    void readsFromJson() throws Exception {
        MetricEventPointsResponse response = JSON_MAPPER.readValue(JSON, MetricEventPointsResponse.class);
        IGetUserPointsResponse points = response;
        assertEquals(Optional.of(150.0), points.getTotal());
        List<PointsAward> awards = points.getAwards().orElseThrow();
        assertEquals(2, awards.size());
        assertEquals(Optional.of(100.0), awards.get(0).getAwarded());
        assertEquals(Optional.of(PointsTriggerResponseType.METRIC), awards.get(0).getTrigger().orElseThrow().getType());
        assertEquals(Optional.of(50.0), awards.get(1).getAwarded());
        assertEquals(Optional.of(PointsTriggerResponseType.STREAK), awards.get(1).getTrigger().orElseThrow().getType());
        assertEquals(Optional.empty(), response.getAdded());
        assertEquals(Map.of("campaign", "spring"), response.getAdditionalProperties());
    }

    @Test
    void writesAsJson() throws Exception {
        MetricEventPointsResponse response = JSON_MAPPER.readValue(
                "{\"total\":150,\"campaign\":\"spring\"}", MetricEventPointsResponse.class);
        String json = JSON_MAPPER.writeValueAsString(response);
        // The integer 150 is read as a Double and written back as 150.0; awards and added are
        // absent, so their keys are left out.
        assertEquals("{\"total\":150.0,\"campaign\":\"spring\"}", json);
        assertEquals(json, response.toString());
    }

    @Test
    void buildsCopiesAndCompares() throws Exception {
        String json = JSON.replace("\"added\":null", "\"added\":25");
        MetricEventPointsResponse response = JSON_MAPPER.readValue(json, MetricEventPointsResponse.class);
        MetricEventPointsResponse copy = MetricEventPointsResponse.builder().from(response).build();
        assertEquals(response.getTotal(), copy.getTotal());
        assertEquals(response.getAwards(), copy.getAwards());
        assertEquals(Optional.of(25.0), copy.getAdded());
        // from copies named fields only, so the copy has no extra keys, yet the test expects
        // equals and hashCode to match anyway.
        assertTrue(copy.getAdditionalProperties().isEmpty());
        assertFalse(response.getAdditionalProperties().isEmpty());
        assertEquals(response, copy);
        assertEquals(response.hashCode(), copy.hashCode());
        // Changing the second award from 50 to 60 must make the responses unequal, since award
        // equality compares awarded.
        assertNotEquals(response, JSON_MAPPER.readValue(
                json.replace("\"awarded\":50", "\"awarded\":60"), MetricEventPointsResponse.class));
    }
}
