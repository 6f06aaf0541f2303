package model;

import Case.ICase;

import CaseBase.CaseBase_2;
import CaseBase.ICaseBase;

import Cicle.CicleACBR;
import Cicle.CicleCBR;
import Cicle.ICicle;

import DistanceFunction.DistanceEuclidean;
import DistanceFunction.DistanceManhattan;
import DistanceFunction.DistanceMinkowskyR3;
import DistanceFunction.IDistanceFunction;

import ForgetFunction.ForgetGoodnessO;
import ForgetFunction.IForgetFunction;

import GlobalResult.GlobalResult_2;
import GlobalResult.IGlobalResult;

import Result.IResult;
import Result.Result_2;

import RetainFunction.IRetainFunction;
import RetainFunction.RetainDifClass;
import RetainFunction.RetainGoodnessDD;
import RetainFunction.RetainGoodnessDE;
import RetainFunction.RetainGoodnessLE;
import RetainFunction.RetainGoodnessMG;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import view.FileUtils;

import weka.core.Instances;

/**
 * CBR classifier whose behaviour is chosen by six string options. Both apply_CBR and doPredict
 * translate these options into distance, retrieve, retain and forget objects in the same way.
 */
public class CBR_Classifier {

    //INICIALIZACIÓN
    private String function = "euclidean";        // distance function

    private String retrieve = "3";                  // cases return

    private String arrange = "no";                  // con ordenación

    private String deletion = "deleteSetDL";         // deleteSet

    private String retain = "1";                    // retain function

    private String forget = "nullForget";           // forgetFunction

    /**
     * The default working directory ends with the system's separator. Fold files are looked up by
     * concatenating onto this path.
     */
    private String work_directory = FileUtils.tmpdir + File.separator;

    public String getWork_directory() {
        return work_directory;
    }

    public void setWork_directory(String work_directory) {
        this.work_directory = work_directory;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getRetrieve() {
        return retrieve;
    }

    public void setRetrieve(String retrieve) {
        this.retrieve = retrieve;
    }

    public String getArrange() {
        return arrange;
    }

    public void setArrange(String arrange) {
        this.arrange = arrange;
    }

    public String getDeletion() {
        return deletion;
    }

    public void setDeletion(String deletion) {
        this.deletion = deletion;
    }

    public String getRetain() {
        return retain;
    }

    public void setRetain(String retain) {
        this.retain = retain;
    }

    public String getForget() {
        return forget;
    }

    public void setForget(String forget) {
        this.forget = forget;
    }

    // Devuelve el porcentaje de aciertos con la mejor configuración encontrada
    public double tune_CBR(String dataset) {
        // Definición del vector que almacenará las distintas opciones de funcionamiento del método
        String typeDistance[] = {"manhattan"};
        // Search grid. Retain "1" always runs with "nullForget". Retains "2" to "5" try forget
        // "no" and "si". With arrange fixed at "si", every run also tries all 8 deletion sets.
        // That gives 8 + 4 * 2 * 8 = 72 apply_CBR runs, plus one final run.
        String typeRetrieve[] = {"3"};// "3" representa el k vecino más cercano con el valor de k=3
        String typeArrange[] = {"si"};
        String typeDeletion[] = {"deleteSetR", "deleteSetD", "deleteSetRC", "deleteSetRL", "deleteSetDC", "deleteSetDL", "deleteSetRCL", "deleteSetDCL"};
        String typeRetain[] = {"1", "2", "3", "4", "5"};
        String typeForget[] = {"no", "si"};

        // Configuración de las opciones por defecto-iniciales
        String bestOptions[] = {null, null, null, null, null, null};
        // Only a strictly higher percent replaces the best, so on ties the first configuration
        // tried is kept. It starts below 0, so that one is kept even when every one scores 0.
        double bestPercentSuccess = -1; // Porcentaje de aciertos

        for (String typeDistancei : typeDistance) {
            // The option fields are overwritten in place, because apply_CBR reads its
            // configuration from them. After tuning, this object keeps the best configuration for
            // later apply_CBR or doPredict calls.
            function = typeDistancei;
            for (String typeRetrievei : typeRetrieve) {
                retrieve = typeRetrievei;
                for (String typeRetaini : typeRetain) {
                    retain = typeRetaini;
                    if (retain.equals("1")) {
                        forget = "nullForget";
                        for (String typeArrangei : typeArrange) {
                            arrange = typeArrangei;
                            if (arrange.equals("si")) {
                                for (String typeDeletioni : typeDeletion) {
                                    deletion = typeDeletioni;
                                    IGlobalResult result = apply_CBR(dataset, new StringBuilder());
                                    if (result.getPercentSuccess() > bestPercentSuccess) {
                                        bestOptions = new String[] {function, retrieve, retain, forget, arrange, deletion};
                                        bestPercentSuccess = result.getPercentSuccess();
                                    }
                                }
                            } else {
                                deletion = "nullDeletion";
                                IGlobalResult result = apply_CBR(dataset, new StringBuilder());
                                if (result.getPercentSuccess() > bestPercentSuccess) {
                                    bestOptions = new String[] {function, retrieve, retain, forget, arrange, deletion};
                                    bestPercentSuccess = result.getPercentSuccess();
                                }
                            }
                        }
                    } else {
                        for (String typeForgeti : typeForget) {
                            forget = typeForgeti;
                            for (String typeArrangei : typeArrange) {
                                arrange = typeArrangei;
                                if (arrange.equals("si")) {
                                    for (String typeDeletioni : typeDeletion) {
                                        deletion = typeDeletioni;
                                        IGlobalResult result = apply_CBR(dataset, new StringBuilder());
                                        if (result.getPercentSuccess() > bestPercentSuccess) {
                                            bestOptions = new String[] {function, retrieve, retain, forget, arrange, deletion};
                                            bestPercentSuccess = result.getPercentSuccess();
                                        }
                                    }
                                } else {
                                    deletion = "nullDeletion";
                                    IGlobalResult result = apply_CBR(dataset, new StringBuilder());
                                    if (result.getPercentSuccess() > bestPercentSuccess) {
                                        bestOptions = new String[] {function, retrieve, retain, forget, arrange, deletion};
                                        bestPercentSuccess = result.getPercentSuccess();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Restores the best configuration found and reruns it to return its score.
        function = bestOptions[0];
        retrieve = bestOptions[1];
        retain = bestOptions[2];
        forget = bestOptions[3];
        arrange = bestOptions[4];
        deletion = bestOptions[5];
        return apply_CBR(dataset, new StringBuilder()).getPercentSuccess();
    }

    // Aplicar como clasificador CBR. Se puede usar directamente o invocar desde tune_CBR
    public IGlobalResult apply_CBR(String dataset, StringBuilder returnKey) {

        // Runs every fold of dataset found in work_directory with the current option fields.
        // Returns the per-fold figures averaged over the number of folds, and appends the key of
        // this configuration to returnKey.
        CaseBase_2 caseBase = new CaseBase_2();
        // Nombre del referente a la función de distancia usada
        //"function" es la función de distancia seleccionada actualmente
        IDistanceFunction distanceFunction;
        switch (function) {
            case "euclidean":
                distanceFunction = new DistanceEuclidean();
                break;
            case "manhattan":
                distanceFunction = new DistanceManhattan();
                break;
            // Any function other than "euclidean" or "manhattan" uses Minkowsky R3.
            default:  //minkowskyr3
                distanceFunction = new DistanceMinkowskyR3();
                break;
        }
        //Nombre del referente al número de vecinos más cercanos usados para la recuperación
        String nameRetrieve;
        switch (retrieve) {
            case "1":
                nameRetrieve = "1best";
                break;
            case "3":
                nameRetrieve = "3best";
                break;
            // Any other retrieve value is labelled "5best". The raw retrieve string, not this
            // label, is what is passed to doTest.
            default: //5best
                nameRetrieve = "5best";
                break;
        }
        //Nombre del referente al grado de ordenación aplicado por retrieve()
        String optionArrange;
        // Only "no" turns arranging off. Any other value counts as arranged.
        if (arrange.equals("no")) {
            optionArrange = "withoutArrange"; // Sin ordenación de los casos  recuperados
        } else {
            optionArrange = "withArrange"; // Con ordenación de los casos recuperados
        }
        //Nombre del referente al deleteSet utilizado por deleteSet()
        String nameDeletion;
        // The deletion set applies only when arrange is exactly "si". A value such as "yes" gives
        // withArrange but nullDeletion.
        if (arrange.equals("si")) {
            nameDeletion = deletion;
        } else {
            nameDeletion = "nullDeletion"; // Sin "deleteSet"
        }
        //Nombre del referente a la función de preservación aplicada
        ICicle cicle;  //Creación de la variable "cicle"
        IRetainFunction retainFunction;   //Nombre del referente a la función de preservación aplicada
        String nameRetain; //Nombre del referente a la función de retención del caso
        // Retain "1" pairs the plain CBR cycle with RetainDifClass. Every other value uses the
        // ACBR cycle, and unknown values fall back to goodLE.
        switch (retain) {
            case "1":
                cicle = new CicleCBR();
                retainFunction = new RetainDifClass();
                nameRetain = "difClass";
                break;
            case "2":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessDD();
                nameRetain = "goodDD";
                break;
            case "3":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessDE();
                nameRetain = "goodDE";
                break;
            case "4":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessMG();
                nameRetain = "goodMG";
                break;
            default: //goodLE
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessLE();
                nameRetain = "goodLE";
                break;
        }

        //Función de forgetFunction
        ForgetGoodnessO forgetFunction = null; //Función que evalua la bondad del caso
        String optionForget; //Nombre del referente a la función de olvidar el caso
        // A forget function is built only for "si". For "no" and "nullForget" the value passed on
        // is null, and they differ only in the label.
        switch (forget) {
            case "si":
                optionForget = "withForget";
                forgetFunction = new ForgetGoodnessO();
                break;
            case "no":
                optionForget = "withoutForget";
                break; // Sin "forget"
            default: //nullForget
                optionForget = "nullForget";
                break; // Por defecto
        }

        //Recupero el número de particiones utilizadas
        int folds = caseBase.getDatasetFolds(new File(work_directory));

        //Creación de la variable "setResults" y su asignación
        HashMap<String, IGlobalResult> setResults = new HashMap();
        File fTest;
        int numCasesTest;
        String key;

        for (int i = 0; i < folds; i++) {
            String fold;
            // Fold numbers are zero-padded to six digits to match the fold file names. For
            // example, 7 becomes "000007", and 42 gives "<dataset>.fold.000042.train.arff".
            if (i < 10) {
                fold = "00000" + i;
            } else if (i >= 10 && i < 100) {
                fold = "0000" + i;
            } else if (i >= 100 && i < 1000) {
                fold = "000" + i;
            } else if (i >= 1000 && i < 10000) {
                fold = "00" + i;
            } else if (i >= 10000 && i < 100000) {
                fold = "0" + i;
            } else {
                fold = String.valueOf(i);
            }

            File fFold = new File(work_directory + dataset + ".fold." + fold + ".train.arff");
            int numCases = caseBase.getNumCases(fFold);

            fTest = new File(work_directory + dataset + ".fold." + fold + ".test.arff");
            numCasesTest = caseBase.getNumCases(fTest);

            //Creación de la variable "results" y su asignación. Ejecución de la función doTest()
            Collection<IResult> results = caseBase.doTest(work_directory, dataset, dataset + ".fold." + fold + ".test", dataset + ".fold." + fold + ".train", distanceFunction, retrieve, cicle, arrange, nameDeletion, retainFunction, forgetFunction);

            //Número de ejemplos del Caso Base al final del proceso
            Collection<ICase> casesEnd = caseBase.getCaseBaseCases();
            int numCasesEnd = casesEnd.size();

            //Se toma el primer resultado devuelto
            IResult firstResult = new Result_2();
            int contRes = 0;
            for (IResult res : results) {
                contRes++;
                if (contRes == 1) {
                    firstResult = res;
                }
            }

            IGlobalResult listResults = new GlobalResult_2(numCasesTest, numCases, numCasesEnd, firstResult.getNumAddCase(), firstResult.getNumDeleteCase(), firstResult.getNumDeleteCaseRDCL(), firstResult.getPercentSuccess());
            key = Integer.toString(i);
            setResults.put(key, listResults);
            //Eliminación de los datos cargados del objeto caseBase
            caseBase.deleteCaseBaseCases();
            caseBase.deleteTestCases();

        }

        //Declaración de las variables "casesTestTotal", "casesStartTotal", "casesEndTotal", "casesAddTotal", "casesDeleteTotal", "casesDeleteRDCLTotal", "percentTotal"
        double casesTestTotal = 0;
        double casesStartTotal = 0;
        double casesEndTotal = 0;
        double casesAddTotal = 0;
        double casesDeleteTotal = 0;
        double casesDeleteRDCLTotal = 0;
        double percentTotal = 0;

        for (String key2 : setResults.keySet()) {
            casesTestTotal += setResults.get(key2).getNumCasesTest();
            casesStartTotal += setResults.get(key2).getNumCasesStart();
            casesEndTotal += setResults.get(key2).getNumCasesEnd();
            casesAddTotal += setResults.get(key2).getNumCasesAdd();
            casesDeleteTotal += setResults.get(key2).getNumCasesDelete();
            casesDeleteRDCLTotal += setResults.get(key2).getNumCasesDeleteRDCL();
            percentTotal += setResults.get(key2).getPercentSuccess();
        }

        //Calculo de las medias de los resultados de las particiones
        double meanCasesTest = casesTestTotal / folds;
        double meanCasesStart = casesStartTotal / folds;
        double meanCasesEnd = casesEndTotal / folds;
        double meanCasesAdd = casesAddTotal / folds;
        double meanCasesDelete = casesDeleteTotal / folds;
        double meanCasesDeleteRDCL = casesDeleteRDCLTotal / folds;
        double meanPercentSuccess = percentTotal / folds;

        //Creación de la variable "listResultsEnd"
        IGlobalResult listResultsEnd = new GlobalResult_2(meanCasesTest, meanCasesStart, meanCasesEnd, meanCasesAdd, meanCasesDelete, meanCasesDeleteRDCL, meanPercentSuccess);
        returnKey.append(dataset + "_" + function + "_" + nameRetrieve + "_" + optionArrange + "_" + nameDeletion + "_" + nameRetain + "_" + optionForget);
        return listResultsEnd;
    }

    // Clasifica los ejemplos en @targetdata usando los ejemplos de @traindata
    public ArrayList<String> doPredict(Instances traindata, Instances targetdata) {
        String dataset = traindata.relationName();
        CaseBase_2 caseBase = new CaseBase_2();

        // Nombre del referente a la función de distancia usada
        /*switch() dependiendo del valor de la variable "function"
         * function es la función de distancia seleccionada actualmente*/
        IDistanceFunction distanceFunction;
        switch (function) {
            case "euclidean":
                distanceFunction = new DistanceEuclidean();
                break;
            case "manhattan":
                distanceFunction = new DistanceManhattan();
                break;
            default:  //minkowskyr3
                distanceFunction = new DistanceMinkowskyR3();
                break;
        }
        //Nombre del referente al número de vecinos más cercanos usados para la recuperación
        String nameRetrieve;
        switch (retrieve) {
            case "1":
                nameRetrieve = "1best";
                break;
            case "3":
                nameRetrieve = "3best";
                break;
            default: //5best
                nameRetrieve = "5best";
                break;
        }
        //Nombre del referente al grado de ordenación aplicado por retrieve()
        String optionArrange;
        if (arrange.equals("no")) {
            optionArrange = "withoutArrange"; // Sin ordenación de los casos  recuperados
        } else {
            optionArrange = "withArrange"; // Con ordenación de los casos recuperados
        }
        //Nombre del referente al deleteSet utilizado por deleteSet()
        String nameDeletion;
        if (arrange.equals("si")) {
            nameDeletion = deletion;
        } else {
            nameDeletion = "nullDeletion"; // Sin "deleteSet"
        }
        //Nombre del referente a la función de preservación aplicada
        ICicle cicle;  //Creación de la variable "cicle"
        IRetainFunction retainFunction;   //Nombre del referente a la función de preservación aplicada
        String nameRetain; //Nombre del referente a la función de retención del caso
        switch (retain) {
            case "1":
                cicle = new CicleCBR();
                retainFunction = new RetainDifClass();
                nameRetain = "difClass";
                break;
            case "2":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessDD();
                nameRetain = "goodDD";
                break;
            case "3":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessDE();
                nameRetain = "goodDE";
                break;
            case "4":
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessMG();
                nameRetain = "goodMG";
                break;
            default: //goodLE
                cicle = new CicleACBR();
                retainFunction = new RetainGoodnessLE();
                nameRetain = "goodLE";
                break;
        }

        //Función de forgetFunction
        ForgetGoodnessO forgetFunction = null;
        String optionForget; //Nombre del referente a la función de olvidar el caso
        switch (forget) {
            case "si":
                optionForget = "withForget";
                forgetFunction = new ForgetGoodnessO();
                break;
            case "no":
                optionForget = "withoutForget";
                break; // Sin "forget"
            default: //nullForget
                optionForget = "nullForget";
                break; // Por defecto
        }

        return caseBase.doPredict(dataset, traindata, targetdata, distanceFunction, retrieve, cicle, arrange, nameDeletion, retainFunction, forgetFunction);
    }
}
