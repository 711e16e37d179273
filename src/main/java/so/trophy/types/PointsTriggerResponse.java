/*
 * Holds an immutable record with twelve optional fields, built by hand through Builder or by
 * Jackson through that same builder, as @JsonDeserialize directs. The fields are an id, a type, a
 * points amount, a status, achievement and metric ids and names, two numeric thresholds, and
 * created and updated timestamps. When reading JSON, each named key goes to its @JsonSetter
 * overload and any other key lands in the builder's map. build then hands every value to the
 * private constructor. When writing, the @JsonProperty getters produce the named keys, empty ones
 * are dropped, and the extra keys follow at the top level.
 */
package so.trophy.types;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import so.trophy.core.ObjectMappers;

/**
 * Because of NON_ABSENT, an instance with only points 50.0 set serializes as {"points":50.0}, with
 * the other eleven keys omitted rather than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = PointsTriggerResponse.Builder.class)
public final class PointsTriggerResponse {
    private final Optional<String> id;

    private final Optional<PointsTriggerResponseType> type;

    private final Optional<Double> points;

    private final Optional<PointsTriggerResponseStatus> status;

    private final Optional<String> achievementId;

    private final Optional<String> metricId;

    private final Optional<Double> metricThreshold;

    private final Optional<Double> streakLengthThreshold;

    private final Optional<String> metricName;

    private final Optional<String> achievementName;

    /**
     * OffsetDateTime keeps its offset, so two timestamps for the same instant written with
     * different offsets stay distinct values here.
     */
    private final Optional<OffsetDateTime> created;

    private final Optional<OffsetDateTime> updated;

    /**
     * Collects JSON keys with no matching field so they are written back out on serialization;
     * they take no part in equals or hashCode.
     */
    private final Map<String, Object> additionalProperties;

    /**
     * Private, so instances come only from Builder.build, either directly or through Jackson. The
     * arguments are stored as given, so build is what guarantees that none of them is null.
     */
    private PointsTriggerResponse(
            Optional<String> id,
            Optional<PointsTriggerResponseType> type,
            Optional<Double> points,
            Optional<PointsTriggerResponseStatus> status,
            Optional<String> achievementId,
            Optional<String> metricId,
            Optional<Double> metricThreshold,
            Optional<Double> streakLengthThreshold,
            Optional<String> metricName,
            Optional<String> achievementName,
            Optional<OffsetDateTime> created,
            Optional<OffsetDateTime> updated,
            Map<String, Object> additionalProperties) {
        this.id = id;
        this.type = type;
        this.points = points;
        this.status = status;
        this.achievementId = achievementId;
        this.metricId = metricId;
        this.metricThreshold = metricThreshold;
        this.streakLengthThreshold = streakLengthThreshold;
        this.metricName = metricName;
        this.achievementName = achievementName;
        this.created = created;
        this.updated = updated;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("id")
    public Optional<String> getId() {
        return id;
    }

    @JsonProperty("type")
    public Optional<PointsTriggerResponseType> getType() {
        return type;
    }

    @JsonProperty("points")
    public Optional<Double> getPoints() {
        return points;
    }

    @JsonProperty("status")
    public Optional<PointsTriggerResponseStatus> getStatus() {
        return status;
    }

    @JsonProperty("achievementId")
    public Optional<String> getAchievementId() {
        return achievementId;
    }

    @JsonProperty("metricId")
    public Optional<String> getMetricId() {
        return metricId;
    }

    @JsonProperty("metricThreshold")
    public Optional<Double> getMetricThreshold() {
        return metricThreshold;
    }

    @JsonProperty("streakLengthThreshold")
    public Optional<Double> getStreakLengthThreshold() {
        return streakLengthThreshold;
    }

    @JsonProperty("metricName")
    public Optional<String> getMetricName() {
        return metricName;
    }

    @JsonProperty("achievementName")
    public Optional<String> getAchievementName() {
        return achievementName;
    }

    @JsonProperty("created")
    public Optional<OffsetDateTime> getCreated() {
        return created;
    }

    @JsonProperty("updated")
    public Optional<OffsetDateTime> getUpdated() {
        return updated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Uses instanceof rather than a class comparison; because the class is final, that still
        // matches only PointsTriggerResponse.
        return other instanceof PointsTriggerResponse && equalTo((PointsTriggerResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(PointsTriggerResponse other) {
        // Compares the twelve typed fields through Optional.equals, which defers to each value's
        // own equals. For example, Double.equals treats 0.0 and -0.0 as different.
        // OffsetDateTime.equals also compares the offset, so 10:00Z and 12:00+02:00 count as
        // unequal. Calling equals on each field directly requires every Optional to be non-null.
        return id.equals(other.id)
                && type.equals(other.type)
                && points.equals(other.points)
                && status.equals(other.status)
                && achievementId.equals(other.achievementId)
                && metricId.equals(other.metricId)
                && metricThreshold.equals(other.metricThreshold)
                && streakLengthThreshold.equals(other.streakLengthThreshold)
                && metricName.equals(other.metricName)
                && achievementName.equals(other.achievementName)
                && created.equals(other.created)
                && updated.equals(other.updated);
    }

    @Override
    public int hashCode() {
        // Lists the same twelve fields that equalTo compares. Any field added to one of the two
        // lists must be added to the other, or equal objects could hash differently.
        return Objects.hash(
                this.id,
                this.type,
                this.points,
                this.status,
                this.achievementId,
                this.metricId,
                this.metricThreshold,
                this.streakLengthThreshold,
                this.metricName,
                this.achievementName,
                this.created,
                this.updated);
    }

    @Override
    public String toString() {
        // Delegates to ObjectMappers.stringify, so the text follows the same JSON shape that
        // serialization produces, rather than listing fields directly.
        return ObjectMappers.stringify(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonIgnoreProperties(
            ignoreUnknown = true
    )
    public static final class Builder {
        /**
         * Every field starts as Optional.empty(), so a field that is never set, or that arrives as
         * JSON null, builds as absent instead of null.
         */
        private Optional<String> id = Optional.empty();

        private Optional<PointsTriggerResponseType> type = Optional.empty();

        private Optional<Double> points = Optional.empty();

        private Optional<PointsTriggerResponseStatus> status = Optional.empty();

        private Optional<String> achievementId = Optional.empty();

        private Optional<String> metricId = Optional.empty();

        private Optional<Double> metricThreshold = Optional.empty();

        private Optional<Double> streakLengthThreshold = Optional.empty();

        private Optional<String> metricName = Optional.empty();

        private Optional<String> achievementName = Optional.empty();

        private Optional<OffsetDateTime> created = Optional.empty();

        private Optional<OffsetDateTime> updated = Optional.empty();

        /**
         * Jackson puts each unmatched key and its value here. For example, {"points":5,"note":"x"}
         * yields points Optional.of(5.0) and a map holding note mapped to x.
         */
        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies all twelve typed fields from other through the Optional overloads, but leaves
         * this builder's extra-key map untouched. Setters called afterwards override the copied
         * values.
         */
        public Builder from(PointsTriggerResponse other) {
            id(other.getId());
            type(other.getType());
            points(other.getPoints());
            status(other.getStatus());
            achievementId(other.getAchievementId());
            metricId(other.getMetricId());
            metricThreshold(other.getMetricThreshold());
            streakLengthThreshold(other.getStreakLengthThreshold());
            metricName(other.getMetricName());
            achievementName(other.getAchievementName());
            created(other.getCreated());
            updated(other.getUpdated());
            return this;
        }

        /**
         * Nulls.SKIP makes a JSON null skip this setter, so {"id":null} leaves id empty. The
         * Optional overload stores its argument as given, so Java callers must pass a non-null
         * Optional.
         */
        @JsonSetter(value = "id", nulls = Nulls.SKIP)
        public Builder id(Optional<String> id) {
            this.id = id;
            return this;
        }

        /**
         * Wraps the value with Optional.ofNullable, so a null argument clears the field to empty
         * instead of storing null.
         */
        public Builder id(String id) {
            this.id = Optional.ofNullable(id);
            return this;
        }

        /**
         * Jackson turns the JSON value into PointsTriggerResponseType before calling this setter;
         * how a string maps to that type is decided by that type.
         */
        @JsonSetter(value = "type", nulls = Nulls.SKIP)
        public Builder type(Optional<PointsTriggerResponseType> type) {
            this.type = type;
            return this;
        }

        public Builder type(PointsTriggerResponseType type) {
            this.type = Optional.ofNullable(type);
            return this;
        }

        @JsonSetter(value = "points", nulls = Nulls.SKIP)
        public Builder points(Optional<Double> points) {
            this.points = points;
            return this;
        }

        public Builder points(Double points) {
            this.points = Optional.ofNullable(points);
            return this;
        }

        @JsonSetter(value = "status", nulls = Nulls.SKIP)
        public Builder status(Optional<PointsTriggerResponseStatus> status) {
            this.status = status;
            return this;
        }

        public Builder status(PointsTriggerResponseStatus status) {
            this.status = Optional.ofNullable(status);
            return this;
        }

        @JsonSetter(value = "achievementId", nulls = Nulls.SKIP)
        public Builder achievementId(Optional<String> achievementId) {
            this.achievementId = achievementId;
            return this;
        }

        public Builder achievementId(String achievementId) {
            this.achievementId = Optional.ofNullable(achievementId);
            return this;
        }

        @JsonSetter(value = "metricId", nulls = Nulls.SKIP)
        public Builder metricId(Optional<String> metricId) {
            this.metricId = metricId;
            return this;
        }

        public Builder metricId(String metricId) {
            this.metricId = Optional.ofNullable(metricId);
            return this;
        }

        /**
         * Takes a JSON number as a Double. For example, {"metricThreshold":100} stores
         * Optional.of(100.0), and null keeps it empty.
         */
        @JsonSetter(value = "metricThreshold", nulls = Nulls.SKIP)
        public Builder metricThreshold(Optional<Double> metricThreshold) {
            this.metricThreshold = metricThreshold;
            return this;
        }

        public Builder metricThreshold(Double metricThreshold) {
            this.metricThreshold = Optional.ofNullable(metricThreshold);
            return this;
        }

        @JsonSetter(value = "streakLengthThreshold", nulls = Nulls.SKIP)
        public Builder streakLengthThreshold(Optional<Double> streakLengthThreshold) {
            this.streakLengthThreshold = streakLengthThreshold;
            return this;
        }

        public Builder streakLengthThreshold(Double streakLengthThreshold) {
            this.streakLengthThreshold = Optional.ofNullable(streakLengthThreshold);
            return this;
        }

        @JsonSetter(value = "metricName", nulls = Nulls.SKIP)
        public Builder metricName(Optional<String> metricName) {
            this.metricName = metricName;
            return this;
        }

        public Builder metricName(String metricName) {
            this.metricName = Optional.ofNullable(metricName);
            return this;
        }

        @JsonSetter(value = "achievementName", nulls = Nulls.SKIP)
        public Builder achievementName(Optional<String> achievementName) {
            this.achievementName = achievementName;
            return this;
        }

        public Builder achievementName(String achievementName) {
            this.achievementName = Optional.ofNullable(achievementName);
            return this;
        }

        /**
         * Jackson parses the timestamp into an OffsetDateTime before this setter runs; the plain
         * overload below wraps a possibly-null value the same way the other plain setters do.
         */
        @JsonSetter(value = "created", nulls = Nulls.SKIP)
        public Builder created(Optional<OffsetDateTime> created) {
            this.created = created;
            return this;
        }

        public Builder created(OffsetDateTime created) {
            this.created = Optional.ofNullable(created);
            return this;
        }

        @JsonSetter(value = "updated", nulls = Nulls.SKIP)
        public Builder updated(Optional<OffsetDateTime> updated) {
            this.updated = updated;
            return this;
        }

        public Builder updated(OffsetDateTime updated) {
            this.updated = Optional.ofNullable(updated);
            return this;
        }

        public PointsTriggerResponse build() {
            // Passes the builder's values and its own map, not a copy, so the built object and
            // this builder share the extra-key map. Further calls to this builder then change only
            // its own fields, because the built object keeps the Optionals it was given.
            return new PointsTriggerResponse(
                    id,
                    type,
                    points,
                    status,
                    achievementId,
                    metricId,
                    metricThreshold,
                    streakLengthThreshold,
                    metricName,
                    achievementName,
                    created,
                    updated,
                    additionalProperties);
        }
    }
}
