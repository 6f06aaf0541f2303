/*
 * Tests FileUtils on xls files written by Grade_files. xlsToCsv drops Nom and Reaval, and for
 * history files it turns NotaFinal into a NOTA_QUALITATIVA band. writeCBRPrediction writes labels
 * into a copy of the current-year file in tmpdir, one label per student row.
 */
package view;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void gradeBandsStartAtTheirBounds() throws Exception {
        new File(FileUtils.tmpdir).mkdirs();
        File dir = Files.createTempDirectory("grades").toFile();
        // Five students whose finals are 4.9, 5, 6, 7 and 9, one in each band.
        File history = Grade_files.history(dir, "Math_2013_2014.xls", 5, 4.9, 5, 6, 7, 9);

        List<String> lines = Files.readAllLines(FileUtils.xlsToCsv(history, "train").toPath());
        // Nom, Reaval and NotaFinal are gone, and the band takes NotaFinal's place.
        assertEquals("P1,P2,E1,Parcial1,NOTA_QUALITATIVA", lines.get(0).trim());
        List<String> bands = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            bands.add(line.substring(line.lastIndexOf(',') + 1).trim());
        }
        // Each bound opens its band, e.g. 4.9 is SUSPENS but 5 is APROVAT.
        assertEquals(Arrays.asList("SUSPENS", "APROVAT", "BE", "NOTABLE", "EXCELLENT"), bands);
    }

    @Test
    public void aMissingGradeLeavesEveryOtherValueInItsOwnColumn() throws Exception {
        new File(FileUtils.tmpdir).mkdirs();
        File dir = Files.createTempDirectory("grades").toFile();
        double x = Double.NaN;
        // The NaN leaves that student's P2 cell out of the sheet.
        File history = Grade_files.table(dir, "Math_2013_2014.xls", new String[]{"Nom", "P1", "P2", "E1", "Parcial1", "Reaval", "NotaFinal"},
            new double[][]{{5, x, 6, 7, 0, 6.5}});
        File current = Grade_files.table(dir, "Math_2015_2016.xls", new String[]{"Nom", "P1", "P2", "E1", "Parcial1"},
            new double[][]{{4, 5, 6, 7}, {x, x, x, x}, {8, 8, 8, 8}});

        // An empty cell becomes "?", keeping 6.0 in E1's column; the final 6.5 gives BE.
        assertEquals("5.0,?,6.0,7.0,BE", Files.readAllLines(FileUtils.xlsToCsv(history, "train").toPath()).get(1));
        assertEquals(Arrays.asList("P1,P2,E1,Parcial1", "4.0,5.0,6.0,7.0", "?,?,?,?", "8.0,8.0,8.0,8.0"),
            Files.readAllLines(FileUtils.xlsToCsv(current, "toPredict").toPath()));

        FileUtils.copyFile(current, new File(FileUtils.tmpdir, current.getName()));
        // Labels go to students in row order.
        FileUtils.writeCBRPrediction(current.getName(), new ArrayList<>(Arrays.asList("BE", "SUSPENS", "NOTABLE")));
        try (FileInputStream in = new FileInputStream(new File(FileUtils.tmpdir, current.getName()))) {
            // Row 2 is the student with no grades, and it still gets the second label, so empty
            // rows are not skipped.
            assertEquals("SUSPENS", new HSSFWorkbook(in).getSheetAt(0).getRow(2).getCell(5).getStringCellValue());
        }
    }
}
