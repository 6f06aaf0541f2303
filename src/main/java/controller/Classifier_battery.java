/*
 * Acts as a facade over one Weka_Classifiers and one CBR_Classifier that share the same lifetime
 * as this object. create_workDirectory reads each input file by extension into Weka Instances and
 * passes it to loadData, which either feeds the Weka wrapper's training set or its unlabeled set.
 * The remaining methods forward fold generation, classifier selection, testing, normalization and
 * prediction to the Weka wrapper, or tuning, evaluation and prediction to the CBR classifier.
 */
package controller;

import GlobalResult.IGlobalResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.CBR_Classifier;
import model.Weka_Classifiers;

import view.FileUtils;

import weka.classifiers.Evaluation;
import weka.core.Instances;

public class Classifier_battery {

    /**
     * @return the cbr_classifier
     */
    public CBR_Classifier getCbr_classifier() {
        return cbr_classifier;
    }

    /**
     * @param cbr_classifier the cbr_classifier to set
     */
    public void setCbr_classifier(CBR_Classifier cbr_classifier) {
        this.cbr_classifier = cbr_classifier;
    }

    /**
     * @return the w_classifiers
     */
    public Weka_Classifiers getW_classifiers() {
        return w_classifiers;
    }

    /**
     * @param w_classifiers the w_classifiers to set
     */
    public void setW_classifiers(Weka_Classifiers w_classifiers) {
        this.w_classifiers = w_classifiers;
    }
    // Para clasificadore genericos de WEKA
    Weka_Classifiers w_classifiers = new Weka_Classifiers();
    // Clasificador CBR
    CBR_Classifier cbr_classifier;

    public Classifier_battery() {
        // A fresh CBR_Classifier starts with its default option fields.
        this.cbr_classifier = new CBR_Classifier();
    }

    /**
     * Returns the base name of the first file whose extension is xls, csv or arff, or null if
     * input is empty or none match; files with other extensions are skipped.
     */
    public String create_workDirectory(File[] input, String data_type) {
        String dataset = null;
        for (File f : input) {
            String filename = f.getName();
            // Takes the text after the last dot, so "iris.v2.arff" gives "arff"; a name with no
            // dot yields the whole name and falls to default.
            String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
            switch (extension) {
                case "xls":
                    try {
                        loadData(FileUtils.csvToWekaInstances(FileUtils.xlsToCsv(f, data_type), data_type), data_type);
                    } catch (Exception ex) {
                        // A failed load is only printed; the loop goes on and the name below is
                        // still recorded.
                        System.err.println("Unable to load dataset " + f.getName() + "\nError: " + ex.getMessage());
                    }
                    if (dataset == null) {
                        // Cuts at the first dot, so "iris.train.csv" gives "iris".
                        dataset = filename.substring(0, filename.indexOf("."));
                    }
                    break;
                case "csv":
                    try {
                        loadData(FileUtils.csvToWekaInstances(f, data_type), data_type);
                    } catch (Exception ex) {
                        System.err.println("Unable to load dataset " + f.getName() + "\nError: " + ex.getMessage());
                    }
                    if (dataset == null) {
                        dataset = filename.substring(0, filename.indexOf("."));
                    }
                    break;
                case "arff":
                    try {
                        loadData(FileUtils.readArff(f.getAbsolutePath()), data_type);
                    } catch (Exception ex) {
                        System.err.println("Unable to load dataset " + f.getName() + "\nError: " + ex.getMessage());
                    }
                    if (dataset == null) {
                        dataset = filename.substring(0, filename.indexOf("."));
                    }
                    break;
                default:
                    break;
            }
        }
        return dataset;
    }

    /**
     * Any data_type other than "train" or "toPredict" is ignored; a null data_type makes the
     * string switch throw NullPointerException.
     */
    public void loadData(Instances data, String data_type) throws Exception {
        switch (data_type) {
            case "train":
                // The first training set initializes the store and every later one is appended to
                // it.
                if (w_classifiers.getTraindata() == null) {
                    w_classifiers.init_traindata(data);
                } else {
                    w_classifiers.addToTraindata(data);
                }
                break;
            case "toPredict":
                w_classifiers.init_unlabeleddata(data);
                break;
        }
    }

    public void setWekaClassifiers_AndOpts(ArrayList<String> input) {
        try {
            w_classifiers.setClassifierList_AndOpts(input);
        } catch (Exception ex) {
            // The exception is logged and swallowed, so the caller gets no sign that the list was
            // not applied.
            Logger.getLogger(Classifier_battery.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void generateFolds(String dataset, int numFolds) throws IOException {
        w_classifiers.generateFolds(dataset, numFolds);
    }

    public void loadWekaClassifier(int pos) throws Exception {
        w_classifiers.load_classifier(pos);
    }

    public Evaluation doWekaTest(String dataset, int numFolds) throws Exception {
        return w_classifiers.doTest(dataset, numFolds);
    }

    /**
     * Runs the CBR classifier with its current settings and stores the averaged result in
     * cbr_results under the key that apply_CBR builds from the dataset and those settings.
     */
    public void CBR_manuallyUse(String dataset, HashMap<String, IGlobalResult> cbr_results) {
        StringBuilder key = new StringBuilder();
        IGlobalResult result = cbr_classifier.apply_CBR(dataset, key);
        // A second run with the same dataset and settings builds the same key and overwrites the
        // earlier entry.
        cbr_results.put(key.toString(), result);
    }

    public double tune_CBR(String filename) {
        // Besides returning the score, this leaves the CBR classifier's option fields set to the
        // best configuration found, which later calls here then use.
        return cbr_classifier.tune_CBR(filename);
    }

    public void normalizeAttributes() throws Exception {
        w_classifiers.normalizeAttributes();
    }

    public void doWekaPredict() throws Exception {
        w_classifiers.doPrediction();
    }

    public ArrayList<String> doCBRPredict(Instances train, Instances target) {
        // Uses whatever options the CBR classifier currently holds, such as those left by
        // tune_CBR.
        return cbr_classifier.doPredict(train, target);
    }
}
