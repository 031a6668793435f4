package com.rensanex.general.protocol;

public class AddressDecoder {

    // BCD码转整数
    public static int bcdToInt(byte bcd) {
        return ((bcd >> 4) & 0x0F) * 10 + (bcd & 0x0F);
    }

    // 将设备地址解析为10.x.x.x形式的IP地址，地址非法时返回null
    public static String decodeAddress(byte[] addr) {
        int seg = 0;
        int type = addr[0];
        String segment2;
        String segment3;
        String segment4;
        if (type == 98) {
            // Two BCD bytes give at most 99 * 10 + 99 = 1089, so the 999 limit can trip.
            int mainAddr = bcdToInt(addr[1]) * 10 + bcdToInt(addr[2]);
            if (mainAddr > 999) {
                return null;
            }
            if (mainAddr != 0) {
                int subAddr1 = bcdToInt(addr[3]);
                if (subAddr1 < 1 || subAddr1 > 63) {
                    return null;
                }
                int subAddr2 = bcdToInt(addr[4]);
                if (subAddr2 < 1 || subAddr2 > 32) {
                    return null;
                }
                int subGroup = bcdToInt(addr[5]) + 6;
                if (subGroup < 7 || subGroup > 8) {
                    return null;
                }
                // The ten-bit main address is split: its top eight bits form the second octet, and
                // its low two bits sit above the six-bit subAddr1 in the third. With addr = {98,
                // 0x12, 0x03, 0x05, 0x10, 0x01}, mainAddr is 123, which gives 30, then 3<<6|5 =
                // 197, then 6<<5|9 = 201, so the result is 10.30.197.201.
                segment2 = "" + (0xFF & mainAddr >> 2);
                segment3 = "" + ((mainAddr & 3) << 6 | subAddr1);
                segment4 = "" + ((subGroup - 1) << 5 | (subAddr2 - 1));
            } else {
                // With main address zero no range checks run. subAddr 100 gives num32Base 4 and
                // num32 8, so with addr[5] = 0x01 the result is 10.255.196.199.
                int subAddr = bcdToInt(addr[3]) * 100 + bcdToInt(addr[4]);
                int num32Base = subAddr / 31 + 1;
                int num32 = subAddr % 31 + 1;
                int subGroup = bcdToInt(addr[5]) + 6;
                segment2 = "" + 255;
                segment3 = "" + (num32Base | 0xC0);
                segment4 = "" + ((subGroup - 1) << 5 | (num32 - 1));
            }
        } else if (type != 50 && type != 53 && type != 20) {
            if (type == 97) {
                int mainAddr = bcdToInt(addr[1]) * 10 + bcdToInt(addr[2]);
                if (mainAddr > 999) {
                    return null;
                }
                if (mainAddr != 0) {
                    int subAddr1 = bcdToInt(addr[3]);
                    if (subAddr1 < 1 || subAddr1 > 63) {
                        return null;
                    }
                    int subAddr2 = bcdToInt(addr[4]);
                    if (subAddr2 < 1 || subAddr2 > 32) {
                        return null;
                    }
                    int subAddr3 = bcdToInt(addr[5]);
                    if (subAddr3 < 1 || subAddr3 > 6) {
                        return null;
                    }
                    segment2 = "" + (255 & mainAddr >> 2);
                    segment3 = "" + ((3 & mainAddr) << 6 | subAddr1);
                    segment4 = "" + (((subAddr3 - 1) << 5) | (subAddr2 - 1));
                } else {
                    // The third octet carries subAddr >> 5 under the 0xC0 bits. The fourth carries
                    // its low five bits shifted up three, beside subGroup - 1, so subAddr 100 with
                    // subGroup 2 gives 10.255.195.33.
                    int subAddr = bcdToInt(addr[3]) * 100 + bcdToInt(addr[4]);
                    int subGroup = bcdToInt(addr[5]);
                    segment2 = "" + 255;
                    segment3 = "" + (0xC0 | 0xFF & subAddr >> 5);
                    segment4 = "" + ((subGroup - 1) | (subAddr & 0x1F) << 3);
                }
            } else {
                // addrNo must be 1..32, and the result is 10.0.seg.addrNo with seg picked from the
                // type; type 19 with addr[1..2] = 0x00, 0x07 gives 10.0.2.7.
                int addrNo = bcdToInt(addr[1]) * 100 + bcdToInt(addr[2]);
                if (addrNo < 1 || addrNo > 32) {
                    return null;
                }
                if (type != 49) {
                    switch (type) {
                        case 17:
                            break;
                        case 18:
                            seg = 1;
                            break;
                        case 19:
                            seg = 2;
                            break;
                        case 20:
                            seg = 4;
                            break;
                        case 21:
                            seg = 3;
                            break;
                        default:
                            return null;
                    }
                } else {
                    seg = 1;
                }
                segment3 = "" + seg;
                segment4 = "" + addrNo;
                segment2 = "0";
            }
        } else {
            // seg is 0, 1 or 2 for types 50, 53 and 20 and fills the low three bits of the fourth
            // octet under (addr3 - 1) << 3; type 53 with addr2 5 and addr3 4 gives 10.1.64.25.
            int addr2 = bcdToInt(addr[1]) * 10 + bcdToInt(addr[2]);
            if (addr2 > 999) {
                return null;
            }
            int addr3 = bcdToInt(addr[3]) * 100 + bcdToInt(addr[4]);
            if (addr3 < 1 || addr3 > 32) {
                return null;
            }
            if (type != 20) {
                if (type != 50 && type == 53) {
                    seg = 1;
                }
            } else {
                seg = 2;
            }
            segment2 = "" + ((addr2 >> 2) & 0xFF);
            segment3 = "" + ((addr2 & 3) << 6);
            segment4 = "" + (seg | ((addr3 - 1) << 3));
        }
        return "10." + segment2 + "." + segment3 + "." + segment4;
    }

    // 按类型生成238.x.x.x形式的组播地址，类型非法时返回null
    public static String decodeAddressOfType(int dtype, byte[] addr) {
        // addr[5] is taken as a signed raw byte, not BCD, so for dtype 1 a value of 0x80 or above
        // goes negative; 0x80 yields 238.255.255.128.
        int subgroup = addr[5];
        String seg1;
        String seg2;
        String seg3;
        String str;
        if (dtype != 1) {
            if (dtype == 2) {
                // dtype 2 takes its area number from addr[1] and addr[2], as dtype 3 does.
                subgroup += 512 + ((bcdToInt(addr[1]) * 10 + bcdToInt(addr[2])) - 1) * 2528;
            } else if (dtype != 3) {
                return null;
            } else {
                int areaNo = bcdToInt(addr[1]) * 10 + bcdToInt(addr[2]);
                if (areaNo != 0) {
                    int addrNo = bcdToInt(addr[3]);
                    if (addrNo < 1 || addrNo > 63) {
                        return null;
                    }
                    int groupNo = bcdToInt(addr[4]);
                    if (groupNo < 1 || groupNo > 32) {
                        return null;
                    }
                    // areaNo 2, addrNo 3 and groupNo 4 give 2528 + 1024 + 64 + 4 = 3620, which
                    // splits into 238.0.14.36.
                    subgroup = (((areaNo - 1) * 2528) + 1024 + ((addrNo - 1) * 32)) + groupNo;
                } else {
                    subgroup = 2584640 + (bcdToInt(addr[3]) * 100) + bcdToInt(addr[4]);
                }
            }
        }
        seg1 = "" + ((subgroup >> 16) & 255);
        seg2 = "" + ((subgroup >> 8) & 255);
        seg3 = "" + (subgroup & 255);
        str = "238." + seg1 + "." + seg2 + "." + seg3;
        return str;
    }
}
