/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Case;

public class Case_2 implements ICase {

    private final double[] values;
    private final String label;
    private int retrievals = 0;
    private int matches = 0;

    public Case_2(double[] values, String label) {
        this.values = values;
        this.label = label;
    }

    @Override
    public double[] getValues() {
        return values;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public double getGoodness() {
        return (matches + 1.0) / (retrievals + 2.0);
    }

    @Override
    public int getRetrievals() {
        return retrievals;
    }

    @Override
    public void updateGoodness(boolean matched) {
        retrievals++;
        if (matched) {
            matches++;
        }
    }
}
