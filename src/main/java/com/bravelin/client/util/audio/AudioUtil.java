/*
 * Wraps the shared RecordManager in one lazily created instance that records WAV audio into a
 * cache folder and reports each finished take through a single AudioUtilResult callback.
 * initRecord must run before the do* methods, because it registers the listeners that keep isPause
 * and isStart in step with the recorder's reported state. doPlay starts or resumes, doPause
 * pauses, doStop finishes, and doCanle marks the take so the result listener deletes the file
 * instead of reporting it. Durations are read back from the finished file with MediaPlayer.
 */
package com.bravelin.client.util.audio;

import android.app.Application;
import android.media.MediaPlayer;

import com.bravelin.client.model.config.ServerConfig;
import com.bravelin.client.util.LogUtil;
import com.bravelin.client.util.SystemConfig;
import com.bravelin.client.util.audio.listener.RecordFftDataListener;
import com.bravelin.client.util.audio.listener.RecordResultListener;
import com.bravelin.client.util.audio.listener.RecordSoundSizeListener;
import com.bravelin.client.util.audio.listener.RecordStateListener;
import com.bravelin.client.util.audio.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class AudioUtil {


    public static final String FILE_AUDIO_UPLOAD_PATH = SystemConfig.BASE_CACHE_DIR+"/audio/";
    final RecordManager recordManager=RecordManager.getInstance();
    private static AudioUtil audioUtil;
    private   AudioUtilResult audioUtilResult=null;
    private boolean isPause=false;
    private boolean isStart=false;
    private boolean isCancle=false;

    /**
     * Reset on every doPlay, so the elapsed time passed with each sound-size reading counts from
     * the latest start or resume, not from the first start.
     */
    private long startTime=0;//记录录制开始时间


    public static AudioUtil getInstance() {
        if (audioUtil == null) {
            audioUtil = new AudioUtil();

        }
        return audioUtil;
    }
    public interface AudioUtilResult{

        void callBackResult(String filePath,String size,String time);

        void voiceSoundSize(int size,long time);
    }

    /**
     * 初始化录音
     */

    public void initRecord(Application context)
    {
        // Skips setup while a take is running or paused, so format, folder and listeners are not
        // replaced mid-recording.
        if(!isPause&&!isStart) {

            recordManager.init(context, ServerConfig.isDebugRequestUrl);
            recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
            recordManager.changeRecordDir(FILE_AUDIO_UPLOAD_PATH);
            initRecordEvent();
        }

    }

    private void initRecordEvent() {


        //录音状态监听
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {


                LogUtil.i("onStateChange %s" + state.name());
                switch (state) {
                    case PAUSE:
                        LogUtil.e("暂停中");
                        isPause=true;
                        break;
                    case IDLE:
                        isPause=false;
                        isStart=false;
                        LogUtil.e("空闲中");
                        break;
                    case RECORDING:
                        LogUtil.e("录音中");
                        isPause=false;
                        isStart=true;
                        break;
                    case STOP:
                        LogUtil.e("停止");
                        isPause=false;
                        isStart=false;
                        break;
                    case FINISH:
                        LogUtil.e("录音结束");
                        isPause=false;
                        isStart=false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
                Logger.i("onError %s", error);
            }
        });
        //记录分贝大小
        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                LogUtil.e(String.format(Locale.getDefault(),"声音大小：%s db",soundSize));
                if(audioUtilResult!=null)
                    audioUtilResult.voiceSoundSize(soundSize,System.currentTimeMillis()-startTime);
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Size is whole kilobytes by integer division: 2500 bytes / 1024 gives 2.
                LogUtil.e("录音文件： "+result.getAbsolutePath() +"--文件大小："+result.length()/1024+"kb");
                LogUtil.e("录音文件时长： "+getAudioFileVoiceTime(result.getAbsolutePath())/1000);
                // A cancelled take is deleted and the flag cleared, so the callback never sees it
                // and the next take reports normally.
                if(isCancle)  // 取消
                {
                    if(result.exists())
                    {
                        result.delete();
                    }
                    isCancle=false;
                    LogUtil.e("录音取消");
                    return;

                }
                // Size and duration are passed as strings of whole units; a 4500 ms file is
                // reported as "4" seconds.
                if(audioUtilResult!=null)
                    audioUtilResult.callBackResult(result.getAbsolutePath(),result.length()/1024 +"",""+getAudioFileVoiceTime(result.getAbsolutePath())/1000);
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {

            }
        });
    }
    public void doStop(){
        // When paused, the recording is resumed before stopping, but doPlay clears isCancle, so
        // the saved flag is put back to keep a cancel from doCanle in force.
        if(isPause)
        {
            boolean cancel=isCancle;
            doPlay();
            isCancle=cancel;
        }
        recordManager.stop();

    }

    public void doPause()
    {

        // Ignored until the state listener has seen RECORDING; isPause is set right away instead
        // of waiting for the PAUSE callback.
        if(!isStart) return;

        recordManager.pause();
        isPause=true;
    }
    public void doCanle()
    {
       // The flag must be set before stopping so the result listener, which reads it, deletes the
       // file.
       isCancle=true;
       doStop();

    }
    public void doPlay()
    {
        // Starting or resuming drops any pending cancel.
        if(isCancle) isCancle=false;

        startTime=System.currentTimeMillis();

        //如果是暂停状态
        if(isPause)
        {
            recordManager.resume();
            isPause=false;
        }else if(!isStart){
            recordManager.start();
        }


    }

    public void setAudioUtilResult(AudioUtilResult audioUtilResult) {
        this.audioUtilResult = audioUtilResult;
    }
    /**
     * 获取音频文件录制时间
     * @param filePath 音频文件绝对路径
     * @return 返回音频文件播放时间，毫秒
     */
    public  long getAudioFileVoiceTime(String filePath){
        // Stays 0 for a null or empty path, or when reading the file throws IOException.
        long voiceTime=0;
        if(filePath==null||filePath.isEmpty()) return voiceTime;
        MediaPlayer mp = new MediaPlayer();// 用于获取音频文件播放时间

        try {
            mp.setDataSource(filePath);
            mp.prepare();
            // getDuration gives milliseconds, which callers divide by 1000 for seconds.
            voiceTime=mp.getDuration();
        } catch (IOException e) {
            LogUtil.i(e.getMessage());
        }
        // These run after the catch as well, so the player is released even when prepare failed.
        mp.stop();
        mp.reset();
        mp.release();
        return voiceTime;
    }
}
