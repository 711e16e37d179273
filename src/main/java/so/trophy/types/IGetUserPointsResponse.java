/*
 * Read view of a points total and its awards; either may be absent.
 */
package so.trophy.types;

import java.util.List;
import java.util.Optional;

public interface IGetUserPointsResponse {
    Optional<Double> getTotal();

    Optional<List<PointsAward>> getAwards();
}
