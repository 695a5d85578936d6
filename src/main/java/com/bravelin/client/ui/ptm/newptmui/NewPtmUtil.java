/*
 * Decides whether a cached step has every input its operateType demands. Each character of
 * operateType is a flag, and positions 1 to 5 are checked against the judge, image, text, number
 * and location values. The step is complete when the number of satisfied flags equals the count of
 * "1" characters.
 */
package com.bravelin.client.ui.ptm.newptmui;

import com.bravelin.client.model.ptm.db.PtmImageDao;
import com.bravelin.client.model.ptm.db.PtmStepData;
import com.bravelin.client.model.util.StringUtils;

import java.util.ArrayList;

public class NewPtmUtil {
    /**
     * 步骤是否完成
     */
    public static boolean isComplete(PtmStepData step, PtmImageDao ptmImageDao) {
        String operateType = step.getOperateType();
        String judgeValue = step.getJudgeValue();
        String imgValue = step.getImgValue();
        String numValue = step.getNumValue();
        String textValue = step.getTextValue();
        String locationImag = step.getLocationImag();
        int isUpload = step.getIsUpload();
        if (isEmpty(operateType)) return false;
        // split("") yields one string per character. For example, "01100" gives
        // ["0","1","1","0","0"], which needs 2 satisfied checks: a non-empty judgeValue and a
        // passing image check.
        String[] checkTypes = operateType.split("");
        if (checkTypes != null && checkTypes.length > 0) {
            int checkNum = 0;
            if (checkTypes.length > 1 && checkTypes[1].equals("1") && !isEmpty(judgeValue)) checkNum += 1;
            // The image flag is met by a step with isUpload 1, whatever its local files, or by a
            // step with isUpload 0 whose images are all in ptmImageDao.
            if (checkTypes.length > 2 && checkTypes[2].equals("1") && !isEmpty(imgValue) && (isImgExist(imgValue, ptmImageDao) && isUpload == 0 || isUpload == 1))
                checkNum += 1;
            if (checkTypes.length > 3 && checkTypes[3].equals("1") && !isEmpty(textValue))
                checkNum += 1;
            if (checkTypes.length > 4 && checkTypes[4].equals("1") && !isEmpty(numValue))
                checkNum += 1;
            if (checkTypes.length > 5 && checkTypes[5].equals("1") && !isEmpty(locationImag))
                checkNum += 1;
            return checkNum == getNeedCheckNum(checkTypes);
        }
        return false;
    }


    private static int getNeedCheckNum(String[] checkTypes) {
        int checkNum = 0;
        for (String type : checkTypes) {
            // Counts every "1", including position 0 and positions past 5, which isComplete does
            // not check.
            if (type.equals("1")) checkNum++;
        }
        return checkNum;
    }

    private static boolean isEmpty(String content) {
        return content == null || content.equals("");
    }

    /**
     * 检查图片是否存在
     */
    private static boolean isImgExist(String value, PtmImageDao ptmImageDao) {
        // Returns false at the first image that ptmImageDao does not have.
        ArrayList<String> imgs = StringUtils.stringToArrayList(value, ",");
        for (String imagePath : imgs) {
            if (ptmImageDao.isImageExist(imagePath) == false) {
                return false;
            }
        }
        return true;
    }
}
