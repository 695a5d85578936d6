package com.pelvetra.imlibrary.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetra.imlibrary.db.ImConversationTable;
import com.pelvetra.imlibrary.db.ImMessageTable;
import com.pelvetra.imlibrary.db.control.ImDatabaseHelper;
import com.pelvetra.imlibrary.model.ImMessageInfoModel;
import com.pelvetra.imlibrary.request.ImDbRequest;
import com.pelvetra.imlibrary.service.ImGhomeIMClient;
import com.pelvetra.imlibrary.util.ListtenerCallBack;
import com.pelreren.im.model.SessionTypeEnum;
import com.httplibrary.unit.ImLogUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

public class ImMessageDao extends ImBaseDao {

    private Dao<ImMessageTable, Integer> userDaoOpe;
    private ImDatabaseHelper helper;
    private Context context;

    /**
     * Without a client context the Dao stays null, and every later call fails with
     * NullPointerException.
     */
    public ImMessageDao() {
        if (ImGhomeIMClient.context == null) {
            return;
        }
        helper = ImDatabaseHelper.getHelper(ImGhomeIMClient.context);
        userDaoOpe = helper.getDao(ImMessageTable.class);

    }

    /**
     * Runs in a single ORMLite batch. A messageId already stored is merged through undateMessage,
     * and a new one is inserted. The inner catch stops the loop at the first SQLException but lets
     * the batch finish, so the callbacks below still fire for the whole input list. Only an
     * exception escaping the batch, such as a null list failing on size(), returns -1.
     */
    public int addMessageToBaseData(final List<ImMessageTable> imMessageTable) {
        try {
            userDaoOpe.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    try {
                        for (int i = 0; i < imMessageTable.size(); i++) {
                            ImMessageTable item = getItemByMessageId(imMessageTable.get(i).getMessageId());
                            if (item != null) {
                                undateMessage(imMessageTable.get(i), item);
                            } else {

                                userDaoOpe.create(imMessageTable.get(i));

                            }

                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        //回执
        unReadStatusCallBack(makeMessageList(imMessageTable));

        //消息显示回调
        ListtenerCallBack.receiverShowCallBack(ImGhomeIMClient.Instant().receiverShowMessageListeners, makeMessageModel(imMessageTable));


        return 1;

    }

    /**
     * Returns null rather than an empty list for null or empty input, so the receipt callback can
     * receive null.
     */
    private List<String> makeMessageList(List<ImMessageTable> messageTables) {
        List<String> strings = new ArrayList<>();
        if (messageTables != null && !messageTables.isEmpty()) {
            for (int i = 0; i < messageTables.size(); i++) {
                strings.add(messageTables.get(i).getMessageId());
            }
        } else {
            return null;
        }
        return strings;
    }

    /**
     * Returns null for null or empty input, so the display callback can receive null. Copies only
     * the listed fields onto the model.
     */
    private List<ImMessageInfoModel> makeMessageModel(List<ImMessageTable> messageTables) {
        if (messageTables == null || messageTables.size() < 1) {
            return null;
        } else {
            List<ImMessageInfoModel> list = new ArrayList<>();
            for (int i = 0; i < messageTables.size(); i++) {
                ImMessageInfoModel model = new ImMessageInfoModel();
                model.setMessageType(messageTables.get(i).getMessageType());
                model.setMessageContent(messageTables.get(i).getMessageContent());
                model.setExtra(messageTables.get(i).getExtra());
                model.setFromUserId(messageTables.get(i).getFromUserId());

                model.setMessageId(messageTables.get(i).getMessageId());
                model.setReadStatus(messageTables.get(i).getReadStatus());

                model.setUpdateTime(messageTables.get(i).getUpdateTime());
                model.setStatus(messageTables.get(i).getStatus());
                model.setSessionId(messageTables.get(i).getSessionId());
                model.setChatType(messageTables.get(i).getChatType());
                list.add(model);
            }

            return list;
        }
    }

    //撤回更新
    public int undateRecall(ImMessageTable imMessageTable) throws SQLException {
        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                .updateBuilder();
        updateBuilder.updateColumnValue("messageContent", imMessageTable.getMessageContent());

        if (imMessageTable.getUpdateTime() != null) {
            updateBuilder.updateColumnValue("updateTime", imMessageTable.getUpdateTime());
        }
        updateBuilder.updateColumnValue("fromUserId", imMessageTable.getFromUserId());
        updateBuilder.updateColumnValue("messageType", imMessageTable.getMessageType());
        updateBuilder.updateColumnValue("readStatus", imMessageTable.getReadStatus());
        updateBuilder.setWhere(updateBuilder.where().eq("messageId", imMessageTable.getMessageId()));
        return updateBuilder.update();
    }

    //更新消息
    public int undate(ImMessageTable imMessageTable) throws SQLException {
        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                .updateBuilder();
        updateBuilder.updateColumnValue("status", imMessageTable.getStatus());
        updateBuilder.updateColumnValue("updateTime", imMessageTable.getUpdateTime());
        updateBuilder.setWhere(updateBuilder.where().eq("messageId", imMessageTable.getMessageId()));
        return updateBuilder.update();
    }

    //更新消息内容和时间
    public int undateContent(ImMessageTable imMessageTable) {
        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                .updateBuilder();
        try {
            updateBuilder.updateColumnValue("messageContent", imMessageTable.getMessageContent());
            updateBuilder.updateColumnValue("updateTime", imMessageTable.getUpdateTime());
            updateBuilder.setWhere(updateBuilder.where().eq("messageId", imMessageTable.getMessageId()));
            updateBuilder.update();
        } catch (Exception e) {
            return -1;
        }
        return 1;
    }

    /**
     * Merges an incoming copy into the stored row with the same messageId. status and readStatus
     * are written only when the incoming value is 1, so a 0 never resets a value that is already
     * 1. updateTime is kept when the incoming value is null. Failures are printed, not thrown.
     */
    public void undateMessage(ImMessageTable updataInfo, ImMessageTable originInfo) {
        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                .updateBuilder();
        try {
            updateBuilder.setWhere(updateBuilder.where().eq("messageId", originInfo.getMessageId()));
            //更新状态，阅读状态，时间
            if (updataInfo.getStatus() == 1) {
                updateBuilder.updateColumnValue("status", updataInfo.getStatus());
            }
            if (updataInfo.getReadStatus() == 1) {
                updateBuilder.updateColumnValue("readStatus", updataInfo.getReadStatus());
            }

            if (updataInfo.getUpdateTime() != null) {
                updateBuilder.updateColumnValue("updateTime", updataInfo.getUpdateTime());
            }


            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //更新消息阅读状态
    public int undateReadStatusMessage(final List<String> msgId, final int readStatus) {
        if (msgId == null || msgId.isEmpty()) {
            return -1;
        }
        try {
            userDaoOpe.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    try {
                        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                                .updateBuilder();

                        // The same builder is reused for every id. setWhere replaces the previous
                        // condition on each pass, so each update touches only that one messageId.
                        for (int i = 0; i < msgId.size(); i++) {
                            updateBuilder.setWhere(updateBuilder.where().eq("messageId", msgId.get(i)));
                            updateBuilder.updateColumnValue("readStatus", readStatus);
                            updateBuilder.update();
                        }

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        unReadStatusCallBack(msgId);
        return 1;
    }

    /**
     * Without sessionId, any chatType other than 1, 2 or 3 sets no condition, so readStatus is
     * written to every row in the table. Type 1 matches messages from sessionId to the current
     * rongId, type 2 matches the group sessionId, and type 3 matches any message from sessionId.
     */
    public int setKeyReadStatusMessage(final String sessionId, final int chatType, final int readStatus) {
        if (sessionId == null) {
            return -1;
        }
        try {
            userDaoOpe.callBatchTasks(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    try {
                        UpdateBuilder<ImMessageTable, Integer> updateBuilder = userDaoOpe
                                .updateBuilder();

                        if (chatType == 1) {
                            updateBuilder.setWhere(updateBuilder.where().eq("fromUserId", sessionId).and().eq("sessionId", ImGhomeIMClient.Instant().rongId));
                        } else if (chatType == 2) {
                            updateBuilder.setWhere(updateBuilder.where().eq("sessionId", sessionId));
                        } else if (chatType == 3) {
                            updateBuilder.setWhere(updateBuilder.where().eq("fromUserId", sessionId));
                        }
                        updateBuilder.updateColumnValue("readStatus", readStatus);
                        updateBuilder.update();

                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // An empty id list is passed because the changed rows are selected by session, not by id.
        // The unread total is still recomputed from the table.
        unReadStatusCallBack(new ArrayList<String>());
        return 1;
    }

    /**
     * The badge total is re-read from the database on every call, not adjusted by delta. ids names
     * the messages that changed and may be null or empty.
     */
    private void unReadStatusCallBack(List<String> ids) {
        //获取所有的消息未读条数
        int unReadNum = getAllUnReadNumber();
        //未读角标数回调
        ListtenerCallBack.unReadNumberCallBack(ImGhomeIMClient.Instant().unReadNumberChangeListeners, unReadNum, ids);
    }


    //消息列表
    public List<ImMessageTable> getListBySessionId(String sessionId, int chatType, long StartPosition, long number) {
        List<ImMessageTable> messageTables = null;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {
            Where<ImMessageTable, Integer> where = query.orderBy("updateTime", false).offset(StartPosition).limit(number).where();

            if (chatType == 2) {
//            查询出该会话的所有消息（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）

                messageTables = where.or(where.eq("sessionId", sessionId), where.eq("fromUserId", (sessionId))).query();
            } else {
//            查询出所有本人发出和接收的（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）
                messageTables = where.or(where.eq("sessionId", sessionId).and().eq("fromUserId", ImGhomeIMClient.Instant().rongId),
                        where.eq("fromUserId", sessionId).and().eq("sessionId", ImGhomeIMClient.Instant().rongId)).query();
            }

        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messageTables;
    }


    /**
     * Same filters as getListBySessionId, limited to the single newest row, so the result has at
     * most one element. Returns null on error.
     */
    public List<ImMessageTable> getListBySessionIdLast(String sessionId, int chatType) {
        List<ImMessageTable> messageTables = null;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {
            Where<ImMessageTable, Integer> where = query.orderBy("updateTime", false).limit(1L).where();

            if (chatType == 2) {
//            查询出该会话的所有消息（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）

                messageTables = where.or(where.eq("sessionId", sessionId), where.eq("fromUserId", (sessionId))).query();
            } else {
//            查询出所有本人发出和接收的（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）
                messageTables = where.or(where.eq("sessionId", sessionId).and().eq("fromUserId", ImGhomeIMClient.Instant().rongId),
                        where.eq("fromUserId", sessionId).and().eq("sessionId", ImGhomeIMClient.Instant().rongId)).query();
            }

        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messageTables;
    }

    //消息搜索
    public List<ImMessageTable> getListByKey(String Key, int messageType) {
        List<ImMessageTable> messageTables = null;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {
            Where<ImMessageTable, Integer> where = query.orderBy("updateTime", false).where();
            // An empty or null key returns every message of that type, newest first.
            if (TextUtils.isEmpty(Key)) {
                messageTables = where.eq("messageType", messageType).query();
            } else {
                // Key is inserted into LIKE patterns unescaped, so any % or _ it contains acts as
                // a wildcard. The OR group is combined by AND with the messageType match.
                messageTables = where.or(where.like("messageContent", "%" + Key + "%"), where.like("messageContent", "%" + Key),
                        where.like("messageContent", Key + "%")).and().eq("messageType", messageType).query();
            }

        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return messageTables;
    }


    /**
     * Returns the first row when several share the messageId. Returns null when there is no row or
     * the query throws.
     */
    public ImMessageTable getItemByMessageId(String MessageId) {

        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe
                .queryBuilder();
        /**
         * 输入查询条件
         */
        try {
            List<ImMessageTable> users = query.where().eq("messageId", MessageId).query();
            if (users != null && !users.isEmpty() && users.size() > 0) {
                return users.get(0);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //会话未读条数
    public int getItemMessageReadedNumber(String sessionId, int chatType) {
        int count = 0;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {
            Where<ImMessageTable, Integer> where = query.where();


            List<ImMessageTable> messageTables = null;
            if (chatType == 2) {
//            查询出该会话所有未阅读的（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）
                messageTables = where.or(where.eq("sessionId", sessionId), where.eq("fromUserId", (sessionId)))
                        .and()
                        .eq("readStatus", 0).query();
            } else {
//            查询出所有本人发出的接收的未阅读（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）
                messageTables = where.or(where.eq("sessionId", sessionId).and().eq("fromUserId", ImGhomeIMClient.Instant().rongId),
                        where.eq("fromUserId", sessionId).and().eq("sessionId", ImGhomeIMClient.Instant().rongId))
                        .and()
                        .eq("readStatus", 0).query();
            }

            if (messageTables == null || messageTables.isEmpty()) {
                ImLogUtil.e("---------------------------" + 0);
            } else {
                ImLogUtil.e("---------------------------" + messageTables.size());
                count = messageTables.size();
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns how many of the unread rows count toward the badge. A row involving neither a group
     * chat nor the current rongId is always dropped. Any other row is dropped once for each muted
     * conversation whose sessionId equals its fromUserId or sessionId. Example: 5 unread rows, 1
     * unrelated to the current user and 1 in a muted conversation, gives 5 - 2 = 3.
     */
    private int getMuteList(List<ImMessageTable> messageTables) {
        int num = 0;
        List<ImConversationTable> imConversationTables = ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).getAllConversationList();
        for (ImMessageTable imMessageTable : messageTables) {
            boolean isRemove = false;
            if (imMessageTable.getChatType() == SessionTypeEnum.Group.getValue()
                    || TextUtils.equals(imMessageTable.getFromUserId(), ImGhomeIMClient.Instant().rongId)
                    || TextUtils.equals(imMessageTable.getSessionId(), ImGhomeIMClient.Instant().rongId)) {
                isRemove = true;
            }
            if (isRemove) {
                for (ImConversationTable conversation : imConversationTables) {
                    if (conversation.getIsMute() == 1
                            && (TextUtils.equals(imMessageTable.getFromUserId(), conversation.getSessionId())
                            || TextUtils.equals(imMessageTable.getSessionId(), conversation.getSessionId()))) {
                        num++;
                    }
                }
            } else {
                num++;
            }
        }

        return messageTables.size() - num;

    }

    /**
     * 获取所有未读
     */
    public int getAllUnReadNumber() {
        int count = 0;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {

            List<ImMessageTable> messageTables = query.where()
                    .eq("readStatus", 0).query();

            if (messageTables == null || messageTables.isEmpty()) {
                ImLogUtil.e("---------------------------" + 0);
                return 0;
            } else {
                ImLogUtil.e("---------------------------" + messageTables.size());
                count = getMuteList(messageTables);
            }
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Uses the same session matching as getListBySessionId. The conditions are attached to
     * deleteBuilder through where, so the result of prepare() is not needed. Returns -1 if the
     * delete throws, or else the number of rows removed.
     */
    public int clearSessionChatList(String sessionId, int chatType) {
        int count = -1;
        DeleteBuilder<ImMessageTable, Integer> deleteBuilder = userDaoOpe
                .deleteBuilder();

        try {
            Where<ImMessageTable, Integer> where = deleteBuilder.where();

            if (chatType == 2) {
//            删除该会话的所有消息（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）

                where.or(where.eq("sessionId", sessionId), where.eq("fromUserId", (sessionId))).prepare();
            } else {
//            删除所有本人发出和接收的（fromUserId  字段为发起者id  sessionId 字段为 接收者id ）
                where.or(where.eq("sessionId", sessionId).and().
                                eq("fromUserId", ImGhomeIMClient.Instant().rongId),
                        where.eq("fromUserId", sessionId).and().eq("sessionId", ImGhomeIMClient.Instant().rongId)).prepare();
            }


            count = deleteBuilder.delete();


        } catch (android.database.SQLException e) {
            e.printStackTrace();

        } catch (SQLException e) {
            e.printStackTrace();

        }

        return count;


    }

    /**
     * Status 0 and -1 both count as not yet sent. Returns null if the query throws.
     */
    public List<ImMessageTable> getAllUnSendMessage() {
        List<ImMessageTable> messageTables = null;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        try {
            Where<ImMessageTable, Integer> where = query.where();
            messageTables = where.or(where.eq("status", 0), where.eq("status", -1)).query();
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messageTables;
    }

    /**
     * Looks only at messages received by the current rongId, newest by updateTime. Up to 10 rows
     * are fetched but only the first is returned, or null when there are none.
     */
    public ImMessageTable getLastReciveMessage() {
        List<ImMessageTable> messageTables = null;
        QueryBuilder<ImMessageTable, Integer> query = userDaoOpe.queryBuilder();
        query.orderBy("updateTime", false);
        query.limit(10L);
        Where<ImMessageTable, Integer> where = query.where();
        try {
            messageTables = where.eq("sessionId", ImGhomeIMClient.Instant().rongId).query();
        } catch (android.database.SQLException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (messageTables == null || messageTables.isEmpty()) {
            return null;
        } else {
            return messageTables.get(0);
        }
    }


    /**
     * After a successful delete, the conversation preview is refreshed from the newest remaining
     * message. When none remain, the preview is cleared with empty content, an empty id, type -1
     * and a null time. Returns -1 when nothing was deleted.
     */
    public int delete(String sessionId, int chatType, String msgId) throws SQLException {
        ImMessageTable imMessageTable = getItemByMessageId(msgId);
        int count = userDaoOpe.delete(imMessageTable);

        if (count > 0) {
            List<ImMessageTable> listTable = ImMessageDao.this.getListBySessionIdLast(sessionId, chatType);
            if (listTable != null && listTable.size() > 0) {
                ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).upDateContentMessageContentBySessId(sessionId, listTable.get(listTable.size() - 1).getMessageContent(),
                        listTable.get(listTable.size() - 1).getMessageId(), listTable.get(listTable.size() - 1).getMessageType(), listTable.get(listTable.size() - 1).getUpdateTime());
            } else {
                ImGhomeIMClient.Instant().getService(ImDbRequest.class).getDao(ImConversationDao.class).upDateContentMessageContentBySessId(sessionId,"","",-1,null);
            }
            return 1;
        } else {
            return -1;
        }
    }
}
