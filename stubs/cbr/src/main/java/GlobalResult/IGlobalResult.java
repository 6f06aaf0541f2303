/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package GlobalResult;

public interface IGlobalResult {

    double getNumCasesTest();

    double getNumCasesStart();

    double getNumCasesEnd();

    double getNumCasesAdd();

    double getNumCasesDelete();

    double getNumCasesDeleteRDCL();

    double getPercentSuccess();
}
