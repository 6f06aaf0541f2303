package view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the xls files that the tests load, with POI: a header row, then one row a student with
 * the student's name and grades.
 */
public class Grade_files {

    public static final String[] BANDS = {"SUSPENS", "APROVAT", "BE", "NOTABLE", "EXCELLENT"};

    /**
     * A history file: each student's grades P1, P2, E1 and Parcial1 lie near the final grade, and
     * the final grades are taken in turn from finals.
     */
    public static File history(File dir, String name, int students, double... finals) throws IOException {
        return write(dir, name, new String[]{"Nom", "P1", "P2", "E1", "Parcial1", "Reaval", "NotaFinal"}, students, finals);
    }

    /**
     * A current-year file: the same grades, with no Reaval and no NotaFinal.
     */
    public static File current(File dir, String name, int students, double... finals) throws IOException {
        return write(dir, name, new String[]{"Nom", "P1", "P2", "E1", "Parcial1"}, students, finals);
    }

    /**
     * @return n final grades between 0 and 10, drawn with the seed.
     */
    public static double[] finals(int n, long seed) {
        Random random = new Random(seed);
        double[] finals = new double[n];
        for (int i = 0; i < n; i++) {
            finals[i] = Math.round(random.nextDouble() * 100) / 10.0;
        }
        return finals;
    }

    private static File write(File dir, String name, String[] header, int students, double[] finals) throws IOException {
        Random random = new Random(name.hashCode());
        double[][] grades = new double[students][header.length - 1];
        for (int s = 0; s < students; s++) {
            double nota = finals[s % finals.length];
            for (int c = 1; c < header.length; c++) {
                if (header[c].equals("Reaval")) {
                    grades[s][c - 1] = 0;
                } else if (header[c].equals("NotaFinal")) {
                    grades[s][c - 1] = nota;
                } else {
                    grades[s][c - 1] = Math.max(0, Math.min(10, Math.round((nota + random.nextGaussian() * 0.4) * 10) / 10.0));
                }
            }
        }
        return table(dir, name, header, grades);
    }

    /**
     * A file with the given header and, for each student, the name and then the given values; a
     * NaN leaves its cell out.
     */
    public static File table(File dir, String name, String[] header, double[][] grades) throws IOException {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("Notes");
        HSSFRow row = sheet.createRow(0);
        for (int c = 0; c < header.length; c++) {
            row.createCell(c).setCellValue(header[c]);
        }
        for (int s = 0; s < grades.length; s++) {
            row = sheet.createRow(s + 1);
            row.createCell(0).setCellValue("Alumne " + (s + 1));
            for (int c = 1; c < header.length; c++) {
                if (!Double.isNaN(grades[s][c - 1])) {
                    row.createCell(c).setCellValue(grades[s][c - 1]);
                }
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }
}
