/*
 * Converts short status and source codes from work-order data into Chinese display labels. Each
 * method compares its argument against fixed codes in turn and returns the label of the first
 * match, or a fallback label when nothing matches. The methods hold no state and can be called in
 * any order.
 */
package com.bravelin.client.util;

import android.text.TextUtils;

public class WorkStateConversionUtil {

    /**
     * Covers the widest set of main-order codes, including the letter codes E1 to E4 and C1 and
     * the numeric code 13. A null argument throws NullPointerException because equals is called on
     * it, and an empty or unlisted code gets the unknown-status label.
     */
    public static String GetStatusString(String cMainStatus) {
        if (cMainStatus.equals("00")) {
            return "已取消";
        } else if (cMainStatus.equals("01")) {
            return "事件提交";
        } else if (cMainStatus.equals("02")) {
            return "创建工单";
        } else if (cMainStatus.equals("03")) {
            return "指派工单";
        } else if (cMainStatus.equals("04")) {
            return "拒绝工单";
        } else if (cMainStatus.equals("05")) {
            return "接受工单";
        } else if (cMainStatus.equals("06")) {
            return "开始处理工单";
        } else if (cMainStatus.equals("07")) {
            return "暂停工单";
        } else if (cMainStatus.equals("08")) {
            return "完成工单";
        } else if (cMainStatus.equals("09")) {
            return "支付工单";
        } else if (cMainStatus.equals("10")) {
            return "评价工单";
        } else if (cMainStatus.equals("11")) {
            return "关闭工单";
        } else if (cMainStatus.equals("16")) {
            return "待审核";
        } else if (cMainStatus.equals("18")) {
            return "待支付";
        } else if (cMainStatus.equals("26")) {
            return "审核通过";
        } else if (cMainStatus.equals("36")) {
            return "审核不通过";
        } else if (cMainStatus.equals("E1")) {
            return "超时未接单";
        } else if (cMainStatus.equals("E2")) {
            return "超时未处理";
        } else if (cMainStatus.equals("E3")) {
            return "超时未完成";
        } else if (cMainStatus.equals("E4")) {
            return "超时未关闭";
        } else if (cMainStatus.equals("C1")) {
            return "催促工单";
        } else if (cMainStatus.equals("13")) {
            return "抢单";
        } else {
            return "未知状态";
        }
    }

    /**
     * Accepts the codes 00 to 11, 16 and 18 with labels of its own. Codes such as 13, E1 or C1,
     * which GetStatusString knows, fall through to the unknown-status label here, and null throws.
     */
    public static String GetItemStatusString(String cItemStatus) {
        if (cItemStatus.equals("00")) {
            return "已取消";
        } else if (cItemStatus.equals("01")) {
            return "已提交";
        } else if (cItemStatus.equals("02")) {
            return "已创建";
        } else if (cItemStatus.equals("03")) {
            return "已指派";
        } else if (cItemStatus.equals("04")) {
            return "已拒绝";
        } else if (cItemStatus.equals("05")) {
            return "已接受";
        } else if (cItemStatus.equals("06")) {
            return "已处理";
        } else if (cItemStatus.equals("07")) {
            return "已暂停";
        } else if (cItemStatus.equals("08")) {
            return "已完成";
        } else if (cItemStatus.equals("09")) {
            return "已支付";
        } else if (cItemStatus.equals("10")) {
            return "已评价";
        } else if (cItemStatus.equals("11")) {
            return "已关闭";
        } else if (cItemStatus.equals("16")) {
            return "待审核";
        } else if (cItemStatus.equals("18")) {
            return "待支付";
        } else {
            return "未知状态";
        }
    }

    /**
     * Only code 08 looks at cFinishLevel. Code 01 has no entry and falls through to the
     * unknown-status label, and null cMainStatus throws.
     */
    public static String GetMainItemStatusString(String cFinishLevel, String cMainStatus) {
        if (cMainStatus.equals("00")) {
            return "已取消";
        } else if (cMainStatus.equals("02")) {
            return "已创建";
        } else if (cMainStatus.equals("03")) {
            return "未接受";
        } else if (cMainStatus.equals("04")) {
            return "未指派";
        } else if (cMainStatus.equals("05")) {
            return "已接受";
        } else if (cMainStatus.equals("06")) {
            return "处理中";
        } else if (cMainStatus.equals("07")) {
            return "暂停中";
        } else if (cMainStatus.equals("08")) {
            try {
                // TextUtils.isEmpty is true for null or empty, so those values reach the else
                // branch without equals being called on null. Only the exact value FINISH gives
                // the first label.
                if (!TextUtils.isEmpty(cFinishLevel) && cFinishLevel.equals("FINISH")) {
                    return "已完成";
                } else {
                    return "待关闭";
                }
            } catch (Exception ex) {
                return "待关闭";
            }

        } else if (cMainStatus.equals("09")) {
            // 09 shares the label that 08 gets without FINISH.
            return "待关闭";
        } else if (cMainStatus.equals("10")) {
            // 10 and 11 map to the same label.
            return "已关闭";
        } else if (cMainStatus.equals("11")) {
            return "已关闭";
        } else if (cMainStatus.equals("16")) {
            return "待审核";
        } else if (cMainStatus.equals("18")) {
            return "待支付";
        } else {
            return "未知状态";
        }
    }

    /**
     * Uses a separate code space limited to 00 to 06, whose labels differ from the main-order ones
     * for the same codes; for example, 03 here is a pending label.
     */
    public static String GetLineWorkStatusString(String cMainStatus) {
        if (cMainStatus.equals("00")) {
            return "已取消";
        } else if (cMainStatus.equals("01")) {
            return "待受理";
        } else if (cMainStatus.equals("02")) {
            return "已核对";
        } else if (cMainStatus.equals("03")) {
            return "待处理";
        } else if (cMainStatus.equals("04")) {
            return "确认放行";
        } else if (cMainStatus.equals("05")) {
            return "已失效";
        } else if (cMainStatus.equals("06")) {
            return "已评价";
        } else {
            return "未知状态";
        }
    }

    /**
     * Matches GetLineWorkStatusString for 00 and for 04 to 06 but labels 01 to 03 differently.
     * Unlisted codes get the unknown-status label, and null throws.
     */
    public static String GetReleaseWorkStatusString(String cMainStatus) {
        if (cMainStatus.equals("00")) {
            return "已取消";
        } else if (cMainStatus.equals("01")) {
            return "创建申请";
        } else if (cMainStatus.equals("02")) {
            return "受理申请";
        } else if (cMainStatus.equals("03")) {
            return "已核对";
        } else if (cMainStatus.equals("04")) {
            return "确认放行";
        } else if (cMainStatus.equals("05")) {
            return "已失效";
        } else if (cMainStatus.equals("06")) {
            return "已评价";
        } else {
            return "未知状态";
        }
    }

    /*
      工单来源
     */
    public final static String SOURCE_JT_BX = "18"; //保险


    /**
     * Unlike the status methods, it checks empty input first through StringUtil.isEmpty and
     * returns a separate unknown label for it. Each code is then compared with TextUtils.equals,
     * which compares by content.
     */
    public static String StatusSourceString(String status) {
        if (StringUtil.isEmpty(status))
            return "未知";
        // Any code not listed, such as 13 to 15, gets the catch-all label. Code 18 has the same
        // value as SOURCE_JT_BX.
        return TextUtils.equals(status, "01") ? "想家" : TextUtils.equals(status, "02") ? "当家" : TextUtils.equals(status, "03") ? "物业平台" :
                TextUtils.equals(status, "04") ? "呼叫中心" : TextUtils.equals(status, "05") ? "PTM" :
                        TextUtils.equals(status, "06") ? "支付宝" : TextUtils.equals(status, "07") ? "地产400" :
                                TextUtils.equals(status, "08") ? "移动验房" : TextUtils.equals(status, "09") ? "微信小程序" :
                                        TextUtils.equals(status, "10") ? "支付宝小程序" : TextUtils.equals(status, "11") ? "机器人" :
                                                TextUtils.equals(status, "12") ? "大屏机" :
                                                        TextUtils.equals(status, "16") ? "企业微信" :
                                                                TextUtils.equals(status, "17") ? "车场" : TextUtils.equals(status, "18") ? "金托保险" : "其他";
    }

    /**
     * Returns true only for exactly "05", the code StatusSourceString labels at that position.
     * Empty input returns false before equals is reached.
     */
    public static boolean isPtmOrder(String source) {
        if (StringUtil.isEmpty(source))
            return false;
        if (source.equals("05"))
            return true;//ptm
        return false;
    }

}
