/*
 * Defines bit masks for the display languages a device supports and numeric codes for each
 * language, and tests a mask against one of five stored support words. Each isBandLanguageDisplayN
 * reads its own word from SPUtil.getInstance(), checks that every bit of the mask is set in it,
 * logs the outcome and returns it. The IS_DISPLAY_BAND_LANGUAGE_* masks reuse the same bit under
 * several names; CN, NY, SK, KN and YO are all 1 << 0. A mask alone therefore does not say which
 * word it belongs to, so the caller must pair it with the right check method. The BAND_LANGUAGE_*
 * codes are separate plain numbers, not bit masks.
 */
package com.yc.utesdk.utils.open;

import text.StringBuilderUtils;

import com.yc.utesdk.log.LogUtils;

public class DeviceLanguageType {

    /**
     * 设备是否支持界面显示语言的位标志
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_CN = 1 << 0;
    /**
     * The first eight masks, CN through IT, take bits 0 to 7 in order, with no repeats among them.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_EN = 1 << 1;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KO = 1 << 2;
    public static final int IS_DISPLAY_BAND_LANGUAGE_JA = 1 << 3;
    public static final int IS_DISPLAY_BAND_LANGUAGE_DE = 1 << 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ES = 1 << 5;
    public static final int IS_DISPLAY_BAND_LANGUAGE_FR = 1 << 6;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IT = 1 << 7;

    /**
     * From here on, bits repeat. BE reuses bit 3 (value 8) like JA, and SQ reuses bit 4 (value 16)
     * like DE, so equal values do not mean the same language.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_BE = 1 << 3;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SQ = 1 << 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_AZ = 1 << 7;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HU = 1 << 1;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RO = 1 << 2;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NY = 1 << 0;
    /**
     * DA, GA, PT and SM all equal 1 << 8 = 256. Passing any of them to the same check method tests
     * the same bit and gives the same answer for a given stored word.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_DA = 1 << 8;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GA = 1 << 8;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PT = 1 << 8;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SM = 1 << 8;
    /**
     * RM takes bit 10 (1024), while TL, declared after it, takes bit 9 (512), so bit positions do
     * not follow declaration order.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_RM = 1 << 10;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TL = 1 << 9;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SL = 1 << 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SR = 1 << 2;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SK = 1 << 0;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HR = 1 << 2;
    /**
     * BG is 1 << 13 = 8192, and BS and TK share 1 << 14 = 16384.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_BG = 1 << 13;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BS = 1 << 14;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TK = 1 << 14;
    /**
     * FA, MS, TR and UK all equal 1 << 15 = 32768.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_FA = 1 << 15;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MS = 1 << 15;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TR = 1 << 15;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UK = 1 << 15;
    public static final int IS_DISPLAY_BAND_LANGUAGE_EL = 1 << 17;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KM = 1 << 17;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MAI = 1 << 17;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UR = 1 << 17;
    public static final int IS_DISPLAY_BAND_LANGUAGE_BN = 1 << 16;
    public static final int IS_DISPLAY_BAND_LANGUAGE_FIL = 1 << 16;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MK = 1 << 16;
    public static final int IS_DISPLAY_BAND_LANGUAGE_UZ = 1 << 16;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IN = 1 << 18;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GV = 1 << 18;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KK = 1 << 19;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MY = 1 << 19;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PA = 1 << 19;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HT = 1 << 20;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NAP = 1 << 20;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SYR = 1 << 20;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TH = 1 << 20;
    /**
     * PS is 1 << 23 = 8388608, the highest bit used in this class, so every mask stays a positive
     * int below the sign bit.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_PS = 1 << 23;
    public static final int IS_DISPLAY_BAND_LANGUAGE_HA = 1 << 21;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IG = 1 << 21;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NE = 1 << 21;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CS = 1 << 21;
    /**
     * HK and ILO share bit 22, and NO, declared much later, also uses bit 22 (4194304).
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_HK = 1 << 22;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ILO = 1 << 22;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IW = 1 << 23;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CA = 1 << 23;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ID = 1 << 23;
    /**
     * Bits are assigned out of order from here on. SD returns to bit 18, which IN and GV already
     * use, and EU goes back to bit 12.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_SD = 1 << 18;
    public static final int IS_DISPLAY_BAND_LANGUAGE_EU = 1 << 12;
    public static final int IS_DISPLAY_BAND_LANGUAGE_IN_HI = 1 << 11;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KU = 1 << 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_OM = 1 << 11;
    public static final int IS_DISPLAY_BAND_LANGUAGE_KN = 1 << 0;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MN = 1 << 4;
    public static final int IS_DISPLAY_BAND_LANGUAGE_QU = 1 << 3;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SI = 1 << 3;
    public static final int IS_DISPLAY_BAND_LANGUAGE_VI = 1 << 2;
    public static final int IS_DISPLAY_BAND_LANGUAGE_LB = 1 << 6;
    public static final int IS_DISPLAY_BAND_LANGUAGE_LA = 1 << 5;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NL = 1 << 14;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ML = 1 << 14;
    /**
     * AR is 1 << 9 = 512, the same value as TL and OC.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_AR = 1 << 9;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MR = 1 << 12;
    public static final int IS_DISPLAY_BAND_LANGUAGE_PL = 1 << 12;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TE = 1 << 11;
    public static final int IS_DISPLAY_BAND_LANGUAGE_ZU = 1 << 3;
    public static final int IS_DISPLAY_BAND_LANGUAGE_GU = 1 << 18;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TA = 1 << 12;
    public static final int IS_DISPLAY_BAND_LANGUAGE_MG = 1 << 11;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TG = 1 << 10;
    public static final int IS_DISPLAY_BAND_LANGUAGE_OR = 1 << 10;
    public static final int IS_DISPLAY_BAND_LANGUAGE_NO = 1 << 22;
    public static final int IS_DISPLAY_BAND_LANGUAGE_OC = 1 << 9;
    public static final int IS_DISPLAY_BAND_LANGUAGE_XH = 1 << 1;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SV = 1 << 1;
    public static final int IS_DISPLAY_BAND_LANGUAGE_YO = 1 << 0;
    public static final int IS_DISPLAY_BAND_LANGUAGE_CEB = 1 << 6;
    public static final int IS_DISPLAY_BAND_LANGUAGE_AM = 1 << 6;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RW = 1 << 7;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SO = 1 << 7;
    public static final int IS_DISPLAY_BAND_LANGUAGE_SW = 1 << 5;
    public static final int IS_DISPLAY_BAND_LANGUAGE_RU = 1 << 13;
    public static final int IS_DISPLAY_BAND_LANGUAGE_TI = 1 << 13;
    /**
     * FI is 1 << 1 = 2, the same value as EN, HU, XH and SV.
     */
    public static final int IS_DISPLAY_BAND_LANGUAGE_FI = 1 << 1;


    /**
     * 设备界面显示语言的编号
     */
    public static final int BAND_LANGUAGE_CN = 1;// cn-简体中文
    /**
     * These codes are plain numbers and are not derived from the masks above. For example, KO is
     * code 3 while its mask is 1 << 2 = 4.
     */
    public static final int BAND_LANGUAGE_EN = 2;// en-英文
    public static final int BAND_LANGUAGE_KO = 3;// ko-韩文
    public static final int BAND_LANGUAGE_JA = 4;// ja-日文
    public static final int BAND_LANGUAGE_DE = 5;// de-德文
    public static final int BAND_LANGUAGE_ES = 6;// es-西语
    public static final int BAND_LANGUAGE_FR = 7;// fr-法语
    public static final int BAND_LANGUAGE_IT = 8;// it-意大利语
    public static final int BAND_LANGUAGE_PT = 9;// pt-葡萄牙语
    public static final int BAND_LANGUAGE_AR = 10;// ar-阿拉伯语
    /**
     * Codes are not in declaration order. After AR = 10 come RU = 14 and later HI = 12 and PL =
     * 13, and no constant here uses 11.
     */
    public static final int BAND_LANGUAGE_RU = 14;// ru-俄罗斯
    public static final int BAND_LANGUAGE_NL = 15;// nl-荷兰
    public static final int BAND_LANGUAGE_TR = 16;// tr-土耳其
    public static final int BAND_LANGUAGE_BN = 17;// bn-孟加拉语
    public static final int BAND_LANGUAGE_UR = 18;// ur-乌尔都语
    public static final int BAND_LANGUAGE_IN = 19;// in-印尼语
    public static final int BAND_LANGUAGE_PA = 20;// pa-旁遮语
    /**
     * TA's code 85 sits among the low codes but fits the run from TE = 84 to TI = 86 further down.
     */
    public static final int BAND_LANGUAGE_TA = 85;// ta-泰米尔语
    public static final int BAND_LANGUAGE_HI = 12;// hi-印度语
    public static final int BAND_LANGUAGE_PL = 13;// pl-波兰语
    public static final int BAND_LANGUAGE_TH = 21;// th-泰语
    public static final int BAND_LANGUAGE_CS = 22;// cs-捷克语
    public static final int BAND_LANGUAGE_HK = 23;// hk-香港
    public static final int BAND_LANGUAGE_IW = 24;// iw-希伯来语
    public static final int BAND_LANGUAGE_SK = 25;// sk-斯洛伐克
    public static final int BAND_LANGUAGE_HU = 26;// hu-匈牙利
    public static final int BAND_LANGUAGE_RO = 27;// ro-罗马尼亚
    public static final int BAND_LANGUAGE_BE = 28;// be-白俄罗斯语
    public static final int BAND_LANGUAGE_SQ = 29;// sq-阿尔巴尼亚语
    /**
     * AZ (32) is declared before AM (31). Codes 30, 47, 58, 62 and 92 are not used by any constant
     * here.
     */
    public static final int BAND_LANGUAGE_AZ = 32;// az-阿塞拜疆语
    public static final int BAND_LANGUAGE_AM = 31;// am-阿姆赫拉语
    public static final int BAND_LANGUAGE_GA = 33;// ga-爱尔兰语
    public static final int BAND_LANGUAGE_OR = 35;// or-奥里亚语
    public static final int BAND_LANGUAGE_OM = 36;// om-奧羅莫
    public static final int BAND_LANGUAGE_OC = 34;// oc-奥西坦语
    public static final int BAND_LANGUAGE_EU = 37;// eu-巴斯克语
    public static final int BAND_LANGUAGE_BG = 38;// bg-保加利亚
    public static final int BAND_LANGUAGE_BS = 39;// bs-波斯尼亚语
    public static final int BAND_LANGUAGE_FA = 40;// fa-法斯语
    public static final int BAND_LANGUAGE_FIL = 41;// fil-菲律宾
    public static final int BAND_LANGUAGE_KM = 42;// km-高棉语
    public static final int BAND_LANGUAGE_GU = 43;// gu-古吉拉特
    public static final int BAND_LANGUAGE_KK = 44;// kk-哈萨克语
    public static final int BAND_LANGUAGE_HT = 45;// ht-海地克欧尔语
    public static final int BAND_LANGUAGE_HA = 46;// ha-豪萨语
    public static final int BAND_LANGUAGE_CA = 48;// ca-加泰罗尼亚语
    public static final int BAND_LANGUAGE_KN = 49;// kn-Kannada
    public static final int BAND_LANGUAGE_XH = 50;// xh-科萨语
    public static final int BAND_LANGUAGE_HR = 51;// hr-克罗地亚语
    public static final int BAND_LANGUAGE_QU = 52;// qu-克丘亚语
    public static final int BAND_LANGUAGE_KU = 53;// ku-库尔德语
    public static final int BAND_LANGUAGE_LA = 54;// la-拉丁语
    public static final int BAND_LANGUAGE_LB = 55;// lb-卢森堡语
    public static final int BAND_LANGUAGE_RW = 56;// rw-卢旺达语
    public static final int BAND_LANGUAGE_DA = 57;// da-丹麦文
    public static final int BAND_LANGUAGE_MG = 60;// mg-马拉加斯语
    public static final int BAND_LANGUAGE_MR = 61;// mr-Marathi
    public static final int BAND_LANGUAGE_RM = 59;// rm-罗曼什语
    public static final int BAND_LANGUAGE_ML = 63;// ml-玛拉雅拉姆语
    public static final int BAND_LANGUAGE_MS = 64;// ms-马来语
    public static final int BAND_LANGUAGE_MK = 65;// mk-马其顿语
    public static final int BAND_LANGUAGE_MAI = 66;// mai-迈蒂莉语
    public static final int BAND_LANGUAGE_GV = 67;// gv-曼克斯语
    public static final int BAND_LANGUAGE_MY = 68;// my-缅甸语
    public static final int BAND_LANGUAGE_NAP = 69;// nap-Napoletano
    public static final int BAND_LANGUAGE_NE = 70;// ne-尼泊尔语
    public static final int BAND_LANGUAGE_NO = 71;// no-挪威语
    public static final int BAND_LANGUAGE_PS = 72;// ps-普什图语
    public static final int BAND_LANGUAGE_NY = 73;// ny-齐切瓦语
    public static final int BAND_LANGUAGE_SV = 74;// sv-瑞典语
    public static final int BAND_LANGUAGE_SR = 75;// sr-塞尔维亚语
    public static final int BAND_LANGUAGE_SI = 76;// si-僧伽罗语
    public static final int BAND_LANGUAGE_SL = 77;// sl-斯洛文尼亚语
    public static final int BAND_LANGUAGE_SW = 78;// sw-斯瓦希里语
    public static final int BAND_LANGUAGE_CEB = 79;// ceb-宿务语
    public static final int BAND_LANGUAGE_SO = 80;// so-索马里语
    public static final int BAND_LANGUAGE_SM = 81;// sm-萨摩亚语
    public static final int BAND_LANGUAGE_TL = 82;// tl-塔加拉语
    public static final int BAND_LANGUAGE_TG = 83;// tg-塔吉克语
    public static final int BAND_LANGUAGE_TE = 84;// te-泰卢固语
    public static final int BAND_LANGUAGE_TI = 86;// ti-提格里尼亚语
    public static final int BAND_LANGUAGE_TK = 87;// tk-土库曼语
    public static final int BAND_LANGUAGE_UK = 88;// uk-乌克兰语
    public static final int BAND_LANGUAGE_UZ = 89;// uz-乌兹别克语
    public static final int BAND_LANGUAGE_EL = 90;// el-希腊语
    public static final int BAND_LANGUAGE_SD = 91;// sd-信德语
    public static final int BAND_LANGUAGE_SYR = 93;// syr-叙利亚语
    public static final int BAND_LANGUAGE_IG = 94;// ig-伊博语
    public static final int BAND_LANGUAGE_ILO = 95;// ilo-伊洛卡诺语
    public static final int BAND_LANGUAGE_ID = 96;// id-印尼语
    public static final int BAND_LANGUAGE_YO = 97;// yo-约鲁巴语
    public static final int BAND_LANGUAGE_VI = 99;// vi-越南语
    public static final int BAND_LANGUAGE_FI = 98;// fi-芬兰语
    public static final int BAND_LANGUAGE_ZU = 100;// zu-祖鲁语
    public static final int BAND_LANGUAGE_MN = 101;// mn-蒙古语


    /**
     * Reads the first support word and returns true only when every bit set in functionType is
     * also set in that word. For example, with a stored word of 5 (binary 101), CN (1) gives true
     * and EN (2) gives false.
     */
    public static boolean isBandLanguageDisplay1(int functionType) {
        // The word is read again on every call and nothing here caches it, so the next check sees
        // a change to the stored value.
        int bandLanguageDisplay1 = SPUtil.getInstance().getBandLanguageDisplay1();
        boolean isSupport;
        // A combined mask needs all its bits: CN | EN = 3 against a word of 5 gives 5 & 3 = 1,
        // which is not 3, so false. A functionType of 0 always gives true, because 0 & x == 0.
        if ((bandLanguageDisplay1 & functionType) == functionType) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        // The log records the result, the tested mask and the whole stored word under one tag that
        // all five methods share. The isSupport1 to isSupport5 label tells the methods apart.
        LogUtils.d("isBandLanguageDisplay",
                StringBuilderUtils.newBuilder("isSupport1 =", isSupport, ",functionType =", functionType, ",function=").append(bandLanguageDisplay1).toString());
        return isSupport;
    }

    /**
     * Same test against the second stored word. Because mask values repeat, 256 tested here and
     * 256 tested in isBandLanguageDisplay1 read different words and can give different answers.
     */
    public static boolean isBandLanguageDisplay2(int functionType) {
        int bandLanguageDisplay2 = SPUtil.getInstance().getBandLanguageDisplay2();
        boolean isSupport;
        if ((bandLanguageDisplay2 & functionType) == functionType) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        LogUtils.d("isBandLanguageDisplay",
                StringBuilderUtils.newBuilder("isSupport2 =", isSupport, ",functionType =", functionType, ",function=").append(bandLanguageDisplay2).toString());
        return isSupport;
    }

    /**
     * Same test against the third stored word. For example, with a word of 8192, a mask of 1 << 13
     * gives true and 1 << 14 gives false.
     */
    public static boolean isBandLanguageDisplay3(int functionType) {
        int bandLanguageDisplay3 = SPUtil.getInstance().getBandLanguageDisplay3();
        boolean isSupport;
        if ((bandLanguageDisplay3 & functionType) == functionType) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        LogUtils.d("isBandLanguageDisplay",
                StringBuilderUtils.newBuilder("isSupport3 =", isSupport, ",functionType =", functionType, ",function=").append(bandLanguageDisplay3).toString());
        return isSupport;
    }

    /**
     * Same test against the fourth stored word. For example, with a word of 0x00FFFFFF, every
     * single mask in this class, up to 1 << 23, gives true.
     */
    public static boolean isBandLanguageDisplay4(int functionType) {
        int bandLanguageDisplay4 = SPUtil.getInstance().getBandLanguageDisplay4();
        boolean isSupport;
        if ((bandLanguageDisplay4 & functionType) == functionType) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        LogUtils.d("isBandLanguageDisplay",
                StringBuilderUtils.newBuilder("isSupport4 =", isSupport, ",functionType =", functionType, ",function=").append(bandLanguageDisplay4).toString());
        return isSupport;
    }

    /**
     * Same test against the fifth stored word. For example, a stored word of 0 makes every nonzero
     * mask return false, while a mask of 0 still returns true.
     */
    public static boolean isBandLanguageDisplay5(int functionType) {
        int bandLanguageDisplay5 = SPUtil.getInstance().getBandLanguageDisplay5();
        boolean isSupport;
        if ((bandLanguageDisplay5 & functionType) == functionType) {
            isSupport = true;
        } else {
            isSupport = false;
        }
        LogUtils.d("isBandLanguageDisplay",
                StringBuilderUtils.newBuilder("isSupport5 =", isSupport, ",functionType =", functionType, ",function=").append(bandLanguageDisplay5).toString());
        return isSupport;
    }
}
