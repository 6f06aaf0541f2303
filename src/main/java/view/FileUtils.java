package view;

import GlobalResult.IGlobalResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import weka.classifiers.Evaluation;
import weka.core.Instances;
import weka.core.converters.ArffLoader;
import weka.core.converters.ArffSaver;
import weka.core.converters.CSVLoader;

/**
 * Funcions relacionades amb l'arxiu de entrada, preparació de dades i impressió de resultats.
 */
public class FileUtils 
{    
    /**
     * All paths are built from the working directory with the system's separator, and every
     * generated file lands in tmpdir.
     */
    public static final String folder = System.getProperty("user.dir");
    public static final String configdir = folder + File.separator + "config";
    public static final String tmpdir = folder + File.separator + "tmp";
    public static final String datadir = folder + File.separator + "data";
    
    public static File clearDirectory(String dir)
    {
        // dir must exist, since listFiles returns null otherwise. Only direct children are
        // deleted, and a subdirectory that still holds files stays. The directory is returned so
        // callers can delete it once it is empty.
        File d = new File(dir);
        File[] list = d.listFiles();
        for (File file : list)
        {
            file.delete();
        }
        return d;
    }
    
    public static JFileChooser launchFilechooser()
    {
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File(FileUtils.datadir));
        fc.setMultiSelectionEnabled(true);
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The filter accepts both .arff and .xls files, although its label names only xls.
        fc.setFileFilter(new FileNameExtensionFilter("Fitxer de dades (xls)", "arff", "xls"));
        
        return fc;
    }
    
    /**
     * Copia un fitxer temporal a la ubicació escollida per l'usuari.
     * @param source nom del fitxer al directori temporal.
     * @param tentativeName nom proposat per al fitxer de destí.
     * @throws IOException 
     */
    public static void useFileSaver(String source, String tentativeName) throws IOException
    {
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File("C:\\Users\\jdoe\\Desktop\\TFG\\Memoria\\results"));
        fc.setSelectedFile(new File(tentativeName));
        
        int retrival = fc.showSaveDialog(null);
        // ".xls" is appended to whatever name the user chose.
        if (retrival == JFileChooser.APPROVE_OPTION) {                      
            copyFile(new File(FileUtils.tmpdir + File.separator + source), new File(fc.getSelectedFile() + ".xls"));
        } 
    }
    
    /**
     * Es tracta d'un lector d'arxius mol bàsic, serveix com a exemple dels altres. Possiblement te s'ha de canviar el tipus d'arxiu que retorna.
     * @param dir direccio de l'arxiu a llegir.
     * @throws FileNotFoundException 
     */
    public static ArrayList<String> readFileAsList(String dir) throws FileNotFoundException
    {
        ArrayList<String> text = new ArrayList<>();
        // Each line becomes one entry, and empty lines are kept.
        try (Scanner scanner = new Scanner(new File(dir))) 
        {
            while (scanner.hasNextLine()) 
            {
                text.add(scanner.nextLine());
            }
        }
        return text;
    }
    
    public static void copyFiles(ArrayList<File> paths) throws IOException
    {
        for(File source : paths)
        {
            copyFile(source,new File(FileUtils.tmpdir + File.separator + source.getName()));
        }
    }
    
    public static void copyFile(File sourceFile, File destFile) throws IOException 
    {
        // A missing source is skipped silently, and an existing destination is replaced.
        if (!sourceFile.exists())
            return;
        
        if (destFile.exists())
            destFile.delete();

        destFile.createNewFile();
        
        FileChannel source = new FileInputStream(sourceFile).getChannel();
        FileChannel destination = new FileOutputStream(destFile).getChannel();
        if (destination != null && source != null)
            destination.transferFrom(source, 0, source.size());
        
        if (source != null)
            source.close();
        if (destination != null)
            destination.close();
    }
    
    /**
     * Fa un pre processament dels fitxers destinats a entrenar i predir.
     * @param xlsfile xlsmanager amb la informació a tractar.
     * @param type train or unlabeled, depending of the intended data.
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    public static File xlsToCsv(File xlsfile, String type) throws FileNotFoundException, IOException
    {      
        FileInputStream fis = new FileInputStream(xlsfile);
        HSSFWorkbook workbook = new HSSFWorkbook(fis);
        HSSFSheet sheet = workbook.getSheetAt(0);
        Iterator<Row> rowIterator = sheet.iterator();

        StringBuilder toCSV = new StringBuilder();

        // The first row is the header, and the column positions found here are reused for every
        // data row.
        Row row = rowIterator.next(); //Header
        int columns = row.getLastCellNum();
        Iterator<Cell> cellIterator = row.iterator();
        ArrayList<Integer> pos_pract = new ArrayList<>();
        ArrayList<Integer> pos_ex = new ArrayList<>();
        ArrayList<Integer> pos_parcial = new ArrayList<>();
        int pos_reaval = -1, pos_final = -1;
        int i = 0;
        while (cellIterator.hasNext()) 
        {
            Cell cell = cellIterator.next();
            i = cell.getColumnIndex();
            String value = cell.getStringCellValue();
            // Columns are matched only in sequence and without regard to case: "p1", then "p2",
            // and so on. A "p2" seen before any "p1" is not recognised. The same rule holds for
            // "e" and "parcial".
            if (value.toLowerCase().equals("p" + Integer.toString(pos_pract.size()+1)))
            {
                pos_pract.add(i);
                toCSV.append(cell.getStringCellValue()).append(",");
            }
            else if (value.toLowerCase().equals("e" + Integer.toString(pos_ex.size()+1)))
            {
                pos_ex.add(i);
                toCSV.append(cell.getStringCellValue()).append(",");
            }
            else if(value.toLowerCase().equals("parcial" + Integer.toString(pos_parcial.size()+1)))
            {
                pos_parcial.add(i);
                toCSV.append(cell.getStringCellValue()).append(",");
            }
            else if(value.toLowerCase().equals("reaval"))
                pos_reaval = i;
            else if (value.toLowerCase().equals("notafinal"))
                pos_final = i;
        }

        // For train data with a notafinal column, the class header NOTA_QUALITATIVA ends the line;
        // otherwise the trailing comma is removed.
        if (pos_final != -1 && type.equals("train"))
            toCSV.append("NOTA_QUALITATIVA");
        else
            toCSV.deleteCharAt(toCSV.length() - 1);
        toCSV.append("\r\n");

        while (rowIterator.hasNext()) 
        {
            row = rowIterator.next();
            // classe stays empty when a row has no numeric notafinal cell, which leaves an empty
            // class value.
            String classe = new String(); //For those who didn't reach reavaluation
            // i is the column index, so that each value lands under its own header even where a
            // cell of the row is empty or missing.
            for (i = 0; i < columns; i++) 
            {
                Cell cell = row.getCell(i, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                boolean grade = pos_pract.contains(i) || pos_ex.contains(i) || pos_parcial.contains(i);

                // Only numeric cells are written; a grade column without one gets the missing
                // value "?", so every line keeps one value per grade column.
                if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) 
                {
                    double nota = cell.getNumericCellValue();
                    if (grade)
                        toCSV.append(nota).append(",");
                    else if (pos_reaval == i)
                    {
                        //DOES NOTHING. NO REA REQUIRED IN THIS CASE.
                    }
                    else if (pos_final == i && type.equals("train"))
                        classe = interpret_qual(nota);
                }
                else if (grade)
                    toCSV.append("?,");
            }
            // Each row ends the same way as the header does.
            if (pos_final != -1 && type.equals("train"))
                toCSV.append(classe);
            else
                toCSV.deleteCharAt(toCSV.length() - 1);
            toCSV.append("\r\n");
        }
        fis.close();
        // This deletes the '\r' of the final "\r\n", leaving a bare "\n".
        toCSV.deleteCharAt(toCSV.length() - 2); //Removes the '\r' of the last line break.

        String filename = xlsfile.getName();
        // For example, "grades.xls" with type "train" becomes grades_train.csv in tmpdir. The file
        // name must contain a '.'.
        File csv_file = new File(FileUtils.tmpdir + File.separator + filename.substring(0,filename.lastIndexOf(".")) + "_" + type + ".csv");
        FileOutputStream fos = new FileOutputStream(csv_file);
        fos.write(toCSV.toString().getBytes());
        fos.flush();
        fos.close();

        return csv_file;
    }
    
    /**
     * A final mark below 5 is SUSPENS, [5,6) is APROVAT, [6,7) is BE, [7,9) is NOTABLE, and 9 or
     * above is EXCELLENT. For example, 6.5 gives "BE".
     */
    private static String interpret_qual(double nota)
    {
        if (nota < 5.0)
            return "SUSPENS";
        else if (nota < 6.0)
            return "APROVAT";
        else if (nota < 7.0)
            return "BE";
        else if (nota < 9.0)
            return "NOTABLE";
        else
            return "EXCELLENT";
    }
    
    private static String interpret_binaryQual(double nota)
    {
        if (nota < 5.0)
            return "SUSPENS";
        else
            return "APROVAT";
    }
    
    public static Instances csvToWekaInstances(File csv_file, String type) throws IOException, Exception
    {
        CSVLoader loader = new CSVLoader();
        // Every training file gets the grade bands in the order of interpret_qual, so that a value
        // means the same band in each file that addToTraindata merges.
        if (type.equals("train"))
            loader.setNominalLabelSpecs(new Object[] {"last:SUSPENS,APROVAT,BE,NOTABLE,EXCELLENT"});
        loader.setSource(csv_file);
        Instances data = loader.getDataSet();
        // Only train data gets its class index here, on the last column; unlabeled data gets one
        // in normalizeAttributes.
        if (type.equals("train"))
            data.setClassIndex(data.numAttributes() -1);
        return data;
    }
    
    /**
     * Escriu els resultats dels classificadors especificats a un arxiu excel.
     * @param classifiers nom dels classificadors utilitzats, cal guardar els noms de forma ordenada seguin la llista de resultats.
     * @param weka_results resultats calculats per cada classificador.
     * @param cbr_results resultats de les versions CBR.
     * @throws FileNotFoundException
     * @throws IOException 
     */
    public static void writeResults(ArrayList<String> classifiers, ArrayList<Evaluation> weka_results, HashMap<String, IGlobalResult> cbr_results) throws FileNotFoundException, IOException
    {
        File xlsoutput = new File(FileUtils.tmpdir + File.separator + "Results.xls");
        
        HSSFWorkbook data = new HSSFWorkbook();
        HSSFSheet sheet = data.createSheet("Resultats classificadors");
       
        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = row.createCell(1);
        cell.setCellValue("# Success Rate");
        cell = row.createCell(2);
        cell.setCellValue("# Matriu de confusio");        
        
        // Row i+1 pairs weka_results[i] with classifiers[i], so both lists must share the same
        // order.
        for (int i = 0; i < weka_results.size(); i++) 
        {
            row = sheet.createRow(i + 1);
            cell = row.createCell(0);
            cell.setCellValue(classifiers.get(i).replace("weka.classifiers.", ""));
            Evaluation res = weka_results.get(i);
            // A classifier that failed has a null result, and its row holds only its name.
            if (res == null)
                continue;
            cell = row.createCell(1);
            // errorRate is a fraction, so 0.25 is written as 75.
            cell.setCellValue(100 - res.errorRate() * 100);
         
            // The confusion matrix is flattened row by row after column 1, so with 3 classes it
            // fills columns 2 to 10. getPhysicalNumberOfCells gives the next free column because
            // cells are created without gaps.
            double[][] cm = res.confusionMatrix();
            for (double[] cmi : cm) 
            {
                for (double actual : cmi) 
                {
                    cell = row.createCell(row.getPhysicalNumberOfCells());
                    cell.setCellValue(actual);
                }
            }
        }
        
        for (Map.Entry<String, IGlobalResult> entry : cbr_results.entrySet()) 
        {
            // CBR rows follow the Weka rows, and the physical row count, which includes the
            // header, is the next free row index.
            row = sheet.createRow(sheet.getPhysicalNumberOfRows());
            cell = row.createCell(0);
            cell.setCellValue("CBR Classifier");
            cell = row.createCell(1);
            cell.setCellValue(entry.getValue().getPercentSuccess());
        }

        try (FileOutputStream fos = new FileOutputStream(xlsoutput)) 
        {
            data.write(fos);
            fos.flush();
            fos.close();
        }
    }
    
    public static void writeCBRPrediction(String filename, ArrayList<String> results) throws FileNotFoundException, IOException
    {
        File output = new File(FileUtils.tmpdir + File.separator + filename);
        FileInputStream fis = new FileInputStream(output);
        HSSFWorkbook workbook = new HSSFWorkbook(fis);
        HSSFSheet sheet = workbook.getSheetAt(0);
        Row row = sheet.getRow(0);
        Cell cell = row.createCell(row.getPhysicalNumberOfCells());
        cell.setCellValue("NOTA PREVISTA");
        // Each prediction goes under this header, also in a row where a cell is missing.
        int column = cell.getColumnIndex();
        // Row 0 is the header, so data row i takes results[i-1]; results needs at least
        // getLastRowNum entries.
        for (int i = 1; i <= sheet.getLastRowNum(); i++)
        {
            row = sheet.getRow(i);
            cell = row.createCell(column);
            cell.setCellValue(results.get(i-1));
        }
        
        try (FileOutputStream fos = new FileOutputStream(output)) 
        {
            workbook.write(fos);
            fos.flush();
            fos.close();
        }
    }
    
    public static void writeWekaPrediction(String filename, Instances ins) throws FileNotFoundException, IOException 
    {    
        File output = new File(FileUtils.tmpdir + File.separator + filename);
        FileInputStream fis = new FileInputStream(output);
        HSSFWorkbook workbook = new HSSFWorkbook(fis);
        HSSFSheet sheet = workbook.getSheetAt(0);
        Row row = sheet.getRow(0);
        Cell cell = row.createCell(row.getPhysicalNumberOfCells());
        cell.setCellValue("NOTA PREVISTA");
        // Each prediction goes under this header, also in a row where a cell is missing.
        int column = cell.getColumnIndex();
        for (int i = 1; i <= sheet.getLastRowNum(); i++)
        {
            row = sheet.getRow(i);
            cell = row.createCell(column);
            // The predicted class index is turned into its nominal label.
            cell.setCellValue(ins.get(i-1).classAttribute().value((int)ins.get(i-1).classValue()));
        }
        
        try (FileOutputStream fos = new FileOutputStream(output)) 
        {
            workbook.write(fos);
            fos.flush();
            fos.close();
        }
    }
    
    public static void writeArff(ArffSaver arff, String filename) throws IOException
    {
        File arfffile = new File(FileUtils.tmpdir + File.separator + filename);
        arff.setFile(arfffile);
        arff.writeBatch();
    }
    
    public static Instances readArff(String file) throws FileNotFoundException, IOException
    {
        ArffLoader.ArffReader arff;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) 
        {
            arff = new ArffLoader.ArffReader(reader);
            Instances ins = arff.getData();
            // The class is set to the last attribute.
            ins.setClassIndex(ins.numAttributes() -1);
        }
        return arff.getData();
    }
}
