/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Result;

/**
 * What one run of the cycle over a test set did.
 */
public interface IResult {

    int getNumAddCase();

    int getNumDeleteCase();

    int getNumDeleteCaseRDCL();

    double getPercentSuccess();
}
