/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package DistanceFunction;

import Case.ICase;

public class DistanceMinkowskyR3 implements IDistanceFunction {

    @Override
    public double distance(ICase a, ICase b) {
        return IDistanceFunction.minkowski(a, b, 3);
    }
}
