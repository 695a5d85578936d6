/*
 * Gives each property name a fixed int id so code can name a property by number instead of by
 * string. The class holds only constants, with no methods or state. Ids run from 0 to 55 with no
 * gaps, names in alphabetical order, so no two names share a value.
 */
package cn.aldevia.ipc.player.second;

/**
 * Every field is a static final int, so its value is a compile-time constant copied into the code
 * that reads it. If a number here changes, that code keeps the old value until it is compiled
 * again.
 */
public class BR {
    /**
     * _all takes 0, apart from the named properties, which each get 1 or more.
     */
    public static final int _all = 0;
    public static final int areaName = 1;
    public static final int buttonEnable = 2;
    public static final int classifySpace = 3;
    public static final int contentTitle = 4;
    public static final int device = 5;
    public static final int deviceInfo = 6;
    public static final int employee = 7;
    public static final int energyTask = 8;
    public static final int history = 9;
    public static final int imageCount = 10;
    public static final int iotDevice = 11;
    public static final int isApproved = 12;
    public static final int isBackGone = 13;
    public static final int isCompletion = 14;
    public static final int isDevice = 15;
    public static final int isEdit = 16;
    public static final int isError = 17;
    public static final int isFavorite = 18;
    public static final int isHistory = 19;
    public static final int isHistoryEmpty = 20;
    public static final int isLoading = 21;
    public static final int isManager = 22;
    public static final int isPause = 23;
    public static final int isPlaying = 24;
    public static final int isPmApproval = 25;
    public static final int isSelect = 26;
    public static final int isSelectedAll = 27;
    public static final int isShowControl = 28;
    public static final int isShowSign = 29;
    public static final int isShowTips = 30;
    public static final int isStatus = 31;
    public static final int isYunControl = 32;
    public static final int item = 33;
    public static final int ledgerDevice = 34;
    public static final int ledgerDeviceInfo = 35;
    public static final int listSize = 36;
    public static final int mIsDownloading = 37;
    public static final int name = 38;
    public static final int pickTitle = 39;
    public static final int progress = 40;
    public static final int projectName = 41;
    public static final int ptzControlEnabled = 42;
    public static final int questionInfo = 43;
    public static final int scrapDevice = 44;
    public static final int selectedCount = 45;
    public static final int showControl = 46;
    public static final int showMore = 47;
    public static final int showSeek = 48;
    public static final int showSelectTime = 49;
    public static final int speed = 50;
    public static final int staff = 51;
    public static final int state = 52;
    public static final int taskEntity = 53;
    public static final int text = 54;
    /**
     * title is last in alphabetical order and so holds the largest id, 55, giving 56 constants in
     * all.
     */
    public static final int title = 55;
}
