/*
 * Opens the housekeeper board against the stub server's figures and checks what it shows. The
 * first test reads the four figure views and checks that ScreenSteps.unlaid finds nothing on the
 * screen. It then calls the private reply handler with an empty success and opens the ranking
 * screen from the rank row. The second test starts from a board row with haveGrid false. It
 * replays a board reply, which clears and re-requests the ranking, and then scrolls the half-laid
 * list.
 */
package com.bravelin.client.ui.housekeeperboard;

import static com.bravelin.client.ScreenSteps.click;
import static com.bravelin.client.ScreenSteps.next;
import static com.bravelin.client.ScreenSteps.open;
import static com.bravelin.client.ScreenSteps.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelin.client.ScreenSteps;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.ui.housekeeperboard.model.Top50Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The board shows the project's house and work-order figures; its rank row opens the full ranking. */
@RunWith(RobolectricTestRunner.class)
public class HouseKeeperBoardTest extends ScreenSteps.LoggedIn {
    @Test
    public void boardFiguresAndRanking() throws Exception {
        HouseKeeperBoardActivity board = (HouseKeeperBoardActivity) open(new Intent(RuntimeEnvironment.getApplication(), HouseKeeperBoardActivity.class));
        // Empties the started-intent queue so the later next(board, ...) finds the ranking screen.
        while (shadowOf(board).getNextStartedActivity() != null) { // the main screen the login started
        }
        // Each value comes from the stub's board figures, with the rate shown as a percentage and
        // the count with its unit appended.
        assertEquals("8", board.tvRoomNum.getText().toString());
        assertEquals("1", board.tvUserRoomNum.getText().toString());
        assertEquals("98%", board.tvOrderReceiveRate.getText().toString());
        assertEquals("3次", board.tvCount.getText().toString());
        assertEquals(java.util.Collections.emptyList(), ScreenSteps.unlaid(board.getWindow().getDecorView()));
        Top50Result noFigures = new Top50Result(); // a success that carries no result keeps the figures shown
        noFigures.setCode(HttpCodes.SUCCESS);
        // The reply handler is not public, so reflection makes it callable with a hand-built
        // Top50Result.
        java.lang.reflect.Method reply = HouseKeeperBoardActivity.class.getDeclaredMethod("initDetailMsgResult", Top50Result.class);
        reply.setAccessible(true);
        reply.invoke(board, noFigures);
        // The earlier count still shows after a success whose result is null.
        assertEquals("3次", board.tvCount.getText().toString());

        click(board, "rl_rank");
        Activity ranking = next(board, RankListActivity.class);
        assertEquals(2, ((RecyclerView) view(ranking, "rvRank")).getAdapter().getItemCount());
        assertEquals("张三   96分", ((RankListActivity) ranking).tvNameScore.getText().toString());
    }

    @Test
    public void boardWithoutGridRefetchesTheRanking() throws Exception {
        // Changes the stub's P001 board row before the screen opens, so the first load already
        // takes the no-grid path.
        stub.store().find("boardFigures", "projectCode", "P001").addProperty("haveGrid", false);
        HouseKeeperBoardActivity board = (HouseKeeperBoardActivity) open(new Intent(RuntimeEnvironment.getApplication(), HouseKeeperBoardActivity.class));
        // The no-grid board has already filled the ranking with the stub's two entries.
        assertEquals(2, board.rvRank.getAdapter().getItemCount());
        board.rvRank.measure(0, 0);
        // A 50-pixel-high layout binds only part of the two-row list, so the scroll below has rows
        // left to bring in.
        board.rvRank.layout(0, 0, 1080, 50); // one row shows
        Top50Result noGrid = new Top50Result(); // the board again: the ranking is cleared and asked for anew
        noGrid.setCode(HttpCodes.SUCCESS);
        noGrid.setResult(new Top50Result.ResultBean());
        java.lang.reflect.Method reply = HouseKeeperBoardActivity.class.getDeclaredMethod("initDetailMsgResult", Top50Result.class);
        reply.setAccessible(true);
        reply.invoke(board, noGrid);
        // The test has no assertion after this line and passes as long as scrolling the cleared,
        // pending list throws nothing.
        board.rvRank.scrollBy(0, 200); // the user scrolls before the ranking's reply
    }
}
