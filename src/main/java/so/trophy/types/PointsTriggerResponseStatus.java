package so.trophy.types;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * JSON writes and reads each constant by its text.
 */
public enum PointsTriggerResponseStatus {
    ACTIVE("active"),

    ARCHIVED("archived");

    private final String value;

    PointsTriggerResponseStatus(String value) {
        this.value = value;
    }

    @JsonValue
    @Override
    public String toString() {
        return this.value;
    }
}
