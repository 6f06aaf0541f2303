/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package CaseBase;

import Case.ICase;

import Cicle.ICicle;

import DistanceFunction.IDistanceFunction;

import ForgetFunction.IForgetFunction;

import Result.IResult;

import RetainFunction.IRetainFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import weka.core.Instances;

public interface ICaseBase {

    /**
     * @return how many files named <dataset>.fold.NNNNNN.train.arff the folder holds.
     */
    int getDatasetFolds(File workDirectory);

    int getNumCases(File arff);

    /**
     * Loads the case base from workDirectory + trainName + ".arff", applies the deletion set and
     * solves every case of workDirectory + testName + ".arff" through the cycle.
     * @param retrieve how many nearest cases are retrieved, as a number.
     * @param arrange "si" weighs the vote of each retrieved case by its closeness.
     * @param forget null for no forget step.
     * @return one result.
     */
    Collection<IResult> doTest(String workDirectory, String dataset, String testName, String trainName, IDistanceFunction distanceFunction, String retrieve, ICicle cicle, String arrange, String deletion, IRetainFunction retainFunction, IForgetFunction forget);

    Collection<ICase> getCaseBaseCases();

    void deleteCaseBaseCases();

    void deleteTestCases();

    /**
     * @return the class label proposed for each row of target, in row order.
     */
    ArrayList<String> doPredict(String dataset, Instances train, Instances target, IDistanceFunction distanceFunction, String retrieve, ICicle cicle, String arrange, String deletion, IRetainFunction retainFunction, IForgetFunction forget);

    /**
     * @return the nearest cases, nearest first.
     */
    List<ICase> retrieve(ICase query);

    /**
     * @return the class of the vote of the retrieved cases; a tie goes to the nearest case's class.
     */
    String reuse(ICase query, List<ICase> retrieved);

    void retain(ICase query, String proposed, List<ICase> retrieved);

    void forget();
}
