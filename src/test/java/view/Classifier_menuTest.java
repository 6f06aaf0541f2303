package view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Drives the window as a user would: history and current-year files through its file chooser,
 * the fast execution, File > save results, and clearing the history.
 */
public class Classifier_menuTest {

    @Test
    public void predictsTheCurrentYearAndSavesTheResults() throws Exception {
        File dir = Files.createTempDirectory("grades").toFile();
        File history1 = Grade_files.history(dir, "Math_2013_2014.xls", 60, Grade_files.finals(60, 1));
        File history2 = Grade_files.history(dir, "Math_2014_2015.xls", 50, Grade_files.finals(50, 2));
        File current = Grade_files.current(dir, "Math_2015_2016.xls", 30, Grade_files.finals(30, 3));
        ResourceBundle bundle = ResourceBundle.getBundle("resources/language");

        Classifier_menu.main(new String[0]);
        await(() -> menu() != null);
        Classifier_menu menu = menu();

        click(menu, "addHButton");
        approve(history1, history2);
        await(() -> "Math".equals(this.<JTextField>field(menu, "subjectText").getText()));

        click(menu, "addAButton");
        approve(current);
        await(() -> bundle.getString("ready").equals(this.<JProgressBar>field(menu, "progressBar").getString()));
        assertEquals("Math", this.<JTextField>field(menu, "subjectText").getText());
        assertEquals("2015-2016", this.<JTextField>field(menu, "cursText").getText());
        assertEquals("30", this.<JTextField>field(menu, "numAlumnesText").getText());

        // No desktop here to open the results with.
        SwingUtilities.invokeAndWait(() -> this.<AbstractButton>field(menu, "autoOpen").setSelected(false));
        click(menu, "execButton");
        await(() -> bundle.getString("process_complete").equals(this.<JProgressBar>field(menu, "progressBar").getString()));
        File results = new File(FileUtils.tmpdir, "Math_2015_2016.xls");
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
        assertEquals(bundle.getString("history_is_missing"), this.<JProgressBar>field(menu, "progressBar").getString());
        SwingUtilities.invokeAndWait(menu::dispose);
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
