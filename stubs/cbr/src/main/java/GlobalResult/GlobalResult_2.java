/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package GlobalResult;

public class GlobalResult_2 implements IGlobalResult {

    private final double numCasesTest;
    private final double numCasesStart;
    private final double numCasesEnd;
    private final double numCasesAdd;
    private final double numCasesDelete;
    private final double numCasesDeleteRDCL;
    private final double percentSuccess;

    public GlobalResult_2(double numCasesTest, double numCasesStart, double numCasesEnd, double numCasesAdd, double numCasesDelete, double numCasesDeleteRDCL, double percentSuccess) {
        this.numCasesTest = numCasesTest;
        this.numCasesStart = numCasesStart;
        this.numCasesEnd = numCasesEnd;
        this.numCasesAdd = numCasesAdd;
        this.numCasesDelete = numCasesDelete;
        this.numCasesDeleteRDCL = numCasesDeleteRDCL;
        this.percentSuccess = percentSuccess;
    }

    @Override
    public double getNumCasesTest() {
        return numCasesTest;
    }

    @Override
    public double getNumCasesStart() {
        return numCasesStart;
    }

    @Override
    public double getNumCasesEnd() {
        return numCasesEnd;
    }

    @Override
    public double getNumCasesAdd() {
        return numCasesAdd;
    }

    @Override
    public double getNumCasesDelete() {
        return numCasesDelete;
    }

    @Override
    public double getNumCasesDeleteRDCL() {
        return numCasesDeleteRDCL;
    }

    @Override
    public double getPercentSuccess() {
        return percentSuccess;
    }
}
