package view;

import GlobalResult.IGlobalResult;

import controller.Classifier_battery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;

import weka.classifiers.Evaluation;

/**
 * Classe principal i Main.
 */
public class Battery_test {

    private static Classifier_battery c_battery;
    private static ArrayList<Evaluation> weka_results;
    private static HashMap<String, IGlobalResult> cbr_results;
    
    public static void main(String[] args) 
    {
        String filename = new String();    
        
        c_battery = new Classifier_battery();
        Console console = new Console();
        
        // The directory is created before it is cleared, because clearDirectory lists its files.
        new File(FileUtils.tmpdir).mkdirs();                    //Creates temporal dir
        FileUtils.clearDirectory(FileUtils.tmpdir);             //Cleans tmp, just in case.
        
        JFileChooser fc = FileUtils.launchFilechooser();
        if (fc.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) 
        {    
            // The name returned here is the dataset name that the fold files and the CBR steps
            // reuse.
            filename = c_battery.create_workDirectory(fc.getSelectedFiles(), "train");
        }
        else
        {
            // Without a selected file, the temp directory is removed and the program exits with
            // status 1.
            console.write("No data source was specified, please restart the program. ");
            FileUtils.clearDirectory(FileUtils.tmpdir).delete();     //Deletes temporal files and directory.
            System.exit(1);
        }
    
        //Now we can proceed with the corresponding classifiers.
        weka_loadClassifiers(); //Carrega els paràrmetres.
        // The 10 here must match the 10 passed to doWekaTest, since doTest reads exactly that many
        // fold files.
        weka_generateFolds(filename, 10); //Genera els arxius de tests trencant el train seguint k=10.
        weka_results = new ArrayList<>();
        // One Evaluation, or null where the classifier fails, is produced per configured
        // classifier, in list order, and saveResults pairs them with the names by position.
        for(int iter=0; iter < c_battery.getW_classifiers().getClassifier_list().size(); iter++)
        {
            weka_useClassifier(filename, iter);
        }  
        
        cbr_results = new HashMap<>();
        c_battery.tune_CBR(filename);
        c_battery.CBR_manuallyUse(filename, cbr_results);
        
        saveResults();
        // This waits for a line of input before the temp directory, which holds Results.xls, is
        // emptied and deleted.
        console.readLine();
        
        FileUtils.clearDirectory(FileUtils.tmpdir).delete();     //Deletes temporal files and directory.
    }
    
    private static void weka_loadClassifiers()
    {
        try 
        {
            // Each line of the file has the form "class name;options".
            c_battery.setWekaClassifiers_AndOpts(FileUtils.readFileAsList(FileUtils.configdir+File.separator+"Parameterized_classifiers.txt"));
        } 
        catch (FileNotFoundException ex) 
        {
            System.err.println("Couldn't find file " + FileUtils.configdir + File.separator+"Parameterized_classifiers.txt" + "\nError: " + ex.getMessage());
        }
    }
    
    private static void weka_generateFolds(String dataset, int numFolds)
    {
        try 
        {
            c_battery.generateFolds(dataset, numFolds);
        } 
        catch (IOException ex) 
        {
            System.err.println("Unable to generate folds. \nError: " + ex.getMessage());
        }
    }
    
    private static void weka_useClassifier(String dataset, int iter)
    {            
        try 
        {
            // A failing classifier is logged and the loop goes on; a null result is added for it,
            // so that saveResults still pairs each later result with its own name.
            c_battery.loadWekaClassifier(iter);
            weka_results.add(c_battery.doWekaTest(dataset, 10));
        } 
        catch (Exception ex) 
        {
            Logger.getLogger(Battery_test.class.getName()).log(Level.SEVERE, null, ex);
            weka_results.add(null);
        }
    }
    
    private static void saveResults()
    {
        try 
        {
            FileUtils.writeResults(c_battery.getW_classifiers().getClassifier_list(),  weka_results, cbr_results);
        } 
        catch (IOException ex) 
        {
            System.err.println("Unable to write on the output file. \nError: " + ex.getMessage());
        }
    }
}
