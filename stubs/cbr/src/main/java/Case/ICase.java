/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Case;

/**
 * One stored case: the values of every attribute but the class, and the class label (null when
 * the class is unknown).
 */
public interface ICase {

    double[] getValues();

    String getLabel();

    /**
     * @return (matches + 1) / (retrievals + 2), 0.5 for a case never retrieved.
     */
    double getGoodness();

    int getRetrievals();

    /**
     * Counts one retrieval for a case whose true class is known.
     */
    void updateGoodness(boolean matched);
}
