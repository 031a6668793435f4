package com.zallario.serialmodule.bluetooth;

import static com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrlTest.frame;
import static com.zallario.serialmodule.bluetooth.UnitDeviceBluetoothCtrlTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.lz.base.devconfig.DevConfig;

import java.util.List;

import lz.host.Host;
import lz.host.device.Mcu;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

/**
 * A terminal whose MCU has no Bluetooth module (it answers the query 0x48 with 00) serves BLE
 * itself (BluetoothHelper's GATT service, opened on the first 10-second tick): a frame of the
 * maintenance app written there is handled as on the module and answered in the write's response.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BleMaintenanceTest {
    private Host host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void appWritingToTheTerminalsOwnBleServiceIsAnsweredInTheWritesResponse() throws Exception {
        Mcu.reply(0x48, 0x00);
        host = Host.start(Host.DATA);
        BluetoothGattServer[] gatt = new BluetoothGattServer[1];
        assertTrue(host.waitFor(30000, () -> (gatt[0] = ReflectionHelpers.getField(BluetoothHelper.getInstance(), "mGattServer")) != null));
        BluetoothDevice phone = ((BluetoothManager) host.app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(gatt[0]).notifyOnCharacteristicWriteRequest(phone, 1,
                gatt[0].getServices().get(0).getCharacteristics().get(0), false, true, 0, frame(0x01, text(DevConfig.defaultPwd)));
        List<byte[]> responses = shadowOf(gatt[0]).getResponses();
        assertEquals(UnitDeviceBluetoothCtrl.XERR_OK, responses.get(responses.size() - 1)[12]);
    }
}
