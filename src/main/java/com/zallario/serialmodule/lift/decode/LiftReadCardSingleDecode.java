/*
 * Passes a lift reply frame to the base command, which keeps its contents; this class reads no
 * fields of its own and doCmd does nothing.
 */
package com.zallario.serialmodule.lift.decode;

import com.zallario.serialmodule.lift.LiftBTBaseCmd;

public class LiftReadCardSingleDecode extends LiftBTBaseCmd {

    public LiftReadCardSingleDecode(byte[] b) {
        super(b);
        getmData();
    }

    @Override
    public void doCmd() {

    }
}
