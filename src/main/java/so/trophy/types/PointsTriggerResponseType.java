package so.trophy.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * JSON writes and reads each constant by its text.
 */
public enum PointsTriggerResponseType {
    METRIC("metric"),

    STREAK("streak"),

    ACHIEVEMENT("achievement");

    private final String value;

    PointsTriggerResponseType(String value) {
        this.value = value;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.value;
    }
}
