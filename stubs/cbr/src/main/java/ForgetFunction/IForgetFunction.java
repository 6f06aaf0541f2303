/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package ForgetFunction;

import Case.ICase;

public interface IForgetFunction {

    /**
     * @return true when the case is to be removed from the case base.
     */
    boolean forget(ICase c);
}
