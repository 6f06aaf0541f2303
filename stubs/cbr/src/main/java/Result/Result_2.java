/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Result;

public class Result_2 implements IResult {

    private final int numAddCase;
    private final int numDeleteCase;
    private final int numDeleteCaseRDCL;
    private final double percentSuccess;

    public Result_2() {
        this(0, 0, 0, 0);
    }

    public Result_2(int numAddCase, int numDeleteCase, int numDeleteCaseRDCL, double percentSuccess) {
        this.numAddCase = numAddCase;
        this.numDeleteCase = numDeleteCase;
        this.numDeleteCaseRDCL = numDeleteCaseRDCL;
        this.percentSuccess = percentSuccess;
    }

    @Override
    public int getNumAddCase() {
        return numAddCase;
    }

    @Override
    public int getNumDeleteCase() {
        return numDeleteCase;
    }

    @Override
    public int getNumDeleteCaseRDCL() {
        return numDeleteCaseRDCL;
    }

    @Override
    public double getPercentSuccess() {
        return percentSuccess;
    }
}
