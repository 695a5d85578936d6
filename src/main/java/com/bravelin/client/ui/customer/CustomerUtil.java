/*
 * Maps customer code values to Chinese display names for ID document types, relation to the owner,
 * sex and registration status. Each lookup compares against string literals or checks for empty
 * input first, so a null code gives the fallback result instead of throwing.
 */
package com.bravelin.client.ui.customer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerUtil {

    /**
     * Returns a new list each call. Its order, 01, 05, 02, 03, 04, is the display order, not the
     * code order.
     */
    public static List<CommonSelectItem> getIdTypeList(){
        List<CommonSelectItem> list =new ArrayList<>();
        list.add(new CommonSelectItem("01","身份证"));
        list.add(new CommonSelectItem("05","港澳通行证"));
        list.add(new CommonSelectItem("02","护照"));
        list.add(new CommonSelectItem("03","军官证"));
        list.add(new CommonSelectItem("04","营业执照"));
        return list;
    }
    /**
     * Gives the same labels as getIdTypeList, by code; a null or unknown code such as "06" gives
     * "其它".
     */
    public static String getIdTyoeName(String typeCode){
        if("01".equals(typeCode)){
            return "身份证";
        }
        if("02".equals(typeCode)){
            return "护照";
        }
        if("03".equals(typeCode)){
            return "军官证";
        }
        if("04".equals(typeCode)){
            return "营业执照";
        }
        if("05".equals(typeCode)){
            return "港澳通行证";
        }
        return "其它";
    }

    /**
     * 获取和业主关系
     */
    public static String getHouseRelationTypeName(String typeCode){
        return getRelationType(typeCode);
    }


    /**
     * The union of bravelinRelationType and geLinkRelationType. Null or an unknown code gives "未知",
     * which differs from 99 ("其它").
     */
    private static String getRelationType(String typeCode){
      if("01".equals(typeCode)){
          return "业主";
      }else if("02".equals(typeCode)){
          return "租户";
      }else if("03".equals(typeCode)){
          return "业主亲属";
      }else if("99".equals(typeCode)){
          return "其它";
      }else if("11".equals(typeCode)||"21".equals(typeCode)){
          return "业主";
      }else if("12".equals(typeCode)||"22".equals(typeCode)){
          return "租户";
      }else if("13".equals(typeCode)||"23".equals(typeCode)){
          return "企业员工";
      }else if("31".equals(typeCode)){
          return "教师";
      }else if("32".equals(typeCode)){
          return "学生";
      }else if("33".equals(typeCode)){
         return "后勤管理人员";
      }else{
          return "未知";
      }
    }


    private static String bravelinRelationType(String typeCode){
        if("01".equals(typeCode)){
            return "业主";
        }else if("02".equals(typeCode)){
            return "租户";
        }else if("03".equals(typeCode)){
            return "业主亲属";
        }else if("99".equals(typeCode)){
            return "其它";
        }else{
            return "未知";
        }
    }


    private static String geLinkRelationType(String typeCode){
        if("11".equals(typeCode)||"21".equals(typeCode)){
            return "业主";
        }else if("12".equals(typeCode)||"22".equals(typeCode)){
            return "租户";
        }else if("13".equals(typeCode)||"23".equals(typeCode)){
            return "企业员工";
        }else if("31".equals(typeCode)){
            return "教师";
        }else if("32".equals(typeCode)){
            return "学生";
        }else if("33".equals(typeCode)){
            return "后勤管理人员";
        }else{
            return "未知";
        }
    }

    /**
     * 获取性别。
     */
    public static String getSex(String typeCode){
        // After empty input is excluded, endsWith on a one-letter literal matches only that exact
        // letter. So only lowercase "m" and "f" map, and "M" or any other code comes back
        // unchanged.
        if(TextUtils.isEmpty(typeCode)){
            return "";
        }
        if("m".endsWith(typeCode)){
            return "男";
        }
        if("f".endsWith(typeCode)){
            return "女";
        }
        return typeCode;
    }

    /**
     * 获取是否以注册。
     */
    public static boolean getIsRegister(String status){
        // Because endsWith is called on the literal, "0" and "00" count as not registered, while
        // "1" and "01" count as registered. Any other status, such as "02", gives false.
        if(status == null || "00".endsWith(status)){
            return false;
        }
        if("01".endsWith(status)){
            return true;
        }
        return false;
    }
}
