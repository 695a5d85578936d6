package cn.aldevia.ipc.player.second.imagedoodle.core;

/**
 * 操作模式
 */
public enum IMGMode {
    //无
	NONE,
    //涂鸦
	DOODLE,
    //马赛克
	MOSAIC
}
