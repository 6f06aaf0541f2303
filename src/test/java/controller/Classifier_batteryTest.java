/*
 * Tests how Classifier_battery turns Grade_files xls files into Weka data, scores a list of
 * classifiers on folds, and writes predictions and results into FileUtils.tmpdir.
 * create_workDirectory with "train" fills the training Instances of its Weka_Classifiers, and with
 * "toPredict" fills the unlabeled Instances. Each test then follows one order of calls: set the
 * classifier list, generate folds for a dataset name, and load and test each classifier by index
 * before predicting or writing Results.xls. The last test sets private static fields of
 * Battery_test by reflection, because the methods it invokes there read them.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import GlobalResult.IGlobalResult;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Test;

import view.Battery_test;
import view.FileUtils;
import view.Grade_files;

import weka.classifiers.Evaluation;
import weka.core.Instances;

/**
 * The loading of the window and the battery, the exhaustive execution and the battery's run, as
 * view.Classifier_menu and view.Battery_test call them.
 */
public class Classifier_batteryTest {

    /**
     * Fresh temporary directory for each test, holding the xls inputs that the test writes.
     */
    private File dir;
    private Classifier_battery c_battery;

    @Before
    public void setUp() throws Exception {
        // mkdirs comes first so clearDirectory has a directory on a first run; clearing drops
        // Results.xls and prediction copies left by earlier tests.
        new File(FileUtils.tmpdir).mkdirs();
        FileUtils.clearDirectory(FileUtils.tmpdir);
        dir = Files.createTempDirectory("grades").toFile();
        // A new battery for each test, so data loaded by one test never carries into another.
        c_battery = new Classifier_battery();
    }

    @Test
    public void mergesHistoryFilesByGradeBandAndSkipsOtherFiles() throws Exception {
        // The bands first appear in another order in each file.
        File first = Grade_files.history(dir, "Math_2013_2014.xls", 20, 6.5, 3, 5.5, 8, 9.5);
        // The first file gives 20 students over 5 finals, each band 4 times; this one gives 18
        // over 6 finals, each final 3 times, so 8 (NOTABLE) comes 6 times.
        File second = Grade_files.history(dir, "Math_2014_2015.xls", 18, 8, 3, 8, 5.5, 6.5, 9.5);
        File other = new File(dir, "notes.txt");
        Files.write(other.toPath(), "P1,NotaFinal\n5,5\n".getBytes());

        // notes.txt is listed first, yet the name returned is the first xls file's name without
        // extension, and none of its rows are counted.
        assertEquals("Math_2013_2014", c_battery.create_workDirectory(new File[]{other, first, second}, "train"));
        Instances train = c_battery.getW_classifiers().getTraindata();
        assertEquals(38, train.numInstances());
        int[] counts = train.attributeStats(train.classIndex()).nominalCounts;
        // In BANDS order: SUSPENS 4+3, APROVAT 4+3, BE 4+3, NOTABLE 4+6, EXCELLENT 4+3, adding up
        // to the 38 rows.
        int[] expected = {7, 7, 7, 10, 7};
        for (int b = 0; b < Grade_files.BANDS.length; b++) {
            // Each band's index is looked up by name, so the check holds whatever order the merged
            // class attribute lists its values in.
            assertEquals(Grade_files.BANDS[b], expected[b], counts[train.classAttribute().indexOfValue(Grade_files.BANDS[b])]);
        }

        // "toPredict" fills the unlabeled data rather than adding to the training data.
        c_battery.create_workDirectory(new File[]{Grade_files.current(dir, "Math_2015_2016.xls", 12, 5)}, "toPredict");
        Instances target = c_battery.getW_classifiers().getUnlabeleddata();
        assertEquals(12, target.numInstances());
        // The current year has no class column until normalizeAttributes adds one.
        assertNull(target.attribute("NOTA_QUALITATIVA"));
    }

    @Test
    public void exhaustiveExecutionWritesThePredictionOfTheBestWekaClassifier() throws Exception {
        // 60 + 50 = 110 history rows, which is the count each evaluation below must cover.
        c_battery.create_workDirectory(new File[]{Grade_files.history(dir, "Math_2013_2014.xls", 60, Grade_files.finals(60, 1)),
            Grade_files.history(dir, "Math_2014_2015.xls", 50, Grade_files.finals(50, 2))}, "train");
        File current = Grade_files.current(dir, "Math_2015_2016.xls", 25, Grade_files.finals(25, 3));
        c_battery.create_workDirectory(new File[]{current}, "toPredict");
        c_battery.setWekaClassifiers_AndOpts(FileUtils.readFileAsList(FileUtils.configdir + File.separator + "Parameterized_classifiers.txt"));
        // The prediction is written into a copy in tmpdir by file name alone, so the copy must
        // exist before writeWekaPrediction.
        FileUtils.copyFile(current, new File(FileUtils.tmpdir, current.getName()));

        c_battery.normalizeAttributes();
        c_battery.generateFolds("Math", 10);
        int best = 0;
        // Error rates are fractions, so 1000 is beaten by the first classifier; with strict <, a
        // tie keeps the earlier index.
        double errorRate = 1000.0;
        for (int i = 0; i < c_battery.getW_classifiers().getClassifier_list().size(); i++) {
            c_battery.loadWekaClassifier(i);
            Evaluation res = c_battery.doWekaTest("Math", 10);
            // Across the 10 folds every one of the 110 rows is tested once.
            assertEquals(110, res.numInstances(), 0);
            if (res.errorRate() < errorRate) {
                errorRate = res.errorRate();
                best = i;
            }
        }
        // The loop left the last classifier loaded, so the best one is loaded again before
        // predicting.
        c_battery.loadWekaClassifier(best);
        c_battery.doWekaPredict();
        FileUtils.writeWekaPrediction(current.getName(), c_battery.getW_classifiers().getUnlabeleddata());

        try (FileInputStream in = new FileInputStream(new File(FileUtils.tmpdir, current.getName()))) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            // Last row index 25 means the header row plus 25 students.
            assertEquals(25, sheet.getLastRowNum());
            // Column 5 is the first column after Nom, P1, P2, E1 and Parcial1.
            assertEquals("NOTA PREVISTA", sheet.getRow(0).getCell(5).getStringCellValue());
            for (int i = 1; i <= 25; i++) {
                assertTrue(Arrays.asList(Grade_files.BANDS).contains(sheet.getRow(i).getCell(5).getStringCellValue()));
            }
        }
    }

    @Test
    public void batteryWritesEachClassifiersResults() throws Exception {
        String dataset = c_battery.create_workDirectory(new File[]{Grade_files.history(dir, "Math_2013_2014.xls", 70, Grade_files.finals(70, 4))}, "train");
        c_battery.setWekaClassifiers_AndOpts(FileUtils.readFileAsList(FileUtils.configdir + File.separator + "Parameterized_classifiers.txt"));
        // With no current-year data, nothing is normalized and the folds come from the raw
        // training data.
        c_battery.generateFolds(dataset, 10);
        ArrayList<String> classifiers = c_battery.getW_classifiers().getClassifier_list();
        ArrayList<Evaluation> weka_results = new ArrayList<>();
        for (int i = 0; i < classifiers.size(); i++) {
            c_battery.loadWekaClassifier(i);
            weka_results.add(c_battery.doWekaTest(dataset, 10));
        }
        HashMap<String, IGlobalResult> cbr_results = new HashMap<>();
        // tune_CBR returns the best success percentage and leaves that configuration set for
        // CBR_manuallyUse.
        double tuned = c_battery.tune_CBR(dataset);
        c_battery.CBR_manuallyUse(dataset, cbr_results);
        FileUtils.writeResults(classifiers, weka_results, cbr_results);

        try (FileInputStream in = new FileInputStream(new File(FileUtils.tmpdir, "Results.xls"))) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            // One header row, one row for each Weka classifier, then the CBR row.
            assertEquals(classifiers.size() + 1, sheet.getLastRowNum());
            for (int i = 0; i < classifiers.size(); i++) {
                HSSFRow row = sheet.getRow(i + 1);
                assertEquals(classifiers.get(i).replace("weka.classifiers.", ""), row.getCell(0).getStringCellValue());
                // Column 1 holds accuracy as a percentage, e.g. an error rate of 0.2 gives 80.
                assertEquals(100 - weka_results.get(i).errorRate() * 100, row.getCell(1).getNumericCellValue(), 1e-9);
                double cases = 0;
                // Columns 2 to 26 are 25 cells, five bands by five, whose counts must add up to
                // the 70 students.
                for (int c = 2; c < 2 + 25; c++) {
                    cases += row.getCell(c).getNumericCellValue();
                }
                assertEquals(70, cases, 0);
            }
            HSSFRow cbr = sheet.getRow(classifiers.size() + 1);
            assertEquals("CBR Classifier", cbr.getCell(0).getStringCellValue());
            assertEquals(tuned, cbr.getCell(1).getNumericCellValue(), 1e-9);
        }

        // Each configuration's result is kept under a key that names it.
        c_battery.getCbr_classifier().setRetrieve("1");
        // With retrieve set to "1", the key differs from the first call's, so a second entry is
        // added next to it.
        c_battery.CBR_manuallyUse(dataset, cbr_results);
        assertEquals(2, cbr_results.size());
        assertTrue(cbr_results.keySet().toString(), cbr_results.keySet().stream().anyMatch(key -> key.startsWith(dataset + "_manhattan_1best_withArrange_")));
    }

    @Test
    public void batteryKeepsEachResultWithItsOwnClassifierWhenOneFails() throws Exception {
        String dataset = c_battery.create_workDirectory(new File[]{Grade_files.history(dir, "Math_2013_2014.xls", 70, Grade_files.finals(70, 4))}, "train");
        // J48 has no option -Z; NaiveBayes is given no options at all.
        c_battery.setWekaClassifiers_AndOpts(new ArrayList<>(Arrays.asList("weka.classifiers.trees.J48;-Z", "weka.classifiers.bayes.NaiveBayes;")));
        c_battery.generateFolds(dataset, 10);
        // weka_useClassifier and saveResults are static and read these fields, so they are filled
        // before the methods are invoked with a null receiver.
        battery("c_battery").set(null, c_battery);
        battery("weka_results").set(null, new ArrayList<Evaluation>());
        battery("cbr_results").set(null, new HashMap<String, IGlobalResult>());
        Method use = Battery_test.class.getDeclaredMethod("weka_useClassifier", String.class, int.class);
        use.setAccessible(true);
        use.invoke(null, dataset, 0);
        use.invoke(null, dataset, 1);
        Method save = Battery_test.class.getDeclaredMethod("saveResults");
        save.setAccessible(true);
        save.invoke(null);

        // NaiveBayes is scored again on the same folds to get the accuracy its row should show.
        c_battery.loadWekaClassifier(1);
        double naiveBayes = 100 - c_battery.doWekaTest(dataset, 10).errorRate() * 100;
        try (FileInputStream in = new FileInputStream(new File(FileUtils.tmpdir, "Results.xls"))) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals(2, sheet.getLastRowNum());
            assertEquals("trees.J48", sheet.getRow(1).getCell(0).getStringCellValue());
            // J48's row keeps its name but has no accuracy cell, and NaiveBayes's accuracy stays
            // in its own row instead of moving up.
            assertNull(sheet.getRow(1).getCell(1));
            assertEquals("bayes.NaiveBayes", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals(naiveBayes, sheet.getRow(2).getCell(1).getNumericCellValue(), 1e-9);
        }
    }

    /**
     * Returns a Battery_test field made accessible; it is static, so it is set with a null
     * receiver.
     */
    private static Field battery(String name) throws NoSuchFieldException {
        Field f = Battery_test.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
