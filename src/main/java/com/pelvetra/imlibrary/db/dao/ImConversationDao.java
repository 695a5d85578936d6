/*
 * Reads and writes conversation rows in the current account's database and tells the client's
 * conversationChangeListeners after writes. The constructor takes the shared helper and its
 * conversation DAO only when ImGhomeIMClient.context is set, so that context must exist before a
 * DAO is built. Lookups match on sessionId or msgId and use the first row found. Listing runs
 * separate pinned (isTop 1) and unpinned (isTop 0) queries, each newest first and capped at 100.
 * Writes use UpdateBuilder column updates and fire the change callback with 0 for an update, 1 for
 * an add and -1 for a delete. Update events rebuild the model by reading the row back.
 */
package com.pelvetra.imlibrary.db.dao;

import android.content.Context;

import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.control.ImDatabaseHelper;
import com.pelvetra.imlibrary.model.ImConversationinfoModel;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.util.ListtenerCallBack;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

/**
 * 会话的Dao
 */
public class ImConversationDao extends ImBaseDao{
    /**
     * Stays null when no client context existed at construction.
     */
    private ImDatabaseHelper helper;
    private Dao<ImConversationTable, Integer> userDaoOpe;

    private Context context;

    public ImConversationDao(){
        // Without a context the fields stay null and every later query depends on them.
        if (ImGhomeIMClient.context == null){
            return;
        }
        helper = ImDatabaseHelper.getHelper(ImGhomeIMClient.context);
        // A failure here arrives as the helper's unchecked Android SQLException.
        userDaoOpe = helper.getDao(ImConversationTable.class);

    }

    /**
     * 增加会话Bean
     * @param bean
     * @return
     */
    public int add(final List<ImConversationTable> bean) {
        // A null or empty list returns -1 without touching the database.
        if (bean == null || bean.size()<1) {
            return -1;
        }
        // One-element arrays let the anonymous Callable set results that the code after the batch
        // reads.
        final boolean[] isUpDateChange = {false};///更新标志
        final boolean[] isAddDate = {false};///新增标志
        final ImConversationTable[] lastItem = {null};
        final ImConversationTable[] addedItem = {null};
        try{
            // Every lookup, insert and update in the loop runs inside one OrmLite batch call.
            userDaoOpe.callBatchTasks(new Callable<Object>()
            {
                @Override
                public Object call() throws Exception {

                    // A SQLException here stops the loop at the failing item and is passed on,
                    // so add returns -1.
                    try {
                        for (int i = 0; i < bean.size(); i++) {

                            // Each item is looked up by sessionId first; if the list holds the
                            // same sessionId twice, the first is created and the second goes down
                            // the update path against it.
                            ImConversationTable conversionItem = getConversionItemBySessionId(bean.get(i).getSessionId());
                            if (conversionItem == null){
                                // create returns the number of rows inserted; only 1 counts as an
                                // add.
                                int count = userDaoOpe.create(bean.get(i));
                                if (count == 1){
                                    isAddDate[0] = true;
                                    addedItem[0] = bean.get(i);
                                }
                            }else {
                                // undateDate returns 0 when the stored row is newer and
                                // nothing is written.
                                int undate = undateDate(bean.get(i),conversionItem);
                                if (undate == 1){
                                    isUpDateChange[0] = true;
                                    // The row is read again after the update, so the event
                                    // carries the new values.
                                    lastItem[0] = getConversionItemBySessionId(bean.get(i).getSessionId());
                                }
                            }

                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    return null;
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }

        // Events fire only after the whole batch has finished; an exception returns -1 earlier and
        // sends none.
        if (isUpDateChange[0]){
            if (lastItem[0] != null){
                // Type 0 reports an update, using the row as it was read back after the write.
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(lastItem[0]));
            }
        }
        if (isAddDate[0]){
            if (addedItem[0] != null){
                // The add event reports the last item that was actually created.
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 1, makeModel(addedItem[0]));
            }
        }

        // Returns 1 even when nothing was written, for example when every stored row was newer.
        return 1;
    }

    private ImConversationinfoModel makeModel(ImConversationTable table){
        ImConversationinfoModel  model = new ImConversationinfoModel ();


        model.setConversationType(table.getConversationType());
        model.setExtra(table.getExtra());

        model.setIsMute(table.getIsMute());
        model.setIsTop(table.getIsTop());


        model.setMsgType(table.getMsgType());
        model.setMsgId(table.getMsgId());
        model.setSessionId(table.getSessionId());

        model.setUpdateTime(table.getUpdateTime());
        model.setHeadImg(table.getHeadImg());
        model.setConversationName(table.getConversationName());

        return model;
    }


    //更新数据  已有记录的时间晚于新数据的时间时不更新
    public int undateDate(ImConversationTable bean,ImConversationTable lastItem) {
        // Example: stored 1000 ms and new 900 ms gives 0 with no write; new 1000 ms is not
        // earlier, so it writes. A null stored time is always overwritten.
        if(lastItem != null){
            if(lastItem.getUpdateTime()==null){}
            else if (lastItem.getUpdateTime().getTime()>bean.getUpdateTime().getTime()  ) {
                return 0;
            }
        }
        // Only msg, msgId, conversationType, msgType and updateTime are written; pin, mute, name,
        // head image and extra keep their stored values.
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            // Matches on the stored row's sessionId, which equals the incoming one because add
            // found the row by it.
            builder.setWhere(builder.where().eq("sessionId",lastItem.getSessionId()));

            builder.updateColumnValue("msg",bean.getMsg());
            builder.updateColumnValue("msgId",bean.getMsgId());
            builder.updateColumnValue("conversationType",bean.getConversationType());
            builder.updateColumnValue("msgType",bean.getMsgType());

            builder.updateColumnValue("updateTime",bean.getUpdateTime());

            // Returns the number of rows changed; add treats only 1 as a change.
            return builder.update();

        } catch (SQLException e) {
            e.printStackTrace();
            // On failure -1 is returned, and add treats that as no change.
            return -1;
        }
    }

    /**
     * 删除会话
     * @param sessionIdArray
     * @throws SQLException
     */
    public void delete(String sessionIdArray) throws SQLException {
        // Deletes every row with this sessionId, but the event fires only when exactly one row
        // went; e.g. two matching rows give count 2 and no event.
        int count = userDaoOpe.delete(getListBySessionId(sessionIdArray));
        if (count == 1){
            ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, -1, null);
        }

    }

    public void equery(String str) throws SQLException {
        userDaoOpe.queryForEq(str, ImConversationTable.class);

    }

    //根据会话ID查询
    public List<ImConversationTable> getListBySessionId(String sessionId){

        // Returns an empty list when nothing matches and null when the query fails.
        QueryBuilder<ImConversationTable, Integer> queryBuilder = userDaoOpe.queryBuilder();
        List<ImConversationTable> list = null;
        try {
            list = queryBuilder.where().eq("sessionId",sessionId).query();
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  list;
    }

    //得到 置顶会话列表
    public  List<ImConversationTable> getTopConversionList() {
        QueryBuilder<ImConversationTable, Integer> queryBuilder = userDaoOpe.queryBuilder();
        List<ImConversationTable> list = null;
        try {
            // Pinned rows only, newest updateTime first, at most 100.
            queryBuilder.where().eq("isTop", 1);
            queryBuilder.orderBy("updateTime", false);
            queryBuilder.limit((long) 100);
            list = queryBuilder.query();

        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // An empty result is reported as null, the same as a failed query.
        if (list != null && !list.isEmpty()) {
            return list;
        }

        return  null;
    }
    //获取到非置顶会话列表
    public  List<ImConversationTable> getConversionList() {
        QueryBuilder<ImConversationTable, Integer> queryBuilder = userDaoOpe.queryBuilder();
        List<ImConversationTable> list = null;
        // Ordering and the limit of 100 are set on the builder before the where clause and still
        // apply to the query.
        queryBuilder.orderBy("updateTime", false);
        queryBuilder.limit((long) 100);

        Where<ImConversationTable, Integer> where = queryBuilder.where();
        try {
            // Unpinned rows only; a row whose isTop is neither 0 nor 1 appears in neither list.
            list = where.eq("isTop", 0).query();
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (list != null && !list.isEmpty()) {
            return list;
        }

        return  null;

    }

    //获取到全部会话列表
    public  List<ImConversationTable> getAllConversationList( ) {
        // Pinned rows come first, then unpinned ones, so the list holds at most 200 rows and is
        // never null.
        List<ImConversationTable> allList = new ArrayList<>();
        List<ImConversationTable> tops = getTopConversionList();
        List<ImConversationTable> unTops = getConversionList();
        if (tops != null){
            allList.addAll(tops);
        }
        if (unTops != null){
            allList.addAll(unTops);
        }
        return  allList;


    }

    //根据会话id获取单个会话
    public ImConversationTable getConversionItemBySessionId(String sessionId){
        QueryBuilder<ImConversationTable, Integer> queryBuilder = userDaoOpe.queryBuilder();
        try {
            // When several rows share the sessionId, the first one returned is used.
            List<ImConversationTable> list = queryBuilder.where().eq("sessionId", sessionId).query();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  null;
    }

    //根据消息id获取单个会话
    public ImConversationTable getConversionItemByMsgId(String msgId){
        QueryBuilder<ImConversationTable, Integer> queryBuilder = userDaoOpe.queryBuilder();
        try {
            // Same as the sessionId lookup but keyed on the last message id.
            List<ImConversationTable> list = queryBuilder.where().eq("msgId", msgId).query();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  null;
    }

    //根据会话id更新 消息内容、消息id、消息类型和时间
    public int upDateContentMessageContentBySessId(String sessionId,String mesuageContent,String msgId,int msgType,Date sessionTime) {
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            // Unlike undateDate, no time check is made, so an older sessionTime overwrites a newer
            // one.
            builder.setWhere(builder.where().eq("sessionId",sessionId));
            builder.updateColumnValue("msgId",msgId);
            builder.updateColumnValue("msgType",msgType);
            builder.updateColumnValue("msg",mesuageContent);
            builder.updateColumnValue("updateTime",sessionTime);

            // Every matching row is written, but 1 and an event come back only when exactly one
            // row changed; zero matches gives -1.
            if (builder.update() == 1){
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(getConversionItemBySessionId(sessionId)));
                return 1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    //置顶就设置  1   不置顶就是 0
    public int upDateContentTop(String sessionId,int isTop) {
        // Writes only the isTop column; the row then moves between the pinned and unpinned lists.
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            builder.setWhere(builder.where().eq("sessionId",sessionId));
            builder.updateColumnValue("isTop",isTop);
            if (builder.update() == 1){
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(getConversionItemBySessionId(sessionId)));
                return 1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;

    }


    //   修改会话免打扰状态
    // 规则修改某个会话的  免打扰状态    不免打扰  ->免打扰  免打扰   -> 不免打扰
    //免打扰状态(0: 不免打扰 1: 免打扰)
    public int upDateContentisMute(String sessionId,int isMute) {
        //免打扰状态(0: 不免打扰 1: 免打扰)
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            // Writes only isMute; success and the event again need exactly one matching row.
            builder.setWhere(builder.where().eq("sessionId",sessionId));
            builder.updateColumnValue("isMute",isMute);
            if (builder.update() == 1){
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(getConversionItemBySessionId(sessionId)));
                return 1;
            }
            }
        catch (SQLException e) {e.printStackTrace();}

        return -1;
    }


    //更新 mesuageContent 消息内容   //根据消息id & sessionTime 时间
    public int upDateContentMessageContentByMsgId(String msgId,int msgType,String mesuageContent,Date sessionTime) {
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            // Matches on msgId, so only a conversation whose last message has this id is changed.
            builder.setWhere(builder.where().eq("msgId",msgId));
            builder.updateColumnValue("msg",mesuageContent);
            // A null sessionTime leaves the stored updateTime, and with it the list position,
            // unchanged.
            if (sessionTime != null){
                builder.updateColumnValue("updateTime",sessionTime);
            }
            builder.updateColumnValue("msgType",msgType);
            if (builder.update() == 1){
                // The row is read back by msgId so the event carries the new message text and
                // type.
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(getConversionItemByMsgId(msgId)));
                return 1;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
    //置顶会话 upDateIsTop
    public int upDateIsTop(String sessionId,int isTop) {

        // Writes the same isTop column with the same single-row rule as upDateContentTop.
        UpdateBuilder<ImConversationTable, Integer> builder = userDaoOpe.updateBuilder();
        try {
            builder.setWhere(builder.where().eq("sessionId",sessionId));
            builder.updateColumnValue("isTop",isTop);

            if (builder.update() == 1){
                ListtenerCallBack.conversationChangeCallBack(ImGhomeIMClient.Instant().conversationChangeListeners, 0, makeModel(getConversionItemBySessionId(sessionId)));
                return 1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;

    }

}
