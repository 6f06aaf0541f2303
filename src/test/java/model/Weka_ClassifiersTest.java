/*
 * Tests Weka_Classifiers on small hand-built Instances. normalizeAttributes should cut the
 * training and current-year data down to the columns they share plus the class, and addToTraindata
 * should match columns by name rather than by position. data builds numeric attributes with no
 * rows, for the tests to fill.
 */
package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instances;

public class Weka_ClassifiersTest {

    @Test
    public void normalizeAttributesKeepsTheSharedColumnsAndGivesTheCurrentYearTheClass() throws Exception {
        Instances train = data("P1", "P2", "E1");
        // The class goes at index 3, after the three numeric columns; the value 0 below means
        // SUSPENS.
        train.insertAttributeAt(new Attribute("NOTA_QUALITATIVA", Arrays.asList("SUSPENS", "APROVAT")), 3);
        train.setClassIndex(3);
        train.add(new DenseInstance(1, new double[]{4, 3, 4.5, 0}));
        // The current year has no P2 and no class column.
        Instances current = data("P1", "E1");
        current.add(new DenseInstance(1, new double[]{7, 6.5}));
        Weka_Classifiers w = new Weka_Classifiers();
        w.init_traindata(train);
        w.init_unlabeleddata(current);

        w.normalizeAttributes();

        Instances normalizedTrain = w.getTraindata();
        Instances normalizedCurrent = w.getUnlabeleddata();
        // P1, E1 and NOTA_QUALITATIVA; P2 is dropped because the current year lacks it.
        assertEquals(3, normalizedTrain.numAttributes());
        assertNull(normalizedTrain.attribute("P2"));
        // E1 is read by name, since removing P2 moves it from index 2 to 1.
        assertEquals(4.5, normalizedTrain.instance(0).value(normalizedTrain.attribute("E1")), 0);
        assertEquals("NOTA_QUALITATIVA", normalizedCurrent.classAttribute().name());
        assertEquals(3, normalizedCurrent.numAttributes());
        assertEquals(6.5, normalizedCurrent.instance(0).value(normalizedCurrent.attribute("E1")), 0);
        // The class column is new to the current year, so its one row has no class value.
        assertTrue(normalizedCurrent.instance(0).classIsMissing());
    }

    @Test
    public void addToTraindataCopiesEachValueIntoTheColumnOfItsName() throws Exception {
        Instances first = data("P1", "P2", "E1");
        first.add(new DenseInstance(1, new double[]{1, 2, 3}));
        Instances second = data("E1", "P1", "P2");
        // The columns come in the order E1, P1, P2, so 6, 4, 5 must land as P1 = 4, P2 = 5, E1 =
        // 6.
        second.add(new DenseInstance(1, new double[]{6, 4, 5}));
        Weka_Classifiers w = new Weka_Classifiers();
        w.init_traindata(first);

        w.addToTraindata(second);

        assertArrayEquals(new double[]{1, 2, 3}, w.getTraindata().instance(0).toDoubleArray(), 0);
        assertArrayEquals(new double[]{4, 5, 6}, w.getTraindata().instance(1).toDoubleArray(), 0);
    }

    private static Instances data(String... names) {
        ArrayList<Attribute> attributes = new ArrayList<>();
        for (String name : names) {
            attributes.add(new Attribute(name));
        }
        return new Instances("grades", attributes, 0);
    }
}
