/*
 * Wraps one list of CameraDictsInfo entries, reachable both as a public field and through its
 * getter and setter.
 */
package com.zallario.database.db.entity;

import java.util.ArrayList;

public class CameraDictsList {

    public ArrayList<CameraDictsInfo> value;

    public ArrayList<CameraDictsInfo> getValue() {
        return value;
    }

    public void setValue(ArrayList<CameraDictsInfo> value) {
        this.value = value;
    }
}
