/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package RetainFunction;

import Case.ICase;

import DistanceFunction.IDistanceFunction;

import java.util.List;

/**
 * Retains the case when the mean goodness of the retrieved cases is under 0.5.
 */
public class RetainGoodnessMG implements IRetainFunction {

    @Override
    public boolean retain(ICase query, String proposed, List<ICase> retrieved, IDistanceFunction distance) {
        double sum = 0;
        for (ICase c : retrieved) {
            sum += c.getGoodness();
        }
        return sum / retrieved.size() < 0.5;
    }
}
