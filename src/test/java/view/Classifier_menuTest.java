package view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import controller.Classifier_battery;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import model.CBR_Classifier;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Drives the window as a user would: history and current-year files through its file chooser,
 * the fast and the exhaustive execution, File > save results, and clearing the history.
 */
public class Classifier_menuTest {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("resources/language");

    @Test
    public void predictsTheCurrentYearAndSavesTheResults() throws Exception {
        File dir = Files.createTempDirectory("grades").toFile();
        File history1 = Grade_files.history(dir, "Math_2013_2014.xls", 60, Grade_files.finals(60, 1));
        File history2 = Grade_files.history(dir, "Math_2014_2015.xls", 50, Grade_files.finals(50, 2));
        File current = Grade_files.current(dir, "Math_2015_2016.xls", 30, Grade_files.finals(30, 3));

        Classifier_menu menu = load(current, history1, history2);
        assertEquals("Math", this.<JTextField>field(menu, "subjectText").getText());
        assertEquals("2015-2016", this.<JTextField>field(menu, "cursText").getText());
        assertEquals("30", this.<JTextField>field(menu, "numAlumnesText").getText());

        File results = execute(menu);
        try (FileInputStream in = new FileInputStream(results)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals(30, sheet.getLastRowNum());
            assertEquals("NOTA PREVISTA", sheet.getRow(0).getCell(5).getStringCellValue());
            for (int i = 1; i <= 30; i++) {
                assertTrue(Arrays.asList(Grade_files.BANDS).contains(sheet.getRow(i).getCell(5).getStringCellValue()));
            }
        }

        click(menu, "saveResultsMenu");
        approve(new File(dir, "Math_Previsio"));
        File saved = new File(dir, "Math_Previsio.xls");
        await(() -> saved.length() == results.length());
        assertArrayEquals(Files.readAllBytes(results.toPath()), Files.readAllBytes(saved.toPath()));

        click(menu, "clearHButton");
        await(() -> !this.<AbstractButton>field(menu, "execButton").isEnabled());
        assertEquals(BUNDLE.getString("history_is_missing"), this.<JProgressBar>field(menu, "progressBar").getString());
        SwingUtilities.invokeAndWait(menu::dispose);
    }

    @Test
    public void exhaustiveExecutionPredictsWithTheCBRClassifierWhenItBeatsEveryWekaClassifier() throws Exception {
        // Four students on each of 16 spots of P1 and P2, three points apart: two of them one
        // point lower in E1 and Parcial1 than the other two, and in another band. Which band lies
        // lower alternates from spot to spot, so no one grade tells the bands apart, and the three
        // students nearest to each are the one of its own band and the two of the other. The
        // listed Weka classifiers are right on at most half of the history (IBk's unweighted vote
        // on almost none), the tuned CBR classifier, whose vote is weighted by distance, on over 90 %.
        double[][][] historyGrades = new double[2][32][];
        double[][] currentGrades = new double[32][];
        for (int spot = 0; spot < 16; spot++) {
            double p1 = 3 * (spot % 4), p2 = 3 * (spot / 4);
            for (int s = 0; s < 4; s++) {
                double grade = s < 2 ? 4 : 5;
                double nota = (s < 2) == ((spot % 4 + spot / 4) % 2 == 0) ? 3 : 9.5;
                historyGrades[spot / 8][4 * (spot % 8) + s] = new double[]{p1, p2, grade, grade, 0, nota};
            }
            currentGrades[2 * spot] = new double[]{p1, p2, 4, 4};
            currentGrades[2 * spot + 1] = new double[]{p1, p2, 5, 5};
        }
        File dir = Files.createTempDirectory("grades").toFile();
        String[] header = {"Nom", "P1", "P2", "E1", "Parcial1", "Reaval", "NotaFinal"};
        File history1 = Grade_files.table(dir, "Math_2013_2014.xls", header, historyGrades[0]);
        File history2 = Grade_files.table(dir, "Math_2014_2015.xls", header, historyGrades[1]);
        File current = Grade_files.table(dir, "Math_2015_2016.xls", Arrays.copyOf(header, 5), currentGrades);

        Classifier_menu menu = load(current, history1, history2);
        SwingUtilities.invokeAndWait(() -> this.<AbstractButton>field(menu, "slowExec").setSelected(true));
        // Clearing the current year while the run goes on leaves the run alone.
        File results = execute(menu, "clearAButton");
        CBR_Classifier tuned = this.<Classifier_battery>field(menu, "c_battery").getCbr_classifier();
        SwingUtilities.invokeAndWait(menu::dispose);

        Classifier_battery c_battery = new Classifier_battery();
        c_battery.create_workDirectory(new File[]{history1, history2}, "train");
        c_battery.create_workDirectory(new File[]{current}, "toPredict");
        c_battery.normalizeAttributes();
        c_battery.setCbr_classifier(tuned);
        List<String> expected = c_battery.doCBRPredict(c_battery.getW_classifiers().getTraindata(), c_battery.getW_classifiers().getUnlabeleddata());
        try (FileInputStream in = new FileInputStream(results)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals(32, sheet.getLastRowNum());
            for (int i = 1; i <= 32; i++) {
                assertEquals("student " + i, expected.get(i - 1), sheet.getRow(i).getCell(5).getStringCellValue());
            }
        }
    }

    /**
     * Starts the window and loads the history and current-year files through its chooser.
     */
    private Classifier_menu load(File current, File... history) throws Exception {
        Classifier_menu.main(new String[0]);
        await(() -> menu() != null);
        Classifier_menu menu = menu();

        click(menu, "addHButton");
        approve(history);
        await(() -> "Math".equals(this.<JTextField>field(menu, "subjectText").getText()));

        click(menu, "addAButton");
        approve(current);
        await(() -> BUNDLE.getString("ready").equals(this.<JProgressBar>field(menu, "progressBar").getString()));
        return menu;
    }

    /**
     * Runs the chosen execution, clicking the buttons named while it runs, and returns the results
     * file.
     */
    private File execute(Classifier_menu menu, String... during) throws Exception {
        // No desktop here to open the results with.
        SwingUtilities.invokeAndWait(() -> this.<AbstractButton>field(menu, "autoOpen").setSelected(false));
        click(menu, "execButton");
        for (String name : during) {
            click(menu, name);
        }
        await(() -> BUNDLE.getString("process_complete").equals(this.<JProgressBar>field(menu, "progressBar").getString()));
        return new File(FileUtils.tmpdir, "Math_2015_2016.xls");
    }

    private static Classifier_menu menu() {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof Classifier_menu && f.isShowing()) {
                return (Classifier_menu) f;
            }
        }
        return null;
    }

    /**
     * Clicks on the event thread without waiting, since the click may open a modal dialog.
     */
    private void click(Classifier_menu menu, String name) {
        AbstractButton button = field(menu, name);
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Waits for the file chooser that the window opened and approves the files in it.
     */
    private static void approve(File... files) throws Exception {
        JFileChooser[] found = new JFileChooser[1];
        await(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (found[0] = chooser(w)) != null) {
                    return true;
                }
            }
            return false;
        });
        SwingUtilities.invokeAndWait(() -> {
            if (files.length > 1) {
                found[0].setSelectedFiles(files);
            } else {
                found[0].setSelectedFile(files[0]);
            }
            found[0].approveSelection();
        });
    }

    private static JFileChooser chooser(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JFileChooser) {
                return (JFileChooser) child;
            }
            JFileChooser inner = child instanceof Container ? chooser((Container) child) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Classifier_menu menu, String name) {
        try {
            Field f = Classifier_menu.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(menu);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(100);
        }
    }
}
