/*
 * Orders Bulletin objects by id, larger ids first; it is a raw Comparator and casts each argument
 * to Bulletin.
 */
package com.zallario.admodule.util;

import com.zallario.database.db.entity.Bulletin;

import java.util.Comparator;

/**
 * 排序id
 */

public class SortById implements Comparator {


    @Override
    public int compare(Object o1, Object o2) {

        Bulletin s1 = (Bulletin) o1;
        Bulletin s2 = (Bulletin) o2;

        // A greater id returns -1 so it sorts first; equal ids return 1, never 0.
        if(s1.getId().compareTo(s2.getId())>0){
            return -1;
        }else{
            return 1;
        }
    }
}
