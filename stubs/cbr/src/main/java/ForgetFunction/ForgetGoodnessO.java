/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package ForgetFunction;

import Case.ICase;

/**
 * Forgets a case whose goodness fell under 0.3 after at least 3 retrievals.
 */
public class ForgetGoodnessO implements IForgetFunction {

    @Override
    public boolean forget(ICase c) {
        return c.getRetrievals() >= 3 && c.getGoodness() < 0.3;
    }
}
