/*
 * Stand-in for the CBR library that this project was written against, which no registry serves.
 * Written from the project's calls alone.
 */
package Cicle;

import Case.ICase;

import CaseBase.ICaseBase;

import java.util.List;

/**
 * Retrieve, reuse, revise and retain.
 */
public class CicleCBR implements ICicle {

    @Override
    public String solve(ICaseBase caseBase, ICase query) {
        List<ICase> retrieved = caseBase.retrieve(query);
        String proposed = caseBase.reuse(query, retrieved);
        if (query.getLabel() != null) {
            caseBase.retain(query, proposed, retrieved);
        }
        return proposed;
    }
}
