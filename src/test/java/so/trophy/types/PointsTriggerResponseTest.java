/*
 * Tests PointsTriggerResponse against one JSON sample that sets every named field plus an extra
 * source key. Reading checks each field, including timestamps that keep their own offsets. Writing
 * builds a partial trigger and checks which keys appear. Copying checks that a builder copy equals
 * the original and that a changed timestamp makes it unequal.
 */
package so.trophy.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static so.trophy.core.ObjectMappers.JSON_MAPPER;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class PointsTriggerResponseTest {
    /**
     * The two timestamps carry different offsets, +02:00 and Z, so the reader is checked for
     * keeping each one instead of shifting both to one zone.
     */
    private static final String JSON = "{\"id\":\"t1\",\"type\":\"streak\",\"points\":10,\"status\":\"archived\","
            + "\"achievementId\":\"a1\",\"metricId\":\"m1\",\"metricThreshold\":5,\"streakLengthThreshold\":7,"
            + "\"metricName\":\"Steps\",\"achievementName\":\"Walker\",\"created\":\"2024-05-01T10:00:00+02:00\","
            + "\"updated\":\"2024-05-02T10:00:00Z\",\"source\":\"import\"}";

    @Test
    void readsFromJson() throws Exception {
        PointsTriggerResponse trigger = JSON_MAPPER.readValue(JSON, PointsTriggerResponse.class);
        assertEquals(Optional.of("t1"), trigger.getId());
        assertEquals(Optional.of(PointsTriggerResponseType.STREAK), trigger.getType());
        assertEquals(Optional.of(10.0), trigger.getPoints());
        assertEquals(Optional.of(PointsTriggerResponseStatus.ARCHIVED), trigger.getStatus());
        assertEquals(Optional.of("a1"), trigger.getAchievementId());
        assertEquals(Optional.of("m1"), trigger.getMetricId());
        assertEquals(Optional.of(5.0), trigger.getMetricThreshold());
        assertEquals(Optional.of(7.0), trigger.getStreakLengthThreshold());
        assertEquals(Optional.of("Steps"), trigger.getMetricName());
        assertEquals(Optional.of("Walker"), trigger.getAchievementName());
        // Expected with the offset as written, since the mapper disables adjusting dates to its
        // context zone; OffsetDateTime.equals compares the offset too.
        assertEquals(Optional.of(OffsetDateTime.of(2024, 5, 1, 10, 0, 0, 0, ZoneOffset.ofHours(2))), trigger.getCreated());
        assertEquals(Optional.of(OffsetDateTime.of(2024, 5, 2, 10, 0, 0, 0, ZoneOffset.UTC)), trigger.getUpdated());
        assertEquals(Map.of("source", "import"), trigger.getAdditionalProperties());
    }

    @Test
    void writesAsJson() {
        String json = PointsTriggerResponse.builder()
                .type(PointsTriggerResponseType.METRIC)
                .points(10.0)
                .created(OffsetDateTime.parse("2024-05-01T10:00:00+02:00"))
                .build()
                .toString();
        assertTrue(json.contains("\"points\":10.0"), json);
        assertTrue(json.contains("\"type\":\"metric\""), json);
        assertTrue(json.contains("\"created\":\"2024-05-01T10:00:00+02:00\""), json);
        // Fields never set stay empty and their keys are left out, so id and updated must not
        // appear.
        assertFalse(json.contains("\"id\""), json);
        assertFalse(json.contains("\"updated\""), json);
    }

    @Test
    void buildsCopiesAndCompares() throws Exception {
        PointsTriggerResponse trigger = JSON_MAPPER.readValue(JSON, PointsTriggerResponse.class);
        assertEquals(trigger, PointsTriggerResponse.builder().from(trigger).build());
        assertNotEquals(trigger, JSON_MAPPER.readValue(
                JSON.replace("2024-05-01T10:00:00+02:00", "2024-05-01T08:00:00Z"), PointsTriggerResponse.class));
    }
}
