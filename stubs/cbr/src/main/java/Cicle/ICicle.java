/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Cicle;

import Case.ICase;

import CaseBase.ICaseBase;

public interface ICicle {

    /**
     * Solves one case through the case base. The case is revised and retained only when its true
     * class is known.
     * @return the proposed class.
     */
    String solve(ICaseBase caseBase, ICase query);
}
