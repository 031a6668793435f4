/*
 * Parses a generic reply into an EnterIntoResult that holds both addresses and the first content
 * byte, passed as both code arguments; empty content gives code 0.
 */
package com.zallario.serialmodule.enterInto.bean;

import com.alvator.bluetoothprotocol_android.model.EnterIntoResult;

public class EnterIntoParseResult extends EnterIntoBase {
    private EnterIntoResult result ;

    public EnterIntoParseResult(byte[] data) {
        super(data);
        parseContent();
    }

    @Override
    void parseContent() {
        byte[] content = getContent();
        byte code = content.length > 0 ? content[0] : 0;
        result = new EnterIntoResult(getNativeAddr(),getDstAddr(),code,code);
    }

    public EnterIntoResult getResult() {
        return result;
    }
}
