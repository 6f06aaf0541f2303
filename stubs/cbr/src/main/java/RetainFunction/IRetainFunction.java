/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package RetainFunction;

import Case.ICase;

import DistanceFunction.IDistanceFunction;

import java.util.List;

public interface IRetainFunction {

    /**
     * @param query the solved case, with its true class.
     * @param proposed the class that reuse proposed for it.
     * @param retrieved the retrieved cases, nearest first; never empty.
     * @return true when the solved case is to be added to the case base.
     */
    boolean retain(ICase query, String proposed, List<ICase> retrieved, IDistanceFunction distance);
}
