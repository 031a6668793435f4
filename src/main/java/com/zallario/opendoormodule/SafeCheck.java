/*
 * Checks door-access credentials against the local database: card swipes, SIP numbers, phone
 * numbers, and dialed numbers that must be resolved to call targets. A lazily created singleton
 * registers itself on the default EventBus, receives IdentityBean events, and posts ToMCUCtrlDoor,
 * AdaptOldCard and SipCheckDb messages. getCardInfo tries several forms of the card number, then
 * virtual numbers, then old-card compatibility, and passes found cards to checkCard, which applies
 * blacklist, state and time-window rules. Person checks (checkHouseHolder, checkSec, and the loop
 * in checkCard) share one parse of comma-separated "start-end" time ranges, combined with a
 * DateUtil cycle-date check. sipCheckMsg tries its lookups in a fixed order, and each path ends by
 * posting one SipCheckDb.
 */
package com.zallario.opendoormodule;

import android.text.TextUtils;
import android.util.Log;

import com.lz.base.bean.SipCheckDb;
import com.lz.base.bean.SipCheckMsg;
import com.lz.base.record.OPEN_ERROR_TYPE;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.bean.door.OpenCardInfo;
import com.zallario.commonlib.interfaceclass.RequestCallBack;
import com.zallario.commonlib.message.AdaptOldCard;
import com.zallario.commonlib.message.ToMainServerOpenDoor;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfo;
import com.zallario.database.db.entity.CenterEq;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.database.db.entity.HouseHolder;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.database.db.entity.Securityer;
import com.zallario.serialmodule.bean.FromMCUCard;
import com.zallario.serialmodule.bean.ToMCUCtrlDoor;
import com.zallario.serialmodule.bluetooth.CheckResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lz.protocol.identity.IdentityBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps no state besides the singleton; every check reads DbHandle afresh on each call.
 */
public class SafeCheck {

    /**
     * Set once by getInstance; creating it also subscribes it to the EventBus.
     */
    private static SafeCheck instance = null;
    private static final String TAG = SafeCheck.class.getName();

    /**
     * Private, so only getInstance constructs it and the EventBus registration that lets
     * onEventBackgroundThread receive IdentityBean events happens once per instance.
     */
    private SafeCheck() {
        EventBus.getDefault().register(this);
    }

    /**
     * The outer null test avoids locking after the first creation; the inner test stops a thread
     * that waited on the lock from building and registering a second instance.
     */
    public static SafeCheck getInstance() {
        if (null == instance) {
            //锁定代码块
            synchronized (SafeCheck.class) {
                if (null == instance) {
                    instance = new SafeCheck();
                }
            }
        }
        return instance;
    }


    /**
     * Runs on an EventBus background thread: looks the card up by the identity's id and posts
     * ToMCUCtrlDoor((byte) 3) only when checkCard opens it; with no matching card nothing is
     * posted. The new FromMCUCard only absorbs the card style that checkCard writes into it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IdentityBean identityBean) {
        CardInfo cardInfo = DbHandle.getInstance().getCard(identityBean.getIdentityChar().getIid());
        if (cardInfo != null && checkCard(Collections.singletonList(cardInfo), new FromMCUCard()).isOpen()) {
            ToMCUCtrlDoor toMCUCtrlDoor = new ToMCUCtrlDoor((byte) 3);
            EventBus.getDefault().post(toMCUCtrlDoor);
        }
    }

    private String reverseCardNum(String cn) {
        int cnlen = cn.length();
        if (cnlen != 8) {
            LogUtil.e(TAG, "reverseCardNum>> 卡号长度错误:", cn);
            return cn;
        }
        // Swaps the four two-character pairs end for end, e.g. "12ab34cd" becomes "cd34ab12" and
        // then "CD34AB12"; inputs not of length 8 come back unchanged and keep their case.
        String s = cn.substring(6, cnlen) + cn.substring(4, cnlen - 2) + cn.substring(2, cnlen - 4) + cn.substring(0, cnlen - 6);
        s = s.toUpperCase();
        LogUtil.i(TAG, "reverseCardNum>> cn:", s);
        return s;
    }


    /**
     * 十六进制卡号转为十位十进制卡号，卡号为空时返回空串
     */
    private String hexToDecimalCardNum(String s) {
        String str = "";
        if (!TextUtils.isEmpty(s)) {
            // Parses as base 16 and left-pads to ten digits, e.g. "0000ABCD" gives 43981 and then
            // "0000043981"; an eight-digit hex value is at most ten decimal digits, so nothing is
            // cut. Non-hex text makes Long.parseLong throw NumberFormatException.
            long i = Long.parseLong(s, 16);
            str = str + i;
            if (str.length() != 10) {
                int l = 10 - str.length();
                for (int j = 0; j < l; j++) {
                    str = "0" + str;
                }
            }
        } else {
            LogUtil.e(TAG, "hexToDecimalCardNum>> 卡号异常");
        }
        return str;
    }

    /**
     * 刷卡验证
     */
    public ToMainServerOpenDoor getCardInfo(FromMCUCard frMCUCard, RequestCallBack<ToMainServerOpenDoor> callBack) {
        LogUtil.i(TAG, "getCardInfo<<2 开始门禁卡验证>> 卡号:" + frMCUCard.toString());
        // Kept so every result returned below carries the moment the check began.
        long startTime = System.currentTimeMillis();
        // First lookup uses the computed card number exactly as stored.
        String cn = frMCUCard.getcCardNumAfterCal();
        CardInfo card = DbHandle.getInstance().getCard(cn);
        // Second form: the raw number with its byte pairs reversed, then in decimal, e.g.
        // "12AB34CD" to "CD34AB12" to "3442780946".
        if (null == card) {
            String cName = frMCUCard.getmCardNum();
            String num = hexToDecimalCardNum(reverseCardNum(cName));
            LogUtil.d(TAG, "getCardInfo>> 1>>num:" + num);
            card = DbHandle.getInstance().getCard(num);
        }
        // Third form: the computed number left-padded with zeros to ten characters, e.g. "12345"
        // becomes "0000012345"; longer values are looked up unchanged.
        if (null == card) {
            String s = frMCUCard.getcCardNumAfterCal();
            int l = s.length();
            if (l < 10) {
                int sl = 10 - l;
                for (int j = 0; j < sl; j++) {
                    s = "0" + s;
                }
            }
            LogUtil.i(TAG, "getCardInfo>> 2>>", s);
            card = DbHandle.getInstance().getCard(s);
        }


        // checkCard returns -1 only for an empty list, so with this one-card list any card found
        // above, allowed or refused, ends the method here.
        if (card != null) {
            List<CardInfo> cardInfos = new ArrayList<>();
            cardInfos.add(card);
            ToMainServerOpenDoor result = checkCard(cardInfos, frMCUCard);
            result.setStartTime(startTime);
            int rst = result.getTypeRefuse();
            LogUtil.d(TAG, "<<3 门禁卡验证结果>>数据库存在此卡，权限类型：" + rst);
            if (-1 != rst) {
                return result;
            }
        }


        //虚拟卡
        List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdByVirtualNum(frMCUCard.getcCardNumAfterCal());
        if (null != houseHolders && houseHolders.size() > 0) {
            LogUtil.d(TAG, "虚拟卡");
            boolean result = false;
            for (int i = 0, size = houseHolders.size(); i < size; i++) {
                HouseHolder tempHouseHolder = houseHolders.get(i);
                if (checkHouseHolder(tempHouseHolder)) {
                    result = true;
                }
            }
            LogUtil.i(TAG, "<<3 门禁卡验证结果>> 虚拟卡，校验结果:" + result);
            if (result) {
                OpenCardInfo info = new OpenCardInfo(frMCUCard.getcType(), frMCUCard.getcCardNumAfterCal(), frMCUCard.getOpenType(), frMCUCard.getCard_style());
                ToMainServerOpenDoor toMainServerOpenDoor = new ToMainServerOpenDoor(info, true, 0, null);
                toMainServerOpenDoor.setStartTime(startTime);
                return toMainServerOpenDoor;
            }
        }

        // With no device configuration the old-card steps cannot be decided, so the card is
        // refused with -1.
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
        if (devSetInfo == null) {
            LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>无设备配置信息");
            OpenCardInfo info = new OpenCardInfo(frMCUCard.getcType(), frMCUCard.getcCardNumAfterCal(), frMCUCard.getOpenType(), frMCUCard.getCard_style());
            ToMainServerOpenDoor result = new ToMainServerOpenDoor(info, false, -1, null);
            result.setStartTime(startTime);
            LogUtil.i(TAG + "_CARDOPENDOOR", "本地校验失败");
            return result;
        }
        // Old-card compatibility continues only when is_s_o equals 1; any other value refuses with
        // -1.
        if (devSetInfo.getIs_s_o().intValue() != 1) {//不进行兼容旧卡
            LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>>不进行，兼容旧卡");
            OpenCardInfo info = new OpenCardInfo(frMCUCard.getcType(), frMCUCard.getcCardNumAfterCal(), frMCUCard.getOpenType(), frMCUCard.getCard_style());
            ToMainServerOpenDoor result = new ToMainServerOpenDoor(info, false, -1, null);
            result.setStartTime(startTime);
            return result;
        }

        String mCardNum = frMCUCard.getmCardNum();//门禁卡物理卡号
        List<CardInfo> oldCard = DbHandle.getInstance().getOldCard(mCardNum);
        ToMainServerOpenDoor checkCardResult = null;
        // Local old cards found by physical number go through checkCard; the list is non-empty
        // here, so its type_refuse is never -1 and this branch always returns.
        if (oldCard.size() > 0) {//本地旧卡
            checkCardResult = checkCard(oldCard, frMCUCard);
            checkCardResult.setStartTime(startTime);
            LogUtil.i(TAG, "<<3 门禁卡验证结果>>兼容旧卡，存在，本地的旧卡，校验结果：" + checkCardResult.getTypeRefuse());
            if (-1 != checkCardResult.getTypeRefuse()) {
                return checkCardResult;
            }
        } else {
            // When isCheck() is true, the card is refused instead of being sent to the platform
            // again.
            if (frMCUCard.isCheck()) {
                LogUtil.i(TAG + "_CARDOPENDOOR", "<<3 门禁卡验证结果>> 经过远程校验，校验失败");
                OpenCardInfo info = new OpenCardInfo(frMCUCard.getcType(), frMCUCard.getcCardNumAfterCal(), frMCUCard.getOpenType(), frMCUCard.getCard_style());
                ToMainServerOpenDoor result = new ToMainServerOpenDoor(info, false, -1, null);
                result.setStartTime(startTime);
                return result;
            }
            LogUtil.d(TAG, "平台校验");
            // Platform check: AdaptOldCard carries the physical number and callBack, so the answer
            // arrives later through callBack.
            AdaptOldCard adaptOldCard = new AdaptOldCard(mCardNum, callBack);
            EventBus.getDefault().post(adaptOldCard);
        }
        LogUtil.i(TAG + "_CARDOPENDOOR", "本地校验失败");
        // Reached only after posting AdaptOldCard, so the caller gets null here and must wait for
        // callBack.
        return checkCardResult;
    }

    /**
     * Walks the cards in order: a blacklisted card (-4) or a state other than 1 (-2) stops the
     * walk with a refusal; a card with no times or no matching range sets -3 and the walk moves
     * on; the first card whose time window matches stops it with pass true. type_refuse stays -1
     * only for a null or empty list; id and cardNumHex come from the last card examined.
     */
    public ToMainServerOpenDoor checkCard(List<CardInfo> pivacyBeens, FromMCUCard frMCUCard) {
        ToMainServerOpenDoor result;
        boolean pass = false;
        long id = 0;
        String cardNumHex = "";
        String room_name = null;
        int type_refuse = -1;
        int size = 0;
        if (null != pivacyBeens && (size = pivacyBeens.size()) > 0) {
            type_refuse = 0;
            for (int i = 0; i < size; i++) {
                CardInfo card = pivacyBeens.get(i);
                id = card.getId();
                cardNumHex = card.getCard_num_hex();
                LogUtil.i(TAG, "checkCard>验证卡是否可行>cardInfo:" + card.toString());
                // Blacklist is tested before state and time, so a blacklisted card is refused even
                // when it is active and in its time window.
                if (card.getIs_black() != null && card.getIs_black() == 1) {
                    type_refuse = -4;
                    pass = false;
                    break;
                }

                // A null state is not treated as disabled; only a non-null value other than 1
                // refuses.
                if (card.getState() != null && card.getState() != 1) {
                    type_refuse = -2;
                    pass = false;
                    break;
                }

                String start_time = card.getCycle_start();
                String end_time = card.getCycle_end();
                String times = card.getTimes();

                // The card style is written into frMCUCard so the OpenCardInfo built at the end
                // carries it; -4 and -2 refusals break before this step, so they keep the earlier
                // style.
                if (card.getCard_style() != null) {
                    frMCUCard.setCard_style(card.getCard_style());
                } else {
                    LogUtil.i(TAG, "checkCard>>" + card.getCard_id() + " 此住户卡的卡类型为空");
                    frMCUCard.setCard_style(1);
                }

                // No time ranges means no window can match, so this card is refused by time and
                // the next one is tried.
                if (times == null) {
                    type_refuse = -3;
                    continue;
                }
                // Ranges are comma-separated "HH:mm[:ss]-HH:mm[:ss]"; an entry without "-" is
                // skipped, and two-part times get ":00", so "08:00-18:30" becomes "08:00:00" to
                // "18:30:00". Unlike checkHouseHolder, null cycle dates are passed through as they
                // are and the loop does not stop on a match.
                String[] split = times.split(",");
                for (String s : split) {
                    String[] s1 = s.split("-");
                    if (s1.length > 1) {
                        String start = s1[0];
                        String end = s1[1];

                        if (start.split(":").length < 3) {
                            start = start + ":00";
                        }
                        if (end.split(":").length < 3) {
                            end = end + ":00";
                        }

                        // A range counts only when both the cycle-date check and the time check
                        // are true; once pass is set, later ranges cannot clear it.
                        boolean b = DateUtil.compareDate(start_time, end_time);
                        boolean c = DateUtil.compareTime(start, end);
                        if (c && b) {
                            pass = true;
                        }

                        // When DateUtil reports a current year before 2015, every well-formed
                        // range passes whatever the dates and times.
                        if (2015 > DateUtil.getCurrYear()) {
                            pass = true;
                        }
                    }
                }
                // On a pass the room name comes from the first room for the card's room_id; a null
                // room_id still ends the walk with pass true and room_name null.
                if (pass) {
                    Integer roomId = card.getRoom_id();
                    if (roomId == null) {
                        break;
                    }
                    List<RoomInfo> roomData = DbHandle.getInstance().getRoomData(roomId.intValue());
                    if (null != roomData && roomData.size() > 0) {
                        RoomInfo roomInfo = roomData.get(0);
                        room_name = roomInfo.getRoom_name();
                    }

                    break;
                }
                //到这里说明不在开门的时间段内，在第二个循环找到在的就不会跑到这里
                type_refuse = -3;
            }
        }

        // Card type, number and open type come from the swipe, and the style is whatever checkCard
        // last wrote into it.
        OpenCardInfo info = new OpenCardInfo(frMCUCard.getcType(), frMCUCard.getcCardNumAfterCal(), frMCUCard.getOpenType(), frMCUCard.getCard_style());
        result = new ToMainServerOpenDoor(info, pass, room_name, id, type_refuse, cardNumHex);
        return result;
    }


    /**
     * Requires key_status to be exactly 1 before the time check, so a null or any other status is
     * refused.
     */
    public boolean checkLiftHouseHolder(HouseHolder tempHouseHolder) {
        if (tempHouseHolder.getKey_status() != null && tempHouseHolder.getKey_status() == 1) {
            return checkHouseHolder(tempHouseHolder);
        }
        return false;
    }

    /**
     * Classifies a SIP number by where it is found: among householders (type 2), else security
     * staff (type 4), rooms (type 1), and center equipment (type 5); if none match, the type is -1
     * with NOT_USER.
     */
    public SipCheckRst checkSip(String sipNum) {
        LogUtil.d(TAG, "checkSip()>>sipNum = " + sipNum);
        List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdBySipNum(sipNum);
        SipCheckRst callPhoneRst = new SipCheckRst();

        if (null == houseHolders || houseHolders.isEmpty()) {
            LogUtil.i(TAG, "checkSip()>>没有查到住户信息");
            List<Securityer> securityerList = DbHandle.getInstance().getSecurityBySip(sipNum);
            // SUCCESS on the first staff member who passes checkSec; otherwise each failure leaves
            // OUT_EFFECT_DATA, which the non-empty list guarantees is set at least once.
            if (securityerList != null && !securityerList.isEmpty()) {
                callPhoneRst.setType(4);

                for (Securityer securityer : securityerList) {
                    if (checkSec(securityer)) {
                        callPhoneRst.setOpen_error_type(OPEN_ERROR_TYPE.SUCCESS);
                        return callPhoneRst;
                    }

                    callPhoneRst.setOpen_error_type(OPEN_ERROR_TYPE.OUT_EFFECT_DATA);
                }

                return callPhoneRst;
            }

            List<RoomInfo> roomInfos = DbHandle.getInstance().getRoomBySipNum(sipNum);
            if (null != roomInfos && !roomInfos.isEmpty()) {
                callPhoneRst.setType(1);
                callPhoneRst.setOpen_error_type(OPEN_ERROR_TYPE.SUCCESS);
                // Only the first matching room's name is reported.
                callPhoneRst.setRoomNum(roomInfos.get(0).getRoom_name());
                return callPhoneRst;
            }

            if (DbHandle.getInstance().getCenterEqByCalledSip(sipNum)) {
                callPhoneRst.setType(5);
                callPhoneRst.setOpen_error_type(OPEN_ERROR_TYPE.SUCCESS);
                return callPhoneRst;
            }

            callPhoneRst.setOpen_error_type(OPEN_ERROR_TYPE.NOT_USER);
            callPhoneRst.setType(-1);
            return callPhoneRst;

        }

        callPhoneRst.setType(2);
        DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();

        // Any passing householder makes the result SUCCESS, and it then stays SUCCESS. Before
        // that, each failure overwrites the error, so the last failure decides: an expired
        // householder followed by one with key closed gives STATUS_CLOSE.
        ArrayList<String> rooms = new ArrayList<>(houseHolders.size());
        OPEN_ERROR_TYPE error_type = OPEN_ERROR_TYPE.STATUS_CLOSE;//未成功默认权限关闭
        boolean pass = false;
        for (int i = 0, size = houseHolders.size(); i < size; i++) {
            HouseHolder tempHouseHolder = houseHolders.get(i);

            LogUtil.i(TAG, "checkSip()>>住户信息" + tempHouseHolder.toString());
            // Overwritten on each pass, so the last householder's phone is the one reported.
            callPhoneRst.setPhoneNum(tempHouseHolder.getPhone());
            Integer key_status = tempHouseHolder.getKey_status();
            // Only key_status 1 is tried against the time window; null or any other value counts
            // as key closed.
            if (key_status != null && 1 == key_status) {
                boolean tempResult = checkHouseHolder(tempHouseHolder);
                if (tempResult) {
                    error_type = OPEN_ERROR_TYPE.SUCCESS;
                    Integer roomId = tempHouseHolder.getRoom_id();
                    if (roomId != null) {
                        List<RoomInfo> roomInfos = DbHandle.getInstance().getRoomData(roomId.intValue());
                        if (null != roomInfos && roomInfos.size() > 0) {
                            // The single room number is set only when the first householder
                            // passes; if only later ones pass, roomNum stays unset while rooms
                            // still lists their room names.
                            if (i == 0) {
                                callPhoneRst.setRoomNum(roomInfos.get(0).getRoom_name());
                            }
                            rooms.add(roomInfos.get(0).getRoom_name());
                            // pass needs both a valid time window and a room record, so a SUCCESS
                            // without a room leaves pass false.
                            pass = true;
                        }
                    }
                } else {
                    LogUtil.i(TAG, "checkSip>>房间不在有效期");
                    if (error_type != OPEN_ERROR_TYPE.SUCCESS) {
                        //如果有一个房间不在有效期
                        error_type = OPEN_ERROR_TYPE.OUT_EFFECT_DATA;
                    }
                }
            } else {
                LogUtil.i(TAG, "checkSip>>房间钥匙权限关闭");
                if (error_type != OPEN_ERROR_TYPE.SUCCESS) {
                    error_type = OPEN_ERROR_TYPE.STATUS_CLOSE;
                }
            }
        }
        callPhoneRst.setRoomNums(rooms);
        callPhoneRst.setOpen_error_type(error_type);
        // The open flag is written only when the device's eq_type is 1; otherwise it keeps its
        // value from SipCheckRst.
        if (devSetInfo != null && devSetInfo.getEq_type().intValue() == 1)
            callPhoneRst.setOpen(pass);
        return callPhoneRst;
    }


    /**
     * Returns the first householder with key_status 1 that passes checkHouseHolder; a null list,
     * an empty list, closed keys and expired windows all give NOT_USER, with no finer reason.
     */
    public CheckResult checkPhone(String phoneNum) {
        LogUtil.d(TAG, "checkPhone()>>phone = " + phoneNum);
        long s = System.currentTimeMillis();
        OPEN_ERROR_TYPE error_type = OPEN_ERROR_TYPE.NOT_USER;

        CheckResult checkResult = new CheckResult();

        List<HouseHolder> houseHolders = DbHandle.getInstance().getHouehold(phoneNum);
        if (null != houseHolders) {
            for (HouseHolder houseHolder : houseHolders) {
                LogUtil.d(TAG, "checkPhone()>>", houseHolder.toString());

                Integer key_status = houseHolder.getKey_status();
                if (key_status == null || 1 != key_status) {
                    continue;
                }
                boolean res = checkHouseHolder(houseHolder);
                if (res) {
                    error_type = OPEN_ERROR_TYPE.SUCCESS;
                    checkResult.setHouseHolder(houseHolder);
                    break;
                }
            }
        } else {
            LogUtil.d(TAG, "checkPhone: " + (houseHolders == null));
            error_type = OPEN_ERROR_TYPE.NOT_USER;
        }
        // Elapsed milliseconds are logged with the result for timing the Bluetooth check.
        long t = System.currentTimeMillis() - s;
        LogUtil.d(TAG, "<<2 蓝牙开门的校验结果>> 结果：" + error_type + " phoneNum:" + phoneNum + "  耗时：" + t);
        checkResult.setOpen_error_type(error_type);
        return checkResult;
    }

    /**
     * Missing cycle dates default to 2000-01-01 and 4000-01-01, so only the time ranges restrict;
     * null times refuse. The first range that passes both checks ends the loop, and an empty or
     * unparsable list returns false.
     */
    public boolean checkSec(Securityer hh) {
        String startTime;
        String endTime;
        String times = hh.getTimes();
        endTime = hh.getCycle_end();
        startTime = hh.getCycle_start();
        if (startTime == null) {
            startTime = "2000-01-01";
        }
        if (endTime == null) {
            endTime = "4000-01-01";
        }

        if (times == null) {
            return false;
        }
        boolean isIn = false;
        String[] split = times.split(",");
        for (String s : split) {
            String[] s1 = s.split("-");
            if (s1.length > 1) {
                String start = s1[0];
                String end = s1[1];
                if (start.split(":").length < 3) {
                    start = start + ":00";
                }
                if (end.split(":").length < 3) {
                    end = end + ":00";
                }
                boolean b = DateUtil.compareDate(startTime, endTime);
                boolean c = DateUtil.compareTime(start, end);
                isIn = c && b;
                if (isIn) {
                    break;
                }
            }
        }
        return isIn;
    }

    /**
     * Same rules as checkSec applied to a householder: defaulted cycle dates, null times refuse,
     * first matching range wins. It does not look at key_status, so callers that need it test it
     * first.
     */
    private boolean checkHouseHolder(HouseHolder tempHouseHolder) {
        String startTime;
        String endTime;
        String times = tempHouseHolder.getTimes();
        endTime = tempHouseHolder.getCycle_end();
        startTime = tempHouseHolder.getCycle_start();
        if (startTime == null) {
            startTime = "2000-01-01";
        }
        if (endTime == null) {
            endTime = "4000-01-01";
        }

        if (times == null) {
            return false;
        }
        boolean isIn = false;
        String[] split = times.split(",");
        for (String s : split) {
            String[] s1 = s.split("-");
            if (s1.length > 1) {
                String start = s1[0];
                String end = s1[1];
                if (start.split(":").length < 3) {
                    start = start + ":00";
                }
                if (end.split(":").length < 3) {
                    end = end + ":00";
                }
                boolean b = DateUtil.compareDate(startTime, endTime);
                boolean c = DateUtil.compareTime(start, end);
                isIn = c && b;
                if (isIn) {
                    break;
                }
            }
        }
        return isIn;
    }

    /**
     * Resolves dialed content to a call target by trying in order: householders by phone (type 1),
     * room number when a device configuration with eq_type exists (type 2), room by phone (type
     * 3), room number padded or stripped of leading zeros (type 2), center equipment by phone
     * (type 5), and any eight-character content (type 2). If none match, it posts a not-found
     * result.
     */
    public void sipCheckMsg(SipCheckMsg msg) {
        SipCheckDb db = new SipCheckDb();
        db.setCallRecord(msg.getSipCallRecord());
        String content = msg.getContent();
        LogUtil.i(TAG, "查询匹配号码：" + msg.toString());
        List<HouseHolder> houeholdBySipNum = DbHandle.getInstance().getHouehold(content);
        if (null != houeholdBySipNum && houeholdBySipNum.size() > 0) {//找到住户
            Log.i(TAG, "onEventBackgroundThread>>houehold.size():" + houeholdBySipNum.size());
            if (houeholdBySipNum.size() > 0) {
                ArrayList<String> rooms = new ArrayList<>();

                boolean isExist = false;
                // Each householder overwrites sipNum, so the last one's SIP number is posted;
                // content and sip_type are the same on every pass.
                for (int j = 0; j < houeholdBySipNum.size(); j++) {
                    HouseHolder tempHouseHolder = houeholdBySipNum.get(j);
                    Log.i(TAG, "onEventBackgroundThread>>houseHolder:" + tempHouseHolder.toString());
                    String sipNum = tempHouseHolder.getSip_num();

                    db.setContent(msg.getContent());
                    db.setSip_type(1);
                    db.setSipNum(sipNum);

                    // rooms collects householders with key_status exactly 1 who pass the time
                    // check, while isExist below accepts any non-zero key_status, so a status of 2
                    // can set isExist without adding a room.
                    boolean b = checkLiftHouseHolder(tempHouseHolder);
                    if (b && tempHouseHolder.getRoom_id() != null) {
                        RoomInfo roomInfo = DbHandle.getInstance().getRoomDataById(tempHouseHolder.getRoom_id().intValue());
                        if (roomInfo != null) {
                            rooms.add(roomInfo.getRoom_name());
                        }
                    }

                    if (tempHouseHolder.getKey_status() != null && tempHouseHolder.getKey_status() != 0) {
                        //钥匙权限正常
                        if (checkHouseHolder(tempHouseHolder)) isExist = true;

                    }

                }
                db.setExist(isExist);
                db.setRoomNum(rooms);
                EventBus.getDefault().post(db);
                return;
            }
        }

        DevSetInfo config = DbHandle.getInstance().getConfig();
        // The room-number lookup runs only when the device configuration and its eq_type are
        // present.
        if (config != null && config.getEq_type() != null) {
            Log.d(TAG, "onEventBackgroundThread: 0");
            List<RoomInfo> roomInfos = DbHandle.getInstance().getRoomData(content);
            if (roomInfos != null && roomInfos.size() > 0) {
                RoomInfo roomInfo = roomInfos.get(0);
                String sipNum = roomInfo.getSip_num();
                db.setSipNum(sipNum);
                db.setExist(true);
                db.setContent(msg.getContent());
                db.setSip_type(2);
                List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdByRoomId(roomInfo.getId());
                ArrayList<String> strings = new ArrayList<>();
                // SIP numbers of the room's householders who pass the time window and have a
                // non-empty SIP number are offered; key_status is not consulted here.
                if (houseHolders != null && houseHolders.size() > 0) {
                    for (HouseHolder hh : houseHolders) {
                        boolean b = checkHouseHolder(hh);
                        if (b && !TextUtils.isEmpty(hh.getSip_num())) {
                            strings.add(hh.getSip_num());
                        }
                    }
                }
                db.setSipList(strings);
                EventBus.getDefault().post(db);
                return;
            }
        }

        List<RoomInfo> roomData = DbHandle.getInstance().getRoomDataByPhone(content);
        if (roomData != null) {
            Log.d(TAG, "onEventBackgroundThread: 1");
            if (roomData.size() > 0) {
                RoomInfo roomInfo = roomData.get(0);

                // Phone matches use the room's phone SIP number rather than its room SIP number.
                String phoneSipNum = roomInfo.getPhone_sip_num();
                db.setSipNum(phoneSipNum);
                db.setExist(true);
                db.setContent(msg.getContent());
                db.setSip_type(3);
                EventBus.getDefault().post(db);

                return;
            }
        }

        // Pads short content one zero at a time up to four characters and stops at the first room
        // found: "12" tries "012" and then "0012". The padded value stays in content for the next
        // step.
        if (!TextUtils.isEmpty(content) && content.length() < 4) {
            Log.d(TAG, "onEventBackgroundThread: 2");
            for (int i = content.length(); i < 4; i++) {
                content = "0" + content;
                roomData = DbHandle.getInstance().getRoomData(content);
                if (roomData != null && roomData.size() > 0) {
                    RoomInfo roomInfo = roomData.get(0);
                    String sipNum = roomInfo.getSip_num();
                    db.setSipNum(sipNum);
                    db.setExist(true);
                    db.setContent(msg.getContent());
                    db.setSip_type(2);
                    List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdByRoomId(roomInfo.getId());
                    ArrayList<String> strings = new ArrayList<>();
                    if (houseHolders != null && houseHolders.size() > 0) {
                        for (HouseHolder hh : houseHolders) {
                            boolean b = checkHouseHolder(hh);
                            if (b && !TextUtils.isEmpty(hh.getSip_num())) {
                                strings.add(hh.getSip_num());
                            }

                        }

                    }
                    db.setSipList(strings);
                    EventBus.getDefault().post(db);
                    return;
                }
            }
        }

        if (!TextUtils.isEmpty(content) && content.length() > 3) {
            // Strips one leading zero per try while the content is longer than three characters:
            // "00123" tries "0123" and then "123". i equals the current length before each strip.
            for (int i = content.length(); i > 3 && content.indexOf("0") == 0; i--) {
                content = content.substring(1);
                roomData = DbHandle.getInstance().getRoomData(content);
                if (roomData != null && roomData.size() > 0) {
                    RoomInfo roomInfo = roomData.get(0);
                    String sipNum = roomInfo.getSip_num();
                    db.setSipNum(sipNum);
                    db.setExist(true);
                    db.setContent(msg.getContent());
                    db.setSip_type(2);
                    List<HouseHolder> houseHolders = DbHandle.getInstance().getHoueholdByRoomId(roomInfo.getId());
                    ArrayList<String> strings = new ArrayList<>();
                    if (houseHolders != null && houseHolders.size() > 0) {
                        for (HouseHolder hh : houseHolders) {
                            boolean b = checkHouseHolder(hh);
                            if (b && !TextUtils.isEmpty(hh.getSip_num())) {
                                strings.add(hh.getSip_num());
                            }
                        }
                    }
                    db.setSipList(strings);
                    EventBus.getDefault().post(db);
                    return;
                }
            }
        }
        // Looked up by the original content, not the padded or stripped value, which only appears
        // in the log line.
        CenterEq deq = DbHandle.getInstance().getCenterEqByPhone(msg.getContent());
        LogUtil.i(TAG, "查询物业中心机：" + content + " deq=" + deq);
        if (deq != null && !TextUtils.isEmpty(deq.getCenter_eq_sip_num())) {
            db.setContent(msg.getContent());
            db.setSip_type(5);
            ArrayList<String> calledsips = new ArrayList<>();
            // The called SIP numbers are stored as one comma-separated string and become the SIP
            // list.
            if (!TextUtils.isEmpty(deq.getCalled_sip_nums())) {
                String[] split = deq.getCalled_sip_nums().split(",");
                for (String s : split) {
                    calledsips.add(s);
                }
            }
            db.setSipList(calledsips);
            db.setExist(true);
            db.setSipNum(deq.getCenter_eq_sip_num());
            EventBus.getDefault().post(db);
            return;
        }

        // Eight-character content is accepted as type 2 with no SIP number or list set.
        if (!TextUtils.isEmpty(msg.getContent()) && msg.getContent().length() == 8) {
            LogUtil.i(TAG, "匹配围墙机呼叫中心机");
            db.setExist(true);
            db.setContent(msg.getContent());
            db.setSip_type(2);
            EventBus.getDefault().post(db);
            return;
        }


        // Nothing matched, and subscribers still receive a result marked as not existing.
        db.setExist(false);
        db.setContent(msg.getContent());
        EventBus.getDefault().post(db);

    }


}
