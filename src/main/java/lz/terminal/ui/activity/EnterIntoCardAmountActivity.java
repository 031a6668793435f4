/*
 * Shows, page by page, the entrance access-control addresses set in the stored device config, each
 * with a card count, and lets keypad keys request counts over the event bus. On creation the
 * comma-separated address list is turned into labelled rows in addrArr, and getData copies one
 * nine-row page of them into data, the array the list adapter is bound to. Queries go out as
 * EnterIntoTask events. Replies arrive as AddressCardAmount events, which patch addrArr and also
 * data when the address is on the visible page. If the config is missing or the feature is off,
 * the screen shows a toast and closes.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.enterInto.AddressCardAmount;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.slec.lzmh.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 进门门禁卡数量页面
 */
public class EnterIntoCardAmountActivity extends SettingAcitivity {
    private static final String TAG = EnterIntoCardAmountActivity.class.getName();

    /**
     * Read once when the activity is constructed and may be null; initData checks it before any
     * other use.
     */
    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    private int pageAmount;
    /**
     * Fixed at nine slots, one per list row. The adapter holds this same array, so paging rewrites
     * its contents in place instead of replacing it.
     */
    private String[] data = new String[9];
    private String[] addrArr;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Raw addresses from the config, zero-padded to two characters in initData. It stays parallel
     * to addrArr, so a reply address can be mapped to its row index.
     */
    private String[] originalAddrs;
    private int currentPage = 1;
    private ListView listView;
    private TextView tv_cardAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_into_card_amount);
        initView();
        initData();
    }

    private void initView() {
        listView = findViewById(R.id.lv_enterinto_single_amount);
        tv_cardAmount = findViewById(R.id.tv_enter_into_amount);
    }

    private void initData() {
        //根据设备地址判断有无开通此功能
        if (devSetInfo != null && isSupportEnterInto()) {
            tv_cardAmount.setText("广告机卡数量："+DbHandle.getInstance().getCountCard());
            String synchro_entrance_guard_no = devSetInfo.getSynchro_entrance_guard_no();
            // 获取进门门禁组数
            originalAddrs = synchro_entrance_guard_no.split(",");
            addrArr = new String[originalAddrs.length];
            int pageIndex = 0;
            // Row numbers restart at 1 on each page: the label number is i, i-9 or i-18, plus one.
            // For example, i = 10 gives 2, the second row of page two.
            for (int i = 0; i < addrArr.length; i++) {
                if (i >= 18) {
                    pageIndex = i - 18;
                } else if (i >= 9) {
                    pageIndex = i - 9;
                } else {
                    pageIndex = i;
                }
                pageIndex = pageIndex + 1;
                addrArr[i] = originalAddrs[i];
                // Single-character addresses are zero-padded, so "5" becomes "05". originalAddrs
                // gets the same padding so that reply addresses in two-character form still match.
                if (addrArr[i].length()==1){
                    addrArr[i] = "0"+addrArr[i];
                    originalAddrs[i] = "0"+originalAddrs[i];
                }
                // The label puts the two-character address right after the row number, the
                // separator and the four-character label, which sendMessage relies on. It ends in
                // a colon, which the reply handler splits on to replace the count.
                addrArr[i] = pageIndex + "、进门门禁" + addrArr[i] + "   卡数量: ";
            }
            LogUtil.i(TAG, "initData>>进门:addressStr:" + synchro_entrance_guard_no + " 地址长度:" + addrArr.length);
            // This is the ceiling of length / 9: 20 addresses give 2 + 1 = 3 pages, and 18 give
            // exactly 2.
            pageAmount = addrArr.length / 9 + (addrArr.length % 9 == 0 ? 0 : 1);
            LogUtil.i(TAG, "initData>>进门:pageAmount:" + pageAmount + " 地址addrArr:" + Arrays.toString(addrArr));
            getData();
            setListViewAdapter();
        } else {
            EventBus.getDefault().post(new ToastMsg("暂未开通此功能"));
            finish();
        }
    }

    /**
     * 判断有无开通进门同步
     *
     * @return
     */
    private boolean isSupportEnterInto() {
        // The feature counts as enabled only when all of these hold: the device address is
        // non-empty, the entrance-sync flag is 1, the device address equals the fixed value below
        // (ignoring case), and an address list is configured.
        if (TextUtils.isEmpty(devSetInfo.getUnit_eq_addr())) {
            LogUtil.i(TAG, "isSupportEnterInto>>设备地址为空");
            return false;
        }
        boolean isOpen = devSetInfo.getSynchro_entrance_guard() == 1 ? true : false;
        boolean isMain = devSetInfo.getUnit_eq_addr().equalsIgnoreCase("0A0A0000");
        boolean noAddr = TextUtils.isEmpty(devSetInfo.getSynchro_entrance_guard_no());

        LogUtil.i(TAG, "isSupportEnterInto>>isOpen:" + isOpen + " isMain:" + isMain + " haveAddr:" + noAddr);
        return isOpen && isMain && !noAddr;
    }

    private void getData() {
        LogUtil.i(TAG, "getData>>进门:currentPage:" + currentPage + " addrArr:" + Arrays.toString(addrArr));
        // Slots past the end of addrArr are blanked. With 20 addresses, page 3 shows rows 19–20
        // followed by seven empty rows.
        for (int i = 0; i < data.length; i++) {
            if ((currentPage - 1) * 9 + i < addrArr.length) {
                data[i] = addrArr[(currentPage - 1) * 9 + i];
            } else {
                data[i] = "";
            }
        }
        LogUtil.i(TAG, "getData>>进门:data:" + Arrays.toString(data));
    }

    /**
     * 设置listview
     */
    private void setListViewAdapter() {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.item_sngle_textview, data);
        listView.setAdapter(arrayAdapter);
    }

    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EnterIntoCardAmountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void HandleKeyInMainThread(int key) {
        LogUtil.i(TAG, "HandleKeyInMainThread>>按键：" + key);
        switch (key) {
            case 16://返回上一级菜单
                finish();
                break;
            case 32://查询
                // Queries every configured address at once: the whole comma-separated list is sent
                // as the address, with protocol 37 and a mark built from the same string.
                EnterIntoTask enterIntoTask = new EnterIntoTask();
                enterIntoTask.setAddress(devSetInfo.getSynchro_entrance_guard_no());
                enterIntoTask.setProtocol((byte) 37);
                enterIntoTask.setMark("37_" + devSetInfo.getSynchro_entrance_guard_no());
                EventBus.getDefault().post(enterIntoTask);
                break;
            case 0://下一页
                // Wraps from the last page back to page 1. The adapter is notified only after data
                // has been rewritten.
                currentPage++;
                if (currentPage > pageAmount) {
                    currentPage = 1;
                }
                getData();
                arrayAdapter.notifyDataSetChanged();
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                sendMessage(key);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread, so the arrays are updated and the adapter notified on the UI
     * thread. A reply whose address is not in originalAddrs changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddressCardAmount addressCardAmount) {
        LogUtil.i(TAG, "进门门禁:收到卡数量回调" + addressCardAmount.toString() + " 地址:" + Arrays.toString(originalAddrs));
        //第1步，在全部数据中找到这一条数据
        int indexSrc = -1;
        for (int i = 0; i < originalAddrs.length; i++) {
            if (addressCardAmount.getAddress().equals(originalAddrs[i])) {
                indexSrc = i;
                // The label is split on the colon and rebuilt as prefix, colon and new amount, so
                // a later reply for the same address replaces the earlier count.
                String[] singleDataSrc = addrArr[indexSrc].split(":");
                singleDataSrc[1] = String.valueOf(addressCardAmount.getAmount());
                addrArr[indexSrc] = singleDataSrc[0] + ":" + addressCardAmount.getAmount();
                LogUtil.i(TAG, "进门门禁:index:" + indexSrc);
                break;
            }
        }
        //2.是不是本页数据
        if (indexSrc >= 0) {
            LogUtil.i(TAG, "进门门禁1:data" + Arrays.toString(data));
            for (int i = 0; i < data.length; i++) {
                LogUtil.i(TAG, "进门门禁data[" + i + "]:" + data[i]);
                // The row is matched by its position in the full address list, so only a row on
                // the current page is changed.
                if ((currentPage - 1) * 9 + i == indexSrc) {
                    // data holds its own reference to the old label string, so that row is rebuilt
                    // here too; without this, the new count would not appear until the page is
                    // reloaded.
                    String[] singleData = data[i].split(":");
                    singleData[1] = String.valueOf(addressCardAmount.getAmount());
                    data[i] = singleData[0] + ":" + singleData[1];
                    LogUtil.i(TAG, "进门门禁2:data" + Arrays.toString(data));
                    //3.如果存在就刷新页面
                    arrayAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 发送查询进门门禁单个卡数量
     *
     * @param key
     */
    private void sendMessage(int key) {
        LogUtil.i(TAG, "sendMessage>>进门:keyNum:" + key + " currentPage:" + currentPage);
        // Maps key 1–9 to a row of the current page. For example, page 2 with key 3 gives (2-1)*9
        // + 3 - 1 = 11. A key past the last address does nothing.
        int indexKey = (currentPage - 1) * 9 + key - 1;
        if (indexKey < addrArr.length) {
            // Characters 6–7 hold the two-character address when the row number is a single digit,
            // after the number, the separator and the four-character label.
            String addr = addrArr[indexKey].substring(6, 8);

            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(addr);
            enterIntoTask.setProtocol((byte) 37);
            enterIntoTask.setMark("37_" + addr);
            EventBus.getDefault().post(enterIntoTask);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
