/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package DistanceFunction;

import Case.ICase;

public interface IDistanceFunction {

    double distance(ICase a, ICase b);

    /**
     * Minkowski distance of order r over the values that both cases hold; a missing value (NaN)
     * on either side leaves that attribute out.
     */
    static double minkowski(ICase a, ICase b, double r) {
        double sum = 0;
        for (int i = 0; i < a.getValues().length; i++) {
            double d = Math.abs(a.getValues()[i] - b.getValues()[i]);
            if (!Double.isNaN(d)) {
                sum += Math.pow(d, r);
            }
        }
        return Math.pow(sum, 1 / r);
    }
}
