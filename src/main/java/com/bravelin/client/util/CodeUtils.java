package com.bravelin.client.util;

/**
 * 功能编码
 */
public class CodeUtils {

    public static class FunctionCode {
        //片区排班 (测试环境 gk068，线上 gk034; ChangeEnvironmentActivity.initEnvironment 设置)
        public static String PIAN_SCHEDULE = "gk034";
    }
}
