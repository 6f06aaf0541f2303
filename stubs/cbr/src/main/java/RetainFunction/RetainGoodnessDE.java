/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package RetainFunction;

import Case.ICase;

import DistanceFunction.IDistanceFunction;

import java.util.List;

/**
 * Retains the case when the mean goodness of the retrieved cases, each weighted by 1/(1+d), is
 * under 0.5.
 */
public class RetainGoodnessDE implements IRetainFunction {

    @Override
    public boolean retain(ICase query, String proposed, List<ICase> retrieved, IDistanceFunction distance) {
        double sum = 0, weights = 0;
        for (ICase c : retrieved) {
            double w = 1 / (1 + distance.distance(query, c));
            sum += w * c.getGoodness();
            weights += w;
        }
        return sum / weights < 0.5;
    }
}
