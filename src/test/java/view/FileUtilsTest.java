package view;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void gradeBandsStartAtTheirBounds() throws Exception {
        new File(FileUtils.tmpdir).mkdirs();
        File dir = Files.createTempDirectory("grades").toFile();
        File history = Grade_files.history(dir, "Math_2013_2014.xls", 5, 4.9, 5, 6, 7, 9);

        List<String> lines = Files.readAllLines(FileUtils.xlsToCsv(history, "train").toPath());
        assertEquals("P1,P2,E1,Parcial1,NOTA_QUALITATIVA", lines.get(0).trim());
        List<String> bands = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            bands.add(line.substring(line.lastIndexOf(',') + 1).trim());
        }
        assertEquals(Arrays.asList("SUSPENS", "APROVAT", "BE", "NOTABLE", "EXCELLENT"), bands);
    }
}
