/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package CaseBase;

import Case.Case_2;
import Case.ICase;

import Cicle.ICicle;

import DistanceFunction.IDistanceFunction;

import ForgetFunction.IForgetFunction;

import Result.IResult;
import Result.Result_2;

import RetainFunction.IRetainFunction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import weka.core.Instance;
import weka.core.Instances;

public class CaseBase_2 implements ICaseBase {

    private final List<ICase> caseBase = new ArrayList<>();
    private final List<ICase> testCases = new ArrayList<>();

    // Settings and counts of the current doTest or doPredict.
    private IDistanceFunction distanceFunction;
    private int k;
    private boolean arranged;
    private IRetainFunction retainFunction;
    private IForgetFunction forgetFunction;
    private int numAddCase;
    private int numDeleteCase;

    @Override
    public int getDatasetFolds(File workDirectory) {
        String[] folds = workDirectory.list((dir, name) -> name.matches(".*\\.fold\\.\\d{6}\\.train\\.arff"));
        return folds == null ? 0 : folds.length;
    }

    @Override
    public int getNumCases(File arff) {
        return read(arff).numInstances();
    }

    @Override
    public Collection<IResult> doTest(String workDirectory, String dataset, String testName, String trainName, IDistanceFunction distanceFunction, String retrieve, ICicle cicle, String arrange, String deletion, IRetainFunction retainFunction, IForgetFunction forget) {
        configure(distanceFunction, retrieve, arrange, retainFunction, forget);
        addCases(caseBase, read(new File(workDirectory + trainName + ".arff")), true);
        addCases(testCases, read(new File(workDirectory + testName + ".arff")), false);
        int numDeleteCaseRDCL = deleteSet(deletion);
        int correct = 0;
        for (ICase query : testCases) {
            String proposed = cicle.solve(this, query);
            // Revise: the proposed class against the true one.
            if (proposed != null && proposed.equals(query.getLabel())) {
                correct++;
            }
        }
        double percentSuccess = testCases.isEmpty() ? 0 : 100.0 * correct / testCases.size();
        return Collections.singletonList(new Result_2(numAddCase, numDeleteCase, numDeleteCaseRDCL, percentSuccess));
    }

    @Override
    public Collection<ICase> getCaseBaseCases() {
        return caseBase;
    }

    @Override
    public void deleteCaseBaseCases() {
        caseBase.clear();
    }

    @Override
    public void deleteTestCases() {
        testCases.clear();
    }

    @Override
    public ArrayList<String> doPredict(String dataset, Instances train, Instances target, IDistanceFunction distanceFunction, String retrieve, ICicle cicle, String arrange, String deletion, IRetainFunction retainFunction, IForgetFunction forget) {
        configure(distanceFunction, retrieve, arrange, retainFunction, forget);
        addCases(caseBase, train, true);
        deleteSet(deletion);
        ArrayList<String> labels = new ArrayList<>();
        for (Instance row : target) {
            // The true class is unknown, so no case is revised or retained.
            labels.add(cicle.solve(this, new Case_2(values(row), null)));
        }
        return labels;
    }

    @Override
    public List<ICase> retrieve(ICase query) {
        return nearest(query, caseBase);
    }

    @Override
    public String reuse(ICase query, List<ICase> retrieved) {
        Map<String, Double> votes = new HashMap<>();
        for (ICase c : retrieved) {
            double weight = arranged ? 1 / (1 + distanceFunction.distance(query, c)) : 1;
            votes.merge(c.getLabel(), weight, Double::sum);
        }
        String best = null;
        // Nearest first, and only a higher vote replaces it, so a tie goes to the nearest case.
        for (ICase c : retrieved) {
            if (best == null || votes.get(c.getLabel()) > votes.get(best)) {
                best = c.getLabel();
            }
        }
        return best;
    }

    @Override
    public void retain(ICase query, String proposed, List<ICase> retrieved) {
        if (retrieved.isEmpty() || retainFunction.retain(query, proposed, retrieved, distanceFunction)) {
            caseBase.add(query);
            numAddCase++;
        }
    }

    @Override
    public void forget() {
        if (forgetFunction != null) {
            int before = caseBase.size();
            caseBase.removeIf(forgetFunction::forget);
            numDeleteCase += before - caseBase.size();
        }
    }

    private void configure(IDistanceFunction distanceFunction, String retrieve, String arrange, IRetainFunction retainFunction, IForgetFunction forget) {
        this.distanceFunction = distanceFunction;
        this.k = Integer.parseInt(retrieve);
        this.arranged = arrange.equals("si");
        this.retainFunction = retainFunction;
        this.forgetFunction = forget;
        this.numAddCase = 0;
        this.numDeleteCase = 0;
    }

    /**
     * The k cases of from nearest to query, nearest first; equal distances keep the order of from.
     */
    private List<ICase> nearest(ICase query, List<ICase> from) {
        Map<ICase, Double> distances = new IdentityHashMap<>();
        for (ICase c : from) {
            distances.put(c, distanceFunction.distance(query, c));
        }
        List<ICase> sorted = new ArrayList<>(from);
        sorted.sort(Comparator.comparingDouble(distances::get));
        return new ArrayList<>(sorted.subList(0, Math.min(k, sorted.size())));
    }

    /**
     * Applies the deletion set named deleteSet followed by its letters: R removes a case whose k
     * nearest other cases all share its class, D one whose k nearest other cases mostly have
     * another class, C never removes the last case of a class, and L stops after a quarter of the
     * case base. Each case is judged against the case base as it stands.
     * @return how many cases were removed.
     */
    private int deleteSet(String deletion) {
        if (!deletion.startsWith("deleteSet")) {
            return 0;
        }
        String letters = deletion.substring("deleteSet".length());
        int limit = letters.contains("L") ? caseBase.size() / 4 : caseBase.size();
        int removed = 0;
        for (ICase c : new ArrayList<>(caseBase)) {
            if (removed >= limit) {
                break;
            }
            List<ICase> others = new ArrayList<>(caseBase);
            others.remove(c);
            List<ICase> near = nearest(c, others);
            int same = 0;
            for (ICase n : near) {
                if (n.getLabel().equals(c.getLabel())) {
                    same++;
                }
            }
            boolean redundant = !near.isEmpty() && same == near.size();
            boolean discordant = 2 * same < near.size();
            boolean lastOfClass = others.stream().noneMatch(o -> o.getLabel().equals(c.getLabel()));
            if (((letters.contains("R") && redundant) || (letters.contains("D") && discordant))
                    && !(letters.contains("C") && lastOfClass)) {
                caseBase.remove(c);
                removed++;
            }
        }
        return removed;
    }

    /**
     * Adds a case for each row; with labelledOnly, a row whose class is missing is left out.
     */
    private static void addCases(List<ICase> cases, Instances rows, boolean labelledOnly) {
        for (Instance row : rows) {
            if (!row.classIsMissing()) {
                cases.add(new Case_2(values(row), row.stringValue(row.classIndex())));
            } else if (!labelledOnly) {
                cases.add(new Case_2(values(row), null));
            }
        }
    }

    /**
     * The values of every attribute but the class.
     */
    private static double[] values(Instance row) {
        double[] values = new double[row.numAttributes() - (row.classIndex() < 0 ? 0 : 1)];
        for (int i = 0, j = 0; i < row.numAttributes(); i++) {
            if (i != row.classIndex()) {
                values[j++] = row.value(i);
            }
        }
        return values;
    }

    /**
     * Reads an ARFF file whose class is its last attribute.
     */
    private static Instances read(File arff) {
        try (BufferedReader reader = new BufferedReader(new FileReader(arff))) {
            Instances data = new Instances(reader);
            data.setClassIndex(data.numAttributes() - 1);
            return data;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
