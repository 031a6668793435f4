/*
 * Keeps the devices connected to this unit in an ordered list, keyed by a string key. Every
 * lookup, removal and update goes through findDevice, a linear scan that returns the first device
 * whose key equals the argument, or null. The keyed setters return false when no device has the
 * key. updateInfo sets the width and height that SnapshotManager uses to pick which stream each
 * enabled device receives.
 */
package com.rensanex.vdp.talkback_os;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 与室内机连接的设备列表
 */
public class DeviceList {
    public int getCount() {
        return devices.size();
    }

    /**
     * One connected device: address, key and flags are set at construction, while width and height
     * stay 0 until DeviceList.updateInfo sets them.
     */
    public static class DeviceInfo {
        private byte[] address = new byte[6];//mac地址
        private String key;//IP地址
        private boolean enabled;//标志设备是否可用

        private boolean permanent;//永久连接标志
        private String config;//配置信息
        private int width;//配置信息 推流宽度
        private int height;//配置信息 推流高度

        public DeviceInfo(byte[] address, String key, boolean enabled, boolean permanent) {
            this.address = address;
            this.key = key;
            this.permanent = permanent;
            this.enabled = enabled;
        }

        public byte[] getAddress() {
            return address;
        }

        public String getKey() {
            return key;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isPermanent() {
            return permanent;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

    }

    /**
     * Kept in insertion order; SnapshotManager walks it by index for every packet it sends.
     */
    private List<DeviceInfo> devices;

    public DeviceList() {
        devices = new ArrayList<>();
    }

    /**
     * Returns false and leaves the list unchanged when the key is already present.
     */
    public boolean addDevice(DeviceInfo info) {
        if (findDevice(info.getKey()) != null) {
            return false;
        }
        devices.add(info);
        return true;
    }

    public void clear() {
        devices.clear();
    }

    /**
     * Returns the internal list itself, so anything added through it skips the duplicate-key check
     * in addDevice.
     */
    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public DeviceInfo getDevice(int idx) {
        return devices.get(idx);
    }

    public boolean removeDevice(String key) {
        DeviceInfo info = findDevice(key);
        if (info != null) {
            devices.remove(info);
            return true;
        }
        return false;
    }

    /**
     * Leaves only the device with this key; when no device matches, it returns false and keeps
     * every device.
     */
    public boolean keepOnly(String key) {
        DeviceInfo info = findDevice(key);
        if (info != null) {
            devices.clear();
            devices.add(info);
            return true;
        }
        return false;
    }

    public DeviceInfo findDevice(String key) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getKey().equals(key)) {
                return devices.get(i);
            }
        }
        return null;
    }

    public boolean setEnabled(String key, boolean enable) {
        DeviceInfo info = findDevice(key);
        if (info != null) {
            info.enabled=enable;
            return true;
        }
        return false;
    }

    public boolean updateInfo(String key, String config, int width, int height) {
        DeviceInfo info = findDevice(key);
        if (info != null) {
            info.config = config;
            info.width=width;
            info.height=height;
            return true;
        }
        return false;
    }

    public boolean setPermanent(String key, boolean permanent) {
        DeviceInfo info = findDevice(key);
        if (info != null) {
            info.permanent = permanent;
            return true;
        }
        return false;
    }
}
