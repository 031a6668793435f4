/*
 * Lists the entrance access-control addresses from the stored device config, nine per page. When
 * keypad key 1–9 picks a row, it posts an EnterIntoTask for that single address. initData turns
 * the comma-separated address list into numbered labels in addrArr, and getData copies the current
 * page into the fixed nine-slot data array the adapter is bound to. Key 0 steps through the pages
 * and key 16 closes the screen. Unlike the card-count screen, no feature check is made here and no
 * reply is handled.
 */
package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.enterInto.EnterIntoTask;
import com.slec.lzmh.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 进门门禁单个数据同步页面
 */
public class EnterIntoSingleDataSyncActivity extends SettingAcitivity {
    private static final String TAG = EnterIntoSingleDataSyncActivity.class.getName();

    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    private int pageAmount;
    private String[] data = new String[9];
    private String[] addrArr;
    ArrayAdapter<String> arrayAdapter;
    private int currentPage = 1;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterinto_single_data_sync);
        initView();
        initData();
    }

    private void initView() {
        listView = findViewById(R.id.lv_enterinto_single);
    }

    private void initData() {
        String synchro_entrance_guard_no = devSetInfo.getSynchro_entrance_guard_no();
        int pageIndex = 0;
        // The split result is rewritten in place into row labels, so addrArr no longer holds bare
        // addresses; sendMessage recovers each address from the end of its label.
        addrArr = synchro_entrance_guard_no.split(",");
        // Row numbers restart at 1 on each page, so index 9 becomes row 1 of page two.
        // Single-character addresses are zero-padded to two characters, so "7" becomes "07".
        for (int i = 0; i < addrArr.length; i++) {
            if (i >= 18) {
                pageIndex = i - 18;
            } else if (i >= 9) {
                pageIndex = i - 9;
            } else {
                pageIndex = i;
            }
            pageIndex = pageIndex + 1;
            if (addrArr[i].length()==1){
                addrArr[i] = "0" + addrArr[i];
            }
            addrArr[i] = pageIndex + "、进门门禁" + addrArr[i];
        }
        LogUtil.i(TAG, "initData>>addressStr:" + synchro_entrance_guard_no + " 地址长度:" + addrArr.length);
        // Ceiling division: 10 addresses give 1 + 1 = 2 pages.
        pageAmount = addrArr.length / 9 + (addrArr.length % 9 == 0 ? 0 : 1);
        LogUtil.i(TAG, "initData>>pageAmount:" + pageAmount + " 地址addrArr:" + Arrays.toString(addrArr));
        getData();
        setListViewAdapter();
    }

    private void getData() {
        LogUtil.i(TAG, "getData>>currentPage:" + currentPage);
        // Rewrites the adapter's own array in place; slots past the last address become empty
        // rows.
        for (int i = 0; i < data.length; i++) {
            if ((currentPage - 1) * 9 + i < addrArr.length) {
                data[i] = addrArr[(currentPage - 1) * 9 + i];
            } else {
                data[i] = "";
            }
        }
        LogUtil.i(TAG, "getData>>data:" + Arrays.toString(data));
    }

    /**
     * 设置listview
     */
    private void setListViewAdapter() {
        arrayAdapter = new ArrayAdapter<>(this, R.layout.item_sngle_textview, data);
        listView.setAdapter(arrayAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EnterIntoSingleDataSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void HandleKeyInMainThread(int key) {
        LogUtil.i(TAG, "HandleKeyInMainThread>>按键：" + key);
        switch (key) {
            case 16://返回上一级菜单
                finish();
                break;
            case 0://下一页
                // Wraps back to page 1 after the last page, then refreshes the bound array and the
                // list.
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
     * 发送同步进门门禁单个数据
     *
     * @param key
     */
    private void sendMessage(int key) {
        LogUtil.i(TAG, "sendMessage>>keyNum:" + key + " currentPage:" + currentPage);
        // Key 1–9 selects a row of the current page; for example, page 1 with key 9 gives index 8.
        // A key past the last address posts nothing, not even the toast.
        int indexKey = (currentPage - 1) * 9 + key - 1;
        if (indexKey < addrArr.length) {
            EventBus.getDefault().post(new ToastMsg("开始同步进门门禁"));
            // The last two characters of the label are the zero-padded address, so "3、进门门禁07"
            // yields "07".
            String addr = addrArr[indexKey].substring(addrArr[indexKey].length() - 2, addrArr[indexKey].length());

            EnterIntoTask enterIntoTask = new EnterIntoTask();
            enterIntoTask.setAddress(addr);
            // Uses protocol 32, whereas the card-count screen queries with 37. The mark is "32_"
            // plus the address.
            enterIntoTask.setProtocol((byte) 32);
            enterIntoTask.setMark("32_" + addr);
            EventBus.getDefault().post(enterIntoTask);
        }
    }
}
