/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Cicle;

import Case.ICase;

import CaseBase.ICaseBase;

import java.util.List;

/**
 * The CBR cycle with the goodness of each retrieved case revised, and the forget step after each
 * solved case.
 */
public class CicleACBR implements ICicle {

    @Override
    public String solve(ICaseBase caseBase, ICase query) {
        List<ICase> retrieved = caseBase.retrieve(query);
        String proposed = caseBase.reuse(query, retrieved);
        if (query.getLabel() != null) {
            for (ICase c : retrieved) {
                c.updateGoodness(c.getLabel().equals(query.getLabel()));
            }
            caseBase.retain(query, proposed, retrieved);
            caseBase.forget();
        }
        return proposed;
    }
}
