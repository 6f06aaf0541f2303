/*
 * Tests CBR_Classifier on 100 seeded random students, whose band follows P1 while E1 is noise.
 * setUp clears tmpdir and writes 10 folds under the dataset name "cbr" through
 * Weka_Classifiers.generateFolds, and apply_CBR and tune_CBR then read those folds by that name.
 * doPredict instead works directly on in-memory Instances.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import GlobalResult.IGlobalResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

import view.FileUtils;
import view.Grade_files;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

/**
 * The CBR classifier as controller.Classifier_battery calls it, on the fold files that
 * Weka_Classifiers.generateFolds writes.
 */
public class CBR_ClassifierTest {

    private Instances data;

    @Before
    public void setUp() throws Exception {
        new File(FileUtils.tmpdir).mkdirs();
        FileUtils.clearDirectory(FileUtils.tmpdir);
        // 100 students; the band follows the first grade, the second is noise.
        ArrayList<Attribute> attributes = new ArrayList<>();
        attributes.add(new Attribute("P1"));
        attributes.add(new Attribute("E1"));
        attributes.add(new Attribute("NOTA_QUALITATIVA", Arrays.asList(Grade_files.BANDS)));
        data = new Instances("cbr", attributes, 100);
        data.setClassIndex(2);
        // A fixed seed gives the same students on every run, so the tuned configuration checked
        // below is stable.
        Random random = new Random(7);
        for (int i = 0; i < 100; i++) {
            double p1 = random.nextDouble() * 10;
            // The bounds 5, 6, 7 and 9 pick the band index, e.g. P1 = 6.3 gives 2 (BE).
            data.add(new DenseInstance(1, new double[]{p1, random.nextDouble() * 10, p1 < 5 ? 0 : p1 < 6 ? 1 : p1 < 7 ? 2 : p1 < 9 ? 3 : 4}));
        }
        Weka_Classifiers w = new Weka_Classifiers();
        w.init_traindata(new Instances(data));
        w.generateFolds("cbr", 10);
    }

    @Test
    public void applyAveragesTheFolds() {
        IGlobalResult result = new CBR_Classifier().apply_CBR("cbr", new StringBuilder());

        // With 100 rows in 10 folds, each fold tests 10 cases against 90 stored ones.
        assertEquals(10, result.getNumCasesTest(), 0);
        assertEquals(90, result.getNumCasesStart(), 0);
        // The band follows P1 alone, so the averaged success must be above chance at 50 %, and at
        // most 100.
        assertTrue(result.getPercentSuccess() > 50 && result.getPercentSuccess() <= 100);
    }

    @Test
    public void tuneLeavesTheBestConfiguration() {
        CBR_Classifier cbr = new CBR_Classifier();

        double best = cbr.tune_CBR("cbr");

        assertEquals("manhattan", cbr.getFunction());
        assertEquals("si", cbr.getArrange());
        assertTrue(cbr.getDeletion().startsWith("deleteSet"));
        // Running again with the configuration left by tuning gives exactly the returned best.
        assertEquals(best, cbr.apply_CBR("cbr", new StringBuilder()).getPercentSuccess(), 0);
    }

    @Test
    public void predictGivesTheClassOfAnEqualTrainingRow() {
        CBR_Classifier cbr = new CBR_Classifier();
        // With one retrieved case, a row equal to a training row finds that row at distance 0 and
        // takes its band.
        cbr.setRetrieve("1");
        Instances target = new Instances(data, 0);
        for (int i = 0; i < 20; i++) {
            Instance row = (Instance) data.instance(i).copy();
            // The class is cleared on a copy, so the prediction cannot read it and data keeps its
            // labels.
            row.setClassMissing();
            target.add(row);
        }

        ArrayList<String> labels = cbr.doPredict(data, target);

        assertEquals(20, labels.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(data.instance(i).stringValue(2), labels.get(i));
        }
    }
}
