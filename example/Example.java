/*
 * Reads one metric-event points response from standard input with the shared JSON mapper, prints
 * its total, prints one line per award, then prints the whole response.
 */
import java.util.List;

import so.trophy.core.ObjectMappers;
import so.trophy.types.IGetUserPointsResponse;
import so.trophy.types.MetricEventPointsResponse;
import so.trophy.types.PointsAward;

/** Reads a metric-event points response as JSON from standard input and prints it. */
public class Example {
    public static void main(String[] args) throws Exception {
        IGetUserPointsResponse response =
                ObjectMappers.JSON_MAPPER.readValue(System.in, MetricEventPointsResponse.class);
        System.out.println("total: " + response.getTotal().orElse(null));
        // A missing awards list becomes an empty one, so the loop runs zero times.
        for (PointsAward award : response.getAwards().orElse(List.of())) {
            System.out.println("award: " + award.getAwarded().orElse(null) + " points, trigger "
                    + award.getTrigger().flatMap(t -> t.getType()).orElse(null));
        }
        System.out.println(response);
    }
}
