/*
 * Immutable value for one points award: an optional amount and an optional trigger, plus any extra
 * JSON keys. Jackson builds it through the Builder. The Builder's setters fill the two named
 * fields, and its any-setter collects every other key into a map that the instance writes back out
 * through its any-getter. Equality and hashing look only at the two named fields, so two awards
 * that differ only in extra keys compare equal.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import so.trophy.core.ObjectMappers;

/**
 * One award of points and the trigger that gave it. Empty Optionals write no key.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = PointsAward.Builder.class)
public final class PointsAward {
    private final Optional<Double> awarded;

    private final Optional<PointsTriggerResponse> trigger;

    /**
     * Holds the builder's map object itself, not a copy. Keys read from JSON that have no named
     * field end up here.
     */
    private final Map<String, Object> additionalProperties;

    private PointsAward(
            Optional<Double> awarded,
            Optional<PointsTriggerResponse> trigger,
            Map<String, Object> additionalProperties) {
        this.awarded = awarded;
        this.trigger = trigger;
        this.additionalProperties = additionalProperties;
    }

    @JsonProperty("awarded")
    public Optional<Double> getAwarded() {
        return awarded;
    }

    @JsonProperty("trigger")
    public Optional<PointsTriggerResponse> getTrigger() {
        return trigger;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without reaching equalTo.
        return other instanceof PointsAward && equalTo((PointsAward) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Only the two named fields are compared; hashCode uses the same two.
     */
    private boolean equalTo(PointsAward other) {
        return awarded.equals(other.awarded) && trigger.equals(other.trigger);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.awarded, this.trigger);
    }

    @Override
    public String toString() {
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
         * Fields start empty, so a key missing from the JSON or never set leaves an empty
         * Optional.
         */
        private Optional<Double> awarded = Optional.empty();

        private Optional<PointsTriggerResponse> trigger = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the named fields only. The additional properties of other are not carried over.
         */
        public Builder from(PointsAward other) {
            awarded(other.getAwarded());
            trigger(other.getTrigger());
            return this;
        }

        /**
         * Nulls.SKIP makes an explicit JSON null leave the field at its current value, empty by
         * default, instead of setting it.
         */
        @JsonSetter(value = "awarded", nulls = Nulls.SKIP)
        public Builder awarded(Optional<Double> awarded) {
            this.awarded = awarded;
            return this;
        }

        /**
         * Convenience overload; a null argument gives an empty Optional through ofNullable.
         */
        public Builder awarded(Double awarded) {
            this.awarded = Optional.ofNullable(awarded);
            return this;
        }

        @JsonSetter(value = "trigger", nulls = Nulls.SKIP)
        public Builder trigger(Optional<PointsTriggerResponse> trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder trigger(PointsTriggerResponse trigger) {
            this.trigger = Optional.ofNullable(trigger);
            return this;
        }

        /**
         * The map is passed on as the same object, so any later build from this builder shares it.
         */
        public PointsAward build() {
            return new PointsAward(awarded, trigger, additionalProperties);
        }
    }
}
