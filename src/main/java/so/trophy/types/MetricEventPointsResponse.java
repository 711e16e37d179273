/*
 * Holds an immutable points result made of an optional total, an optional list of awards and an
 * optional added amount. Callers can build it by hand through Builder, or Jackson can build it,
 * because @JsonDeserialize sends deserialization to that same builder. Jackson fills the builder
 * through its @JsonSetter methods, collects unknown JSON keys into the builder's map, and then
 * calls build. Serialization reads the @JsonProperty getters back out and writes the collected
 * keys at the top level.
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
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import so.trophy.core.ObjectMappers;

/**
 * NON_ABSENT leaves empty Optionals out of the output, so total 10.0 with nothing else set writes
 * {"total":10.0}, plus any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_ABSENT)
@JsonDeserialize(builder = MetricEventPointsResponse.Builder.class)
public final class MetricEventPointsResponse implements IGetUserPointsResponse {
    private final Optional<Double> total;

    private final Optional<List<PointsAward>> awards;

    private final Optional<Double> added;

    /**
     * Holds JSON keys that have no matching field, so they survive a read and write round trip;
     * equals and hashCode ignore them.
     */
    private final Map<String, Object> additionalProperties;

    private MetricEventPointsResponse(
            Optional<Double> total,
            Optional<List<PointsAward>> awards,
            Optional<Double> added,
            Map<String, Object> additionalProperties) {
        this.total = total;
        this.awards = awards;
        this.added = added;
        this.additionalProperties = additionalProperties;
    }

    @Override
    @JsonProperty("total")
    public Optional<Double> getTotal() {
        return total;
    }

    @Override
    @JsonProperty("awards")
    public Optional<List<PointsAward>> getAwards() {
        return awards;
    }

    @JsonProperty("added")
    public Optional<Double> getAdded() {
        return added;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof MetricEventPointsResponse && equalTo((MetricEventPointsResponse) other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    private boolean equalTo(MetricEventPointsResponse other) {
        // Each field is dereferenced directly, so every Optional must be non-null; the Builder's
        // empty defaults and ofNullable overloads keep it that way.
        return total.equals(other.total) && awards.equals(other.awards) && added.equals(other.added);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equalTo compares, which keeps equal objects at equal
        // hash codes.
        return Objects.hash(this.total, this.awards, this.added);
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
        private Optional<Double> total = Optional.empty();

        private Optional<List<PointsAward>> awards = Optional.empty();

        private Optional<Double> added = Optional.empty();

        @JsonAnySetter
        private Map<String, Object> additionalProperties = new HashMap<>();

        private Builder() {
        }

        /**
         * Copies the three typed fields only; extra keys from other are not carried over.
         */
        public Builder from(MetricEventPointsResponse other) {
            total(other.getTotal());
            awards(other.getAwards());
            added(other.getAdded());
            return this;
        }

        /**
         * With Nulls.SKIP, a JSON null leaves the empty default in place, so {"total":null} builds
         * the same object as {}.
         */
        @JsonSetter(value = "total", nulls = Nulls.SKIP)
        public Builder total(Optional<Double> total) {
            this.total = total;
            return this;
        }

        public Builder total(Double total) {
            // Turns a null argument into Optional.empty(), so callers can pass a possibly-null
            // Double directly.
            this.total = Optional.ofNullable(total);
            return this;
        }

        @JsonSetter(value = "awards", nulls = Nulls.SKIP)
        public Builder awards(Optional<List<PointsAward>> awards) {
            this.awards = awards;
            return this;
        }

        public Builder awards(List<PointsAward> awards) {
            this.awards = Optional.ofNullable(awards);
            return this;
        }

        @JsonSetter(value = "added", nulls = Nulls.SKIP)
        public Builder added(Optional<Double> added) {
            this.added = added;
            return this;
        }

        public Builder added(Double added) {
            this.added = Optional.ofNullable(added);
            return this;
        }

        public MetricEventPointsResponse build() {
            // Passes the builder's own map rather than a copy, so the built object and this
            // builder share one extra-key map.
            return new MetricEventPointsResponse(total, awards, added, additionalProperties);
        }
    }
}
