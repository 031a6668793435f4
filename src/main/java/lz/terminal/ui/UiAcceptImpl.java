/*
 * Contract for turning dialing, call, SIP registration, weather, QR refresh and door-open events
 * into display updates. UIConnectManager implements it and sends each call on to its ConnectImpl.
 */
package lz.terminal.ui;

import com.zallario.commonlib.message.ToUIOpenDoor;
import com.zallario.database.db.entity.Weather;

public interface UiAcceptImpl {
    //物理按键相关问题处理
    public void ShowNumberInputing(String number);

    public void ShowFreeNotCallOut();

    public void ShowNumberMode(String mode);

    public void ShowErrorNumber(String number);

    public void ShowCalling(String number);

    public void ShowNotUser(String number);

    public void ShowConnected(String number);

    public void ShowHungup(String number);

    /**
     * Shows a door-open failure message; the text is given by the caller.
     */
    public void ShowOpenFailRst(String defail);

    //SIP相关问题处理
    public void SipRegistChange(boolean regist);

    //显示天气
    public void ParseWeatherInfo(Weather weatherInfo);

    //更新二维码参数
    public void TwoDemionFlush();

    //显示开锁结果
    public void ShowOpenRst(ToUIOpenDoor ToUIOpenDoor);

}
