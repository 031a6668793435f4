package lz.terminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallario.commonlib.message.LiftSync;
import com.zallario.commonlib.message.LiftTask;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.DevSetInfo;
import com.zallario.serialmodule.lift.LiftCardAmount;
import com.zallario.serialmodule.lift.LiftCode;
import com.slec.lzmh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 梯控卡数量页面，同 EnterIntoCardAmountActivity：梯控地址每页 9 个，1~9 查询一台，
 * 32 查询全部，0 翻页，16 返回。查询是梯控任务 0x46（查卡数量），结果由 LiftCardAmount 回来。
 * DataInitActivity 只在开通梯控时打开本界面。
 */
public class LiftCardAmountActivity extends SettingAcitivity {
    private static final String TAG = LiftCardAmountActivity.class.getName();

    DevSetInfo devSetInfo = DbHandle.getInstance().getConfig();
    private int pageAmount;
    /**
     * The adapter holds this same array; getData rewrites it in place.
     */
    private String[] data = new String[9];
    private String[] addrArr;
    private String[] originalAddrs;
    ArrayAdapter<String> arrayAdapter;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_into_card_amount);
        ((TextView) findViewById(R.id.tv_enter_into_amount)).setText(getString(R.string.lift_card_amount, DbHandle.getInstance().getAllLiftCardCount()));
        originalAddrs = devSetInfo.getTk_addr().split(",");
        addrArr = new String[originalAddrs.length];
        for (int i = 0; i < addrArr.length; i++) {
            // Row number within its page, 1 to 9.
            addrArr[i] = getString(R.string.lift_card_row, i % 9 + 1, originalAddrs[i]);
        }
        pageAmount = addrArr.length / 9 + (addrArr.length % 9 == 0 ? 0 : 1);
        getData();
        arrayAdapter = new ArrayAdapter<>(this, R.layout.item_sngle_textview, data);
        ((ListView) findViewById(R.id.lv_enterinto_single_amount)).setAdapter(arrayAdapter);
    }

    /**
     * Copies the current page's slice of addrArr into data; slots past the end become "".
     */
    private void getData() {
        for (int i = 0; i < data.length; i++) {
            data[i] = (currentPage - 1) * 9 + i < addrArr.length ? addrArr[(currentPage - 1) * 9 + i] : "";
        }
    }

    public static void StartActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LiftCardAmountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void HandleKeyInMainThread(int key) {
        LogUtil.i(TAG, "HandleKeyInMainThread>>按键：" + key);
        switch (key) {
            case 16://返回上一级菜单
                finish();
                break;
            case 32://查询全部，地址列表用逗号分隔，梯控任务会逐台拆开
                queryCardAmount(devSetInfo.getTk_addr());
                break;
            case 0://下一页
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
                int indexKey = (currentPage - 1) * 9 + key - 1;
                if (indexKey < originalAddrs.length) {
                    queryCardAmount(originalAddrs[indexKey]);
                }
                break;
            default:
                break;
        }
    }

    private void queryCardAmount(String addr) {
        LogUtil.i(TAG, "queryCardAmount>>梯控:" + addr);
        EventBus.getDefault().post(new LiftSync(true, new LiftTask[]{new LiftTask(addr, LiftCode.LIFT_QUERY_CARD_AMOUNT)}));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiftCardAmount liftCardAmount) {
        LogUtil.i(TAG, "梯控:收到卡数量回调" + liftCardAmount.toString());
        for (int i = 0; i < originalAddrs.length; i++) {
            if (liftCardAmount.getAddress().equals(originalAddrs[i])) {
                // Everything before the first colon is kept and the new amount replaces any earlier one.
                addrArr[i] = addrArr[i].split(":")[0] + ":" + liftCardAmount.getAmount();
                getData();
                arrayAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
