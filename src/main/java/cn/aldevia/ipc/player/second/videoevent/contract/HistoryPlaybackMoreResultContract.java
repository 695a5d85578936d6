/*
 * Launches a caller-built Intent as is and turns the Intent that comes back into a
 * HistoryPlaybackMoreResult carrying a page offset and a video part.
 */
package cn.aldevia.ipc.player.second.videoevent.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

import cn.aldevia.ipc.player.second.videoevent.contract.result.HistoryPlaybackMoreResult;

/**
 * @description 接收历史播放更多返回结果
 */
public class HistoryPlaybackMoreResultContract extends ActivityResultContract<Intent, HistoryPlaybackMoreResult> {
    @Override
    public HistoryPlaybackMoreResult parseResult(int resultCode, Intent intent) {
        // The result code is ignored, so a cancelled reply still yields an object; with a null
        // intent it keeps offset 0 and a null video part.
        HistoryPlaybackMoreResult historyPlaybackMoreResult = new HistoryPlaybackMoreResult();
        if (intent != null) {
            historyPlaybackMoreResult.setOffset(intent.getIntExtra("pageOffset", 0));
            historyPlaybackMoreResult.setVideoPart(intent.getParcelableExtra("videoPart"));
        }
        return historyPlaybackMoreResult;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        // The caller must already have set the target and extras on the Intent, because nothing is
        // added here.
        return input;
    }
}
