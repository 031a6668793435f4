/*
 * Builds one page of a full card-list sync for the entry gate. The constructor slices up to eight
 * cards for page packageNo out of the whole list and converts each into an EnterIntoCardInfo with
 * an 8-character card number and a room number from the room table. protocolHandler then hands
 * that page to the Bluetooth protocol library to compose the frame. A rejected page number leaves
 * the page empty, and protocolHandler still composes from it.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.RoomInfo;

import java.util.ArrayList;

/**
 * 进入门禁全量卡信息
 */

public class AddCardInfo extends EnterIntoProtocolHandler {
    private static final String TAG = "AddCardInfo";
    /**
     * Holds one page, at most eight entries, and stays empty when the page number is rejected.
     */
    private ArrayList<EnterIntoCardInfo> enterIntoCardInfos = new ArrayList(8);
    String dstAddr;
    String nativeAddr;
    private int packageNo;

    public AddCardInfo(ArrayList<CardInfo> cardInfos, int packageNo, String nativeAddr, String dstAddr) {
        LogUtil.i(TAG,"AddCardInfo>>进门:packageNo:"+packageNo);
        this.packageNo = packageNo;
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        //从全量列表获取当前包的全量列表
        ArrayList<CardInfo> pageCardInfos = new ArrayList(8);
        int allSize = cardInfos.size();
        int remainder = allSize % 8;
        // The page count is allSize divided by 8, rounded up. With 19 cards, remainder is 3 and
        // allPackage is 3, so page 2 holds indices 16 to 18 (pageSize 3) and page 3 fails the
        // check below. An empty list gives allPackage 0, so every page number is rejected.
        int allPackage = allSize / 8 + (remainder == 0?0:1);
        if((packageNo + 1) > allPackage){
            LogUtil.i(TAG, "AddCardInfo>>进门:包号错误packageNo："+packageNo + " allPackage:"+allPackage + " allSize:" + allSize + " remainder:" + remainder);
            return;
        }
        int pageSize = ((packageNo + 1) == allPackage && remainder != 0) ? remainder : 8;
        LogUtil.i(TAG,"AddCardInfo>>进门:allPackage:"+allPackage + " allSize:" + allSize + " remainder:" + remainder);
        for (int i = 0; i < pageSize; i++) {
            CardInfo cardInfo = cardInfos.get(packageNo * 8 + i);
            pageCardInfos.add(cardInfo);
        }
        //从当前包的全量列表转成EnterIntoCardInfo列表
        ArrayList<RoomInfo> rooms = (ArrayList<RoomInfo>) DbHandle.getInstance().getAllRoomData();
        for (CardInfo cardInfo : pageCardInfos) {
            EnterIntoCardInfo enterIntoCardInfoThis = new EnterIntoCardInfo();

            String card_num_hex = cardInfo.getCard_num_hex();
            // Card numbers are fixed at 8 characters: "123456789A" keeps its last 8, "3456789A",
            // and "1A2B" is left-padded to "00001A2B".
            if (card_num_hex.length() > 8) {
                card_num_hex = card_num_hex.substring(card_num_hex.length() - 8);
            } else if (card_num_hex.length() < 8) {
                int len = 8 - card_num_hex.length();
                for (int i = 0; i < len; i++) {
                    card_num_hex = "0" + card_num_hex;
                }
            }
            LogUtil.i(TAG,"AddCardInfo>>进门>>卡号："+card_num_hex);
            enterIntoCardInfoThis.setCardNo(card_num_hex);
            enterIntoCardInfoThis.setRoomNo(getRoomName(cardInfo.getRoom_id(), rooms));
            enterIntoCardInfoThis.setIsBlack(cardInfo.getIs_black());
            enterIntoCardInfoThis.setCardType(cardInfo.getCard_style());
            enterIntoCardInfoThis.setDeviceType(1);

            enterIntoCardInfos.add(enterIntoCardInfoThis);
        }
    }

    /**
     * A linear search for the room whose id equals roomId. It returns "0000" when the table is
     * empty or nothing matches; otherwise it returns the room name cut to its first 4 characters,
     * so "1203A" becomes "1203".
     */
    private String getRoomName(Integer roomId, ArrayList<RoomInfo> rooms) {
        String rooName = "0000";
        if (rooms == null || rooms.size() <= 0) {
            return rooName;
        }
        for (RoomInfo roomInfo : rooms) {
            if (roomInfo.getId().longValue() == roomId.intValue()) {
                rooName = roomInfo.getRoom_name();
                if (rooName.length() > 4) {
                    rooName = rooName.substring(0, 4);
                }
                break;
            }
        }
        return rooName;
    }

    @Override
    public byte[] protocolHandler() {
        LogUtil.i(TAG,"protocolHandler>>packageNo:"+packageNo+" nativeAddr:"+nativeAddr+" dstAddr:"+dstAddr);
        for (int i=0;i<enterIntoCardInfos.size();i++){
            LogUtil.i(TAG,"protocolHandler>"+i+">"+enterIntoCardInfos.get(i).toString());
        }
        return BluetoothProtocolInterface.getInstance().composeEnterIntoAddCard(packageNo, enterIntoCardInfos, nativeAddr, dstAddr);
    }
}
