package com.zallario.serialmodule.enterInto;

/**
 * 对应地址设备的卡数量
 */
public class AddressCardAmount {
    private String address;
    private int amount;

    /**
     * Both fields are set only here and cannot change afterwards.
     */
    public AddressCardAmount(String address, int amount) {
        this.address = address;
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        return "AddressCardAmount{" +
                "address='" + address + '\'' +
                ", amount=" + amount +
                '}';
    }
}
