package model;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import view.FileUtils;

import weka.classifiers.AbstractClassifier;
import weka.classifiers.Classifier;
import weka.classifiers.Evaluation;
import weka.core.Attribute;
import weka.core.Debug;
import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.Utils;
import weka.core.WekaPackageManager;
import weka.core.converters.ArffSaver;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.Remove;

/**
 * Representa un conjunt de classificadors parameteritzats Weka.
 * @see Classifier
 */
public class Weka_Classifiers 
{
    /**
     * These lists run in parallel: entry k of options_list holds the option string for the class
     * name at entry k of classifier_list.
     */
    private ArrayList<String> classifier_list;
    private ArrayList<String> options_list;
    private Instances traindata;
    private Instances unlabeleddata;
    /**
     * This is the template classifier; doTest trains copies of it, while doPrediction trains it
     * directly.
     */
    private Classifier classifier;
    
    public Weka_Classifiers()
    {        
        this.classifier_list = null;
        this.options_list = null;
        this.traindata = null;
        this.unlabeleddata= null;
        this.classifier = null;
    }

    public ArrayList<String> getClassifier_list() 
    {
        return classifier_list;
    }

    public void setClassifier_list(ArrayList<String> classifier_list) 
    {
        this.classifier_list = classifier_list;
    }

    public ArrayList<String> getOptions_list() 
    {
        return options_list;
    }

    public void setOptions_list(ArrayList<String> options_list) 
    {
        this.options_list = options_list;
    }

    public Instances getTraindata() 
    {
        return traindata;
    }

    public Instances getUnlabeleddata() 
    {
        return unlabeleddata;
    }

    public Classifier getClassifier() 
    {
        return classifier;
    }

    public void setClassifier(Classifier classifier) 
    {
        this.classifier = classifier;
    }

    /**
     * Divideix les llístes de classificadors i les seves respectives opcions, i inicialitza l'entorn Weka.
     * @param source Les llistes juntes, amb els elements separats per punt i coma (nom i opcions).
     * @throws Exception 
     */
    public void setClassifierList_AndOpts(ArrayList<String> source) throws Exception
    {
        this.classifier_list = new ArrayList<>();
        this.options_list = new ArrayList<>();
        Iterator<String> iter = source.iterator();
        
        String[] sep;
        // Each line must contain a ';' or sep[1] throws ArrayIndexOutOfBoundsException, and text
        // after a second ';' is dropped. For example, "weka.classifiers.trees.J48;-C 0.25" gives
        // the name "weka.classifiers.trees.J48" and the options "-C 0.25". The limit -1 keeps a
        // trailing empty string, so "weka.classifiers.bayes.NaiveBayes;" gives empty options.
        while(iter.hasNext()){
            sep = iter.next().split(";", -1);
            this.classifier_list.add(sep[0]);
            this.options_list.add(sep[1]);
        }
        
        // Every compatible package is installed and then loaded, so classifier names that live in
        // packages can be resolved later by load_classifier.
        List<org.pentaho.packageManagement.Package> packages = WekaPackageManager.getAvailableCompatiblePackages();
        if (packages.size() > 0)
            WekaPackageManager.installPackages(packages, new PrintStream[0]);
        
        WekaPackageManager.loadPackages(false, true, false);
    }
    
    /**
     * Instancia el conjunt de dades d'entrenament a l'atribut corresponent de Weka.Classifiers
     * @param ins Conjunt de dades ja instanciat sota el format Weka.
     * @throws Exception 
     */
    public void init_traindata(Instances ins) throws Exception
    {
        this.traindata = ins;
    }
    
    /**
     * Instancia el conjunt de dades sense etiquetar a l'atribut corresponent de Weka.Classifiers
     * @param ins Conjunt de dades ja instanciat sota el format Weka.
     * @throws Exception 
     */
    public void init_unlabeleddata(Instances ins) throws Exception
    {
        this.unlabeleddata = ins;
    }
    
    /**
     * Afegeix un conjunt de dades nou a les dades d'entrenament, normalitzant els atributs.
     * @param ins Conjunt de dades ja instanciat sota el format Weka.
     * @throws Exception 
     */
    public void addToTraindata(Instances ins) throws Exception
    {
        // Each header is widened with the attributes it lacks from the other, at the same
        // position, before rows are copied. ins is modified in place, and inserted attributes
        // start as missing values for existing rows.
        for (int i = 0; i < this.traindata.numAttributes(); i++)
        {
            Attribute att = this.traindata.attribute(i);
            if (ins.attribute(att.name()) == null)
                ins.insertAttributeAt(att, i);
        }
        for (int i = 0; i < ins.numAttributes(); i++)
        {
            Attribute att = ins.attribute(i);
            if (this.traindata.attribute(att.name()) == null)
                this.traindata.insertAttributeAt(att, i);
        }
        
        // Rows are copied by attribute name, since the shared columns may stand in another order.
        for (Instance i : ins)
        {
            double[] values = new double[this.traindata.numAttributes()];
            for (int a = 0; a < values.length; a++)
                values[a] = i.value(ins.attribute(this.traindata.attribute(a).name()));
            this.traindata.add(new DenseInstance(i.weight(), values));
        }
    }
    
    public void addToUnlabeleddata(Instances ins) throws Exception
    {
        for (Instance i : ins)
            this.unlabeleddata.add(i);
    }
    
    /**
     * Normalitza el conjunt de dades sense etiquetar i preparar-lo perquè coincideixi amb el d'entrenament.
     * @throws Exception 
     */
    public void normalizeAttributes() throws Exception
    {
        // These are indices of train attributes to drop, 1-based as Remove expects and comma
        // separated. For example, train P1,P2,E1,NOTA_QUALITATIVA against unlabeled P1,E1 gives
        // "2,", so P2 is removed and the class attribute is appended to the unlabeled set.
        StringBuilder att_indices = new StringBuilder();
        for (int i = 0; i < this.traindata.numAttributes(); i++)
        {
            Attribute att = this.traindata.attribute(i);
            if (this.unlabeleddata.attribute(att.name()) == null)
            {
                // The class attribute is never dropped from train; it is appended to the unlabeled
                // set instead, with missing values, so it can be predicted there.
                if (i == this.traindata.classIndex())
                {
                    this.unlabeleddata.insertAttributeAt(att, this.unlabeleddata.numAttributes());
                    this.unlabeleddata.setClass(att);
                }
                else
                    att_indices.append((i+1) + ",");
            }
        }
        if (att_indices.length() > 0)
        {
            Remove remove = new Remove();
            remove.setAttributeIndices(att_indices.toString());
            // setInputFormat must come before useFilter, and the filter returns a new Instances,
            // so the field is replaced.
            remove.setInputFormat(this.traindata);
            this.traindata = Filter.useFilter(this.traindata, remove);
        }
        
        // This second pass runs against the already reduced traindata and drops unlabeled
        // attributes that train lacks.
        att_indices = new StringBuilder();
        for (int i = 0; i < this.unlabeleddata.numAttributes(); i++)
        {
            Attribute att = this.unlabeleddata.attribute(i);
            if (this.traindata.attribute(att.name()) == null)
                att_indices.append((i+1) + ",");
        }
        if (att_indices.length() > 0)
        {
            Remove remove = new Remove();
            remove.setAttributeIndices(att_indices.toString());
            remove.setInputFormat(this.unlabeleddata);
            this.unlabeleddata = Filter.useFilter(this.unlabeleddata, remove);
        }
        
        //STATIC
        this.traindata.setClass(this.traindata.attribute("NOTA_QUALITATIVA"));
        // Both sets take as class the column named NOTA_QUALITATIVA, the header xlsToCsv writes
        // for train data.
        this.unlabeleddata.setClass(this.unlabeleddata.attribute("NOTA_QUALITATIVA"));
    }
    
    /**
     * Carrega el classificador escollit a l'atribut corresponent de Weka.Classifier
     * @param pos Posició del classificador a carregar, seguint la llista inicialitzada prèviament.
     * @throws Exception 
     * @see #setClassifierList_AndOpts(ArrayList)
     */
    public void load_classifier(int pos) throws Exception
    {
        // pos indexes both parallel lists, and the option string is split by Utils.splitOptions,
        // which honours quoting.
        String classifier_name = this.classifier_list.get(pos);
        this.classifier = AbstractClassifier.forName(classifier_name, Utils.splitOptions(this.options_list.get(pos)));
    }
    
    /**
     * Genera k parells de conjunts d'entrenament i test, per utilitzar Weka.Classifiers de forma manual, seguint un patró k-fold cross-validation. 
     * @param name nom del conjunt d'entrenament.
     * @param numFolds nombre de parells de conjunts.
     * @throws IOException 
     */
    public void generateFolds(String name, int numFolds) throws IOException
    {
        // The shuffle, and the stratification for a nominal class, reorder traindata in place
        // before it is sliced into folds.
        Debug.Random rand = new Debug.Random();
        this.traindata.randomize(rand);
        if (this.traindata.classAttribute().isNominal())
            this.traindata.stratify(numFolds);
        
        ArffSaver set;
        for (int n=0; n < numFolds; n++)
        {
            // The fold number is zero-padded to six digits, so fold 3 gives "000003"; doTest
            // rebuilds the same name.
            StringBuilder fstring = new StringBuilder(Integer.toString(n));
            while(fstring.length() < 6)
                    fstring.insert(0, "0");
            
            // This is the train slice for fold n of numFolds; the class index of each slice is
            // then forced to its last attribute.
            Instances train = this.traindata.trainCV(numFolds, n);
            //Encara no estic segur de perquè no m'ho pren automàticament.
            train.setClassIndex(train.numAttributes() -1);
            
            set = new ArffSaver();
            set.setInstances(train);
            // writeArff prepends tmpdir, which matches the path doTest reads back.
            FileUtils.writeArff(set, name + ".fold." + fstring.toString() + ".train.arff");
            
            Instances test = this.traindata.testCV(numFolds, n);
            //Encara no estic segur de perquè no m'ho pren automàticament.
            test.setClassIndex(test.numAttributes() -1);
            set = new ArffSaver();
            set.setInstances(test);
            FileUtils.writeArff(set, name + ".fold." + fstring.toString() + ".test.arff");
        }
    }
    
    /**
     * Realitza k tests manuals seguint un patró k-fold cross-validation.
     * @param name nom del conjunt de dades.
     * @param numFolds nombre de folds generats prèviament.
     * @return Objecte {@code Evaluation} amb les dades dels k tests.
     * @see #generateFolds(String, int)
     * @throws IOException
     * @throws Exception
     */
    public Evaluation doTest(String name, int numFolds) throws IOException, Exception
    {
        // A single Evaluation accumulates every fold, so its statistics cover all test instances
        // together; traindata supplies the class structure.
        Evaluation results = new Evaluation(this.traindata);
        Instances train, test;
        Classifier clsCopy;
        
        // numFolds must equal the count used in generateFolds, or readArff fails on a fold file
        // that does not exist.
        for (int n=0; n < numFolds; n++)
        {
            StringBuilder fstring = new StringBuilder(Integer.toString(n));
            while(fstring.length() < 6)
                    fstring.insert(0, "0");
            
            train = FileUtils.readArff(FileUtils.tmpdir + File.separator + name + ".fold." + fstring.toString() + ".train.arff");
            test = FileUtils.readArff(FileUtils.tmpdir + File.separator + name + ".fold." + fstring.toString() + ".test.arff");
            
            // Each fold trains a fresh copy, so this.classifier stays untrained and no state
            // carries over between folds.
            clsCopy = AbstractClassifier.makeCopy(this.classifier);
            clsCopy.buildClassifier(train);
            results.evaluateModel(clsCopy, test);
        }
        return results;
    }
    
    /**
     * Realitza la predicció del conjunt {@code unlabeleddata} d'acord amb les dades d'entrenament {@code traindata}.
     * @throws Exception 
     */
    public void doPrediction() throws Exception
    {
        // Predictions are written into a copy while the original rows are classified, and the
        // field is replaced only after every row is labelled. normalizeAttributes must run first
        // so the headers match and a class is set.
        Instances labeled_testdata = new Instances(this.unlabeleddata);
        // This trains the stored classifier itself on all of traindata, replacing any earlier
        // model.
        this.classifier.buildClassifier(this.traindata);
        
        double classified;
        for(int i=0; i < labeled_testdata.numInstances(); i++)
        {
            classified = this.classifier.classifyInstance(this.unlabeleddata.instance(i));
            labeled_testdata.instance(i).setClassValue(classified);
        }
        this.unlabeleddata = labeled_testdata;
    }
}
