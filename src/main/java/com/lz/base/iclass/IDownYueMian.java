/*
 * A callback that receives FaceDownRecord results together with a string list and an integer
 * count.
 */
package com.lz.base.iclass;

import com.zallario.database.db.entity.FaceDownRecord;

import java.util.ArrayList;
import java.util.List;

public interface IDownYueMian {
    void handle(List<FaceDownRecord> rsp, ArrayList<String> directPeopRemovedList, int peopleSize);
}
