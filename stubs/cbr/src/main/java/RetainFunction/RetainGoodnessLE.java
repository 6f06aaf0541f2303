/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package RetainFunction;

import Case.ICase;

import DistanceFunction.IDistanceFunction;

import java.util.List;

/**
 * Retains the case when the lowest goodness among the retrieved cases is under 0.5.
 */
public class RetainGoodnessLE implements IRetainFunction {

    @Override
    public boolean retain(ICase query, String proposed, List<ICase> retrieved, IDistanceFunction distance) {
        double lowest = 1;
        for (ICase c : retrieved) {
            lowest = Math.min(lowest, c.getGoodness());
        }
        return lowest < 0.5;
    }
}
