/*
 * A list item that carries only a display name and always reports itself as a section.
 */
package com.talrilio.mipeople.models;

import com.talrilio.mipeople.interfaces.Item;

/**
 * A section heading in the interview list.
 */
public class CandidateEvalutionModel implements Item {

    private final String name;

    public CandidateEvalutionModel(String name, String detail) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isSection() {
        // This is a constant true, so every instance takes the section path wherever isSection is
        // checked.
        return true;
    }
}
