/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package RetainFunction;

import Case.ICase;

import DistanceFunction.IDistanceFunction;

import java.util.List;

/**
 * Retains the case when the goodness of the nearest case is under 0.5.
 */
public class RetainGoodnessDD implements IRetainFunction {

    @Override
    public boolean retain(ICase query, String proposed, List<ICase> retrieved, IDistanceFunction distance) {
        return retrieved.get(0).getGoodness() < 0.5;
    }
}
