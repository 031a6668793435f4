/*
 * Maps a numeric nationality code to its Chinese name with a single switch and keeps no state.
 */
package com.zallario.serialmodule.readID;

public class NationDeal {
    /**
     * Codes 1 through 56 each have a name, and 97 and 98 have their own entries. Every other
     * value, including 0, negatives and 57 through 96, returns the empty string rather than null.
     */
    public static String decodeNation(int nationNum) {
        // Codes that match no case return this starting value, because the switch has no default
        // branch to change it.
        String result = "";
        switch (nationNum) {
            // Each case assigns a name and then breaks, so no case falls through into the next
            // one.
            case 1:
                result = "汉";
                break;
            case 2:
                result = "蒙古";
                break;
            case 3:
                result = "回";
                break;
            case 4:
                result = "藏";
                break;
            case 5:
                result = "维吾尔";
                break;
            case 6:
                result = "苗";
                break;
            case 7:
                result = "彝";
                break;
            case 8:
                result = "壮";
                break;
            case 9:
                result = "布依";
                break;
            case 10:
                result = "朝鲜";
                break;
            case 11:
                result = "满";
                break;
            case 12:
                result = "侗";
                break;
            case 13:
                result = "瑶";
                break;
            case 14:
                result = "白";
                break;
            case 15:
                result = "土家";
                break;
            case 16:
                result = "哈尼";
                break;
            case 17:
                result = "哈萨克";
                break;
            case 18:
                result = "傣";
                break;
            case 19:
                result = "黎";
                break;
            case 20:
                result = "傈僳";
                break;
            case 21:
                result = "佤";
                break;
            case 22:
                result = "畲";
                break;
            case 23:
                result = "高山";
                break;
            case 24:
                result = "拉祜";
                break;
            case 25:
                result = "水";
                break;
            case 26:
                result = "东乡";
                break;
            case 27:
                result = "纳西";
                break;
            case 28:
                result = "景颇";
                break;
            case 29:
                result = "柯尔克孜";
                break;
            case 30:
                result = "土";
                break;
            case 31:
                result = "达斡尔";
                break;
            case 32:
                result = "仫佬";
                break;
            case 33:
                result = "羌";
                break;
            case 34:
                result = "布朗";
                break;
            case 35:
                result = "撒拉";
                break;
            case 36:
                result = "毛南";
                break;
            case 37:
                result = "仡佬";
                break;
            case 38:
                result = "锡伯";
                break;
            case 39:
                result = "阿昌";
                break;
            case 40:
                result = "普米";
                break;
            case 41:
                result = "塔吉克";
                break;
            case 42:
                result = "怒";
                break;
            case 43:
                result = "乌孜别克";
                break;
            case 44:
                result = "俄罗斯";
                break;
            case 45:
                result = "鄂温克";
                break;
            case 46:
                result = "德昂";
                break;
            case 47:
                result = "保安";
                break;
            case 48:
                result = "裕固";
                break;
            case 49:
                result = "京";
                break;
            case 50:
                result = "塔塔尔";
                break;
            case 51:
                result = "独龙";
                break;
            case 52:
                result = "鄂伦春";
                break;
            case 53:
                result = "赫哲";
                break;
            case 54:
                result = "门巴";
                break;
            case 55:
                result = "珞巴";
                break;
            case 56:
                result = "基诺";
                break;
            // The codes jump from 56 to 97, so the values in between end up with the empty result.
            case 97:
                result = "其他";
                break;
            case 98:
                result = "外国血统中国籍人士";
                break;
        }
        // Never null, so a caller can test isEmpty() to spot a code the switch does not know.
        return result;
    }
}
