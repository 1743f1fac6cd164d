/*
 * Wraps LitePal storage for the signed-in user, the message list, search history, music rows and
 * two chat histories (peer-to-peer and customer service), mostly behind static methods. The cached
 * PersonalDB in sPersonalDB is loaded by init, set by addPerson and cleared by delete. Its uid is
 * the me_uid that scopes most queries and every chat or message row written, so init or addPerson
 * must run before any chat or message method. Server batches arrive through the saveOrUpdate
 * methods and single live messages through the savep2pChat methods, and the paging methods read
 * rows back in chat_id order. Peer-to-peer conversations are keyed by a p2p_id built from both
 * uids, smaller first.
 */
package com.brarifen.user.dbmodel;

import android.text.TextUtils;

import com.brarifen.user.bean.nomal.Personal;
import com.brarifen.user.bean.util.WSChatBean;

import java.util.List;

import org.litepal.LitePal;

public class DBManager {

    /**
     * Lazily created single instance, needed only for the instance methods getmyPerson,
     * getMusicList and saveMusicDB; all other state is static.
     */
    private static DBManager mInstance;

    /**
     * Current user shared by every method below; it stays null until init finds a row or addPerson
     * saves one, and any method that reads its uid while it is null throws NullPointerException.
     */
    private static PersonalDB sPersonalDB;

    private DBManager(){

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static DBManager getInstance(){
        if (mInstance == null){
            synchronized (DBManager.class){
                if (mInstance == null){
                    mInstance = new DBManager();
                }
            }
        }
        return mInstance;
    }

    public static void init(){
        // findLast returns the most recently inserted PersonalDB row, or null when the table is
        // empty, so after a logout via delete this leaves the cache null.
        sPersonalDB = LitePal.findLast(PersonalDB.class);
    }


    public static PersonalDB getPerson(){
        return sPersonalDB;
    }

    public PersonalDB getmyPerson(){
        return sPersonalDB;
    }
    /**
     * Clears both the table and the cache together, so a later init cannot bring back the removed
     * user.
     */
    public static void delete(){
        LitePal.deleteAll(PersonalDB.class);
        sPersonalDB = null;
    }

    /**
     * Synchronized on the singleton, so two callers of this method never read the music table at
     * the same time.
     */
    public synchronized List<MusicDB> getMusicList(){
        return LitePal.findAll(MusicDB.class);
    }

    public void saveMusicDB(List<MusicDB> datas){
        LitePal.saveAll(datas);
    }



    /*
         * 添加用户信息
         */
    public static void addPerson(Personal person) {
        // Copies the fields of the incoming Personal into a new entity rather than saving Personal
        // itself, since only PersonalDB is a LitePal model here.
        PersonalDB personDB = new PersonalDB();
        personDB.setToken(person.getToken());
        personDB.setUstatus(person.getUstatus());
        personDB.setAppId(person.getAppId());
        personDB.setConstellation(person.getConstellation());
        personDB.setUid(person.getUid());
        personDB.setNickname(person.getNickname());
        personDB.setUsercode(person.getUsercode());
        personDB.setBalance(person.getBalance());
        personDB.setPhone(person.getPhone());
        personDB.setAgeBracket(person.getAgeBracket());
        personDB.setUtype(person.getUtype());
        personDB.setGender(person.getGender());
        personDB.setSignature(person.getSignature());
        personDB.setAvatar(person.getAvatar());
        // The cache is replaced only when the insert succeeds; on failure sPersonalDB keeps the
        // previous user, or null.
        if (personDB.save()){
            sPersonalDB = personDB;
        }
    }


    public static void P_UpdatePhone(String phone) {
        // Updates the stored user's own row (and the cached sPersonalDB with it).
        PersonalDB personDB = sPersonalDB;
        personDB.setPhone(phone);
        personDB.save();
    }

    public static void P_UpdateToken(String token) {
        // Same shared object as the cache, and it was already saved, so save() rewrites that row
        // rather than inserting a new one.
        PersonalDB personDB = sPersonalDB;
        personDB.setToken(token);
        personDB.save();

    }

    /*
     * 保存最新消息信息 增量更新
     *
     */
    public static void saveOrUpdateMsgDB(List<XMMsgDB> resultMsg ){
        // Each incoming item is copied into a fresh entity stamped with the current user's uid
        // before it is written.
        for (int i = 0; i < resultMsg.size(); i++) {
            XMMsgDB xmMsgDB = new XMMsgDB();
            xmMsgDB.setMsgId(resultMsg.get(i).getMsgId());
            xmMsgDB.setContent(resultMsg.get(i).getContent());
            xmMsgDB.setAvatar(resultMsg.get(i).getAvatar());
            xmMsgDB.setChatTime(resultMsg.get(i).getChatTime());
            xmMsgDB.setChatType(resultMsg.get(i).getChatType());
            xmMsgDB.setMsgObjId(resultMsg.get(i).getMsgObjId());
            xmMsgDB.setNickname(resultMsg.get(i).getNickname());
            xmMsgDB.setMe_uid(sPersonalDB.getUid());
            xmMsgDB.setIsAssistant(resultMsg.get(i).getIsAssistant());
            xmMsgDB.setUnreadNum(resultMsg.get(i).getUnreadNum());
            //本地有就更新,没有就存储
            xmMsgDB.saveOrUpdate("msgObjId = ?  and  me_uid = ?", String.valueOf(resultMsg.get(i).getMsgObjId()) , sPersonalDB.getUid());

        }
    }

    /**
     * 获取最大时间
     * @return
     */
    public static int M_getMaxTime() {

        // Takes the largest chatTime among only the current user's message-list rows.
        return LitePal.where("me_uid =?",sPersonalDB.getUid()).max(XMMsgDB.class,"chatTime",int.class);
    }

    /**
     * 获取聊天列表
     * @param limit
     * @param skip
     * @return
     */
    public static List<XMMsgDB> M_getNextPage(int limit, int skip) {
        try {
            // Newest conversations first; skip rows are passed over, so skip 20 with limit 20
            // gives the 21st to 40th most recent.
            List<XMMsgDB> xmMsgDBS = LitePal.where("me_uid = ?" ,sPersonalDB.getUid())
                    .order("chatTime desc")
                    .limit(limit)
                    .offset(skip)
                    .find(XMMsgDB.class);
            return xmMsgDBS;
        }catch (Exception e){
            // Any failure during the query is turned into a null result, so callers must handle
            // null as well as an empty list.
            return null;
        }


    }

    public static void M_updateMsgContent(  String msgId,String msgObjId, String Content, int chatTime, int unreadNum) {
        XMMsgDB xmMsgDB = new XMMsgDB();
        xmMsgDB.setContent(Content);
        // Long.parseLong throws NumberFormatException for a non-numeric msgId, before anything is
        // written.
        xmMsgDB.setMsgId(Long.parseLong(msgId));
        xmMsgDB.setChatTime(chatTime);
        // The unread count is set only when the partner is not the user; for example unreadNum 3
        // from partner "42" stores 4.
        if (!msgObjId.equals(sPersonalDB.getUid())){
            xmMsgDB.setUnreadNum(unreadNum + 1);
        }

        // updateAll writes the fields set above to every row of this user whose msgObjId matches,
        // not to a single row.
        xmMsgDB.updateAll("me_uid = ? and msgObjId =?",sPersonalDB.getUid(),msgObjId);
    }

    public static void M_DeleteMsgContent(String uid,String todelete) {

        // Removes the list entry whose msgid equals the first argument, then the whole
        // peer-to-peer history with todelete.
        LitePal.deleteAll(XMMsgDB.class,"msgid = ? and me_uid = ?",uid,sPersonalDB.getUid());
        String p2pId = null;
        // p2p_id 格式为：较小ID_较大ID
        if (Integer.valueOf(todelete) > Integer.valueOf(sPersonalDB.getUid())) {
           p2pId = sPersonalDB.getUid()+"_"+todelete;
        } else {
            p2pId = todelete+"_"+sPersonalDB.getUid();
        }

        LitePal.deleteAll(XMChatptopDB.class,"p2p_id = ? and me_uid = ?",p2pId,sPersonalDB.getUid());

    }



    /**
     * 获取历史搜索记录
     * @return
     */
    public static List<SearchDB> S_getAllHisSeatch(String type) {

        // Newest first, because S_SavehisSeatch and S_UpdatehisSeatch stamp systime with the
        // current time in milliseconds.
        List<SearchDB> all = LitePal.where("type =?" , type).order("systime desc").find(SearchDB.class);
        return all;
    }

    /**
     * 保存一条历史搜索记录
     */
    public static void S_SavehisSeatch(String search, String type) {
        SearchDB searchDB = new SearchDB();
        searchDB.setSearch(search);
        searchDB.setType(type);
        searchDB.setSystime(System.currentTimeMillis());
        // Always inserts, so saving the same text twice gives two rows; S_UpdatehisSeatch is the
        // call that refreshes an existing entry.
        searchDB.save();
    }

    /**
     * 更新一条历史搜索记录
     */
    public static void S_UpdatehisSeatch(String search, String type) {
        // Only systime is set, so matching rows keep their text and type but move to the top of
        // S_getAllHisSeatch; if nothing matches, no row is created.
        SearchDB searchDB = new SearchDB();
        searchDB.setSystime(System.currentTimeMillis());
        searchDB.updateAll("search = ? and type =?" , search,type);
    }


    /*
     * 客服是否有过聊天
     */
    public static boolean CS_HaveHisChat(String resUid) {
        // True when at least one XMChatSupDB row links this user to resUid.
        XMChatSupDB chatSupDB = LitePal.where("me_uid = ? and  to_uid = ? ",sPersonalDB.getUid(), resUid).findFirst(XMChatSupDB.class);
        if (chatSupDB != null){
            return true;
        }else {
            return false;
        }

    }
    /*
     * p2p是否有过聊天
     */
    public static boolean CP_HaveHisChat(String resUid) {
        String p2pId = null;
        // Same smaller-uid-first p2p_id rule as M_DeleteMsgContent; equal uids fall into the else
        // branch and give "x_x".
        if (Integer.valueOf(resUid) > Integer.valueOf(sPersonalDB.getUid())) {
           p2pId = sPersonalDB.getUid()+"_"+resUid;
        } else {
            p2pId = resUid+"_"+sPersonalDB.getUid();
        }
        List<XMChatptopDB> chatptopDBS = LitePal.where("me_uid = ? and  p2p_id = ? ", sPersonalDB.getUid(),p2pId).find(XMChatptopDB.class);

        if (chatptopDBS.size() == 0){
            return false;
        }else {
            return true;
        }
    }

    /*
     * p2p 获取最新chat_id
     */
    public static String CP_GetChatId(String resUid) {
        String p2pId = null;
        if (Integer.valueOf(resUid) > Integer.valueOf(sPersonalDB.getUid())) {
            p2pId = sPersonalDB.getUid()+"_"+resUid;
        } else {
            p2pId = resUid+"_"+sPersonalDB.getUid();
        }
        List<XMChatptopDB> chatptopDBS = LitePal.where("me_uid = ? and  p2p_id = ? ", sPersonalDB.getUid(),p2pId).order("chat_id desc").limit(1).find(XMChatptopDB.class);

            // Expects at least one stored row for the conversation (see CP_HaveHisChat); on an
            // empty result get(0) throws IndexOutOfBoundsException.
            return String.valueOf(chatptopDBS.get(0).getChat_id());


    }


    /*
         * p2p信息
         */
    public static void CP_saveOrUpdatep2p(List<XMChatptopDB> resultMsg ){

        for (int i = 0; i < resultMsg.size(); i++) {
            XMChatptopDB chatptopDB = new XMChatptopDB();
            chatptopDB.setChat_id(resultMsg.get(i).getChat_id());
            chatptopDB.setContent(resultMsg.get(i).getContent());
            chatptopDB.setAvatar(resultMsg.get(i).getAvatar());
            chatptopDB.setApp_id(resultMsg.get(i).getApp_id());
            chatptopDB.setCreate_time(resultMsg.get(i).getCreate_time());
            chatptopDB.setIs_free(resultMsg.get(i).getIs_free());
            chatptopDB.setNickname(resultMsg.get(i).getNickname());
            chatptopDB.setMe_uid(sPersonalDB.getUid());

            // The server's p2p_type is turned into a local display type: "6" stores 7, "7" stores
            // 6, "8" stores 8, and "10" stores 11. For "9" the type is 10 when the sender is the
            // user and 9 otherwise.
            if (resultMsg.get(i).getP2p_type().equals("6")){
                chatptopDB.setType(7);
            }else if (resultMsg.get(i).getP2p_type().equals("7")){
                chatptopDB.setType(6);
            }else if (resultMsg.get(i).getP2p_type().equals("8")) {
                chatptopDB.setType(8);
            }else if (resultMsg.get(i).getP2p_type().equals("9")){
                if (sPersonalDB.getUid().equals(resultMsg.get(i).getUid())){
                    chatptopDB.setType(10);
                }else {
                    chatptopDB.setType(9);
                }
            }else if (resultMsg.get(i).getP2p_type().equals("10")){
                chatptopDB.setType(11);

            }else {
                // Any other p2p_type gives 1 for the user's own message and 2 for the other
                // side's; the two ifs are exclusive, so exactly one runs.
                if (sPersonalDB.getUid().equals(resultMsg.get(i).getUid())){
                    chatptopDB.setType(1);
                }if (!sPersonalDB.getUid().equals(resultMsg.get(i).getUid())){
                    chatptopDB.setType(2);
                }
            }




            chatptopDB.setP2p_id(resultMsg.get(i).getP2p_id());
            chatptopDB.setSource_device(resultMsg.get(i).getSource_device());
            chatptopDB.setUid(resultMsg.get(i).getUid());
            chatptopDB.setP2p_type(resultMsg.get(i).getP2p_type());
            chatptopDB.setIp(resultMsg.get(i).getIp());
            // The first item always shows its time. A later item shows it when the previous item's
            // create_time exceeds its own by more than 180, e.g. previous 1000 and current 700
            // give 300, so true. A list in ascending time gives a negative gap and false.
            if (i == 0){
                chatptopDB.setIsshowTime(true);
            }else {
                if (resultMsg.get(i-1).getCreate_time() - resultMsg.get(i).getCreate_time() > 180){
                    chatptopDB.setIsshowTime(true);
                }else {
                    chatptopDB.setIsshowTime(false);

                }
            }
            //本地有就更新,没有就存储
            chatptopDB.saveOrUpdate("chat_id = ?  and  me_uid = ?", String.valueOf(resultMsg.get(i).getChat_id()) , sPersonalDB.getUid());

        }
    }

    /*
         * p2p信息 是否已阅读
         */
    public static void CP_UpdateIsread(long chat_id, String p2p_id) {

        // Splits the conversation at chat_id: rows above it are marked unread and rows at or below
        // it read, e.g. chat_id 120 makes 121 onward unread. The two sets don't overlap, so the
        // order of the passes does not change the result.
        XMChatptopDB xmChatptopDB = new XMChatptopDB();
        xmChatptopDB.setRead(false);
        xmChatptopDB.updateAll("me_uid = ? and chat_id > ? and p2p_id = ?",sPersonalDB.getUid(),String.valueOf(chat_id),p2p_id);

        XMChatptopDB xmChatptopDB2 = new XMChatptopDB();
        xmChatptopDB2.setRead(true);
        xmChatptopDB2.updateAll("me_uid = ? and chat_id <= ? and p2p_id = ?",sPersonalDB.getUid(),String.valueOf(chat_id),p2p_id);
    }

    /**
     * 分页查询
       */
    public static List<XMChatptopDB> CP_getNextPage(String resUid, int limit, int skip) {

        String p2pId = null;
        if (Integer.valueOf(resUid) > Integer.valueOf(sPersonalDB.getUid())) {
            p2pId = sPersonalDB.getUid()+"_"+resUid;
        } else {
            p2pId = resUid+"_"+sPersonalDB.getUid();
        }

        // The count is filtered by p2p_id alone, while the queries below also filter by me_uid.
        int count = LitePal.where(" p2p_id = ?" ,p2pId).count(XMChatptopDB.class);
        // skip counts back from the newest row and results come back oldest first. With count 50
        // and limit 20, skip 0 gives offset 30 (rows 31–50) and skip 20 gives offset 10 (rows
        // 11–30).
        if (count - limit - skip < 0){
            // Short last page: limit becomes the rows left, and the next line then always works
            // out skip as 0. E.g. count 50, limit 20, skip 40 returns rows 1–10, while skip 50
            // leaves limit 0 and returns null.
            limit = count - skip;
            if (limit > 0){
            skip = count - limit - skip;
            if (skip < 0){
                skip = 0;
            }
            List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?" ,sPersonalDB.getUid(),p2pId)
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatptopDB.class);
            return xmChatptopDBS;
        }else {
                return null;
            }

        }else {
            skip = count - limit - skip;
            if (skip < 0){
                skip = 0;
            }
            List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?",sPersonalDB.getUid(),p2pId)
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatptopDB.class);
            return xmChatptopDBS;
        }

    }

    public static List<XMChatptopDB> CP_getChatNextPage(String touid, int limit, int skip) {
        String p2pId = null;
        if (Integer.valueOf(touid) > Integer.valueOf(sPersonalDB.getUid())) {
            p2pId = sPersonalDB.getUid()+"_"+touid;
        } else {
            p2pId = touid+"_"+sPersonalDB.getUid();
        }
        // When fewer than limit rows sit before skip, only those rows are returned: skip 15 with
        // limit 20 gives the first 15 rows in chat_id order.
        if (skip-limit < 0){
            limit = skip;
            skip = 0;
            List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?",sPersonalDB.getUid(),p2pId)
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatptopDB.class);
            return xmChatptopDBS;
        }else {
            // Otherwise an ordinary page of limit rows starting after the first skip rows.
            List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?",sPersonalDB.getUid(),p2pId)
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatptopDB.class);
            return xmChatptopDBS;
        }
    }

    /**
     * rest分页查询
     */
    public static List<XMChatptopDB> CP_ChatIdList(String chatId,String resUid, int limit){

        String p2pId = null;
        if (Integer.valueOf(resUid) > Integer.valueOf(sPersonalDB.getUid())) {
            p2pId = sPersonalDB.getUid()+"_"+resUid;
        } else {
            p2pId = resUid+"_"+sPersonalDB.getUid();
        }

        int count = LitePal.where(" p2p_id = ?" ,p2pId).count(XMChatptopDB.class);
        // skip is the number of rows in the conversation older than chatId, so the returned page
        // is anchored on that message.
        int skip = LitePal.where(" chat_id < ? and  p2p_id = ?" ,chatId,p2pId).count(XMChatptopDB.class);

        // Fewer than limit rows from chatId onward: the last limit rows are returned instead, e.g.
        // count 100, 90 older and limit 20 give offset 80, rows 81–100. If count is limit or less,
        // the whole conversation comes back from offset 0.
        if (count - skip < limit){
            int newSKip = count - limit;
            if (newSKip > 0){
                List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?", sPersonalDB.getUid(),p2pId)
                        .order("chat_id ")
                        .limit(limit)
                        .offset(newSKip)
                        .find(XMChatptopDB.class);
                return xmChatptopDBS;
            }else {
                List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?",sPersonalDB.getUid(),p2pId)
                        .order("chat_id ")
                        .limit(limit)
                        .offset(0)
                        .find(XMChatptopDB.class);
                return xmChatptopDBS;
            }
        }else {
            // Otherwise everything from chatId to the newest row is returned, ignoring limit:
            // count 100 with 30 older gives rows 31–100.
            limit = count - skip;
            List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and p2p_id = ?",sPersonalDB.getUid(),p2pId)
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatptopDB.class);
            return xmChatptopDBS;
        }

    }

    public static List<XMChatptopDB> CP_getKeyList(String KeyWord,int limit, int skip) {


            // The keyword is wrapped in % for a substring match across all of this user's
            // peer-to-peer rows; any % or _ inside the keyword also acts as a LIKE wildcard.
            int count = LitePal.where("content like ? and me_uid = ?", "%" + KeyWord + "%", sPersonalDB.getUid()).count(XMChatptopDB
                    .class);
            // Same newest-anchored paging as CP_getNextPage, including null when skip reaches or
            // passes the match count.
            if (count - limit - skip < 0) {
                limit = count - skip;
                if (limit > 0) {
                    skip = count - limit - skip;
                    if (skip <= 0) {
                        skip = 0;
                    }
                    List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and content like ?", sPersonalDB.getUid(),
                            "%" + KeyWord + "%")
                            .order("chat_id ")
                            .limit(limit)
                            .offset(skip)
                            .find(XMChatptopDB.class);
                    return xmChatptopDBS;
                } else {
                    return null;
                }

            } else {
                skip = count - limit - skip;
                if (skip <= 0) {
                    skip = 0;
                }
                List<XMChatptopDB> xmChatptopDBS = LitePal.where("me_uid = ? and content like ?", sPersonalDB.getUid(),
                        "%" + KeyWord + "%")
                        .order("chat_id ")
                        .limit(limit)
                        .offset(skip)
                        .find(XMChatptopDB.class);
                return xmChatptopDBS;
            }

        }

    /**
     * rest p2p保存
     */
    public static void CP_savep2pChat(WSChatBean chatBean) {




        // Looks up the previous message by p2p_id alone and takes the last inserted row, to decide
        // whether this message shows its time.
        XMChatptopDB info = LitePal.where("p2p_id = ?", chatBean.getP2p_id()).findLast(XMChatptopDB.class);
        XMChatptopDB chatptopDB = new XMChatptopDB();
        chatptopDB.setChat_id(chatBean.getChat_id());
        chatptopDB.setContent(chatBean.getContent());
        chatptopDB.setAvatar(chatBean.getAvatar());
        chatptopDB.setApp_id(chatBean.getApp_id());
        chatptopDB.setCreate_time(chatBean.getCreate_time());
        chatptopDB.setIs_free(chatBean.getIs_free());
        chatptopDB.setNickname(chatBean.getNickname());
        chatptopDB.setMe_uid(sPersonalDB.getUid());


        if (chatBean.getP2p_type().equals("6")){
            chatptopDB.setType(7);
        }else if (chatBean.getP2p_type().equals("7")){
            chatptopDB.setType(6);
        }else if (chatBean.getP2p_type().equals("8")) {
            chatptopDB.setType(8);
        }else if (chatBean.getP2p_type().equals("9")){
            if (sPersonalDB.getUid().equals(chatBean.getUid())){
                chatptopDB.setType(10);
            }else {
                chatptopDB.setType(9);
            }
        }else if (chatBean.getP2p_type().equals("10")){
            chatptopDB.setType(11);

        }else {
            if (sPersonalDB.getUid().equals(chatBean.getUid())){
                chatptopDB.setType(1);
            }if (!sPersonalDB.getUid().equals(chatBean.getUid())){
                chatptopDB.setType(2);
            }
        }

        chatptopDB.setP2p_id(chatBean.getP2p_id());
        chatptopDB.setSource_device(chatBean.getSource_device());
        chatptopDB.setUid(chatBean.getUid());
        chatptopDB.setP2p_type(chatBean.getP2p_type());
        chatptopDB.setIp(chatBean.getIp());
        // A live message starts unread; the read-status methods set it later.
        chatptopDB.setRead(false);
        if (info == null){
            chatptopDB.setIsshowTime(true);
        }else {

                // Here the gap is new minus previous, the reverse of the batch method: previous
                // 1000 and new 1200 give 200, over 180, so the time is shown.
                if (chatBean.getCreate_time() - info.getCreate_time() > 180){
                    chatptopDB.setIsshowTime(true);
                }else {
                    chatptopDB.setIsshowTime(false);

                }
        }
        // A plain save, so every call inserts a new row.
        chatptopDB.save();

    }

    /**
     * rest p2p已读状态修改
     */
    public static void CP_UpdateChatIsread(long chat_id) {
        XMChatptopDB xmChatptopDB = new XMChatptopDB();
        xmChatptopDB.setRead(true);
        // Marks rows up to chat_id read only in the conversation that holds chat_id.
        XMChatptopDB last = LitePal.where("me_uid = ? and chat_id = ?",sPersonalDB.getUid(),String.valueOf(chat_id)).findFirst(XMChatptopDB.class);
        if (last == null){
            return;
        }
        xmChatptopDB.updateAll("me_uid = ? and chat_id <= ? and p2p_id = ?",sPersonalDB.getUid(),String.valueOf(chat_id),last.getP2p_id());
    }

    public static void CP_ModefiyIsRead(WSChatBean chatBean) {
        String p2pId = null;
        // The conversation is found from the other side's uid in getTuid, using the same
        // smaller-uid-first p2p_id rule.
        if (Integer.valueOf(chatBean.getTuid()) > Integer.valueOf(sPersonalDB.getUid())) {
            p2pId = sPersonalDB.getUid()+"_"+chatBean.getTuid();
        } else {
            p2pId = chatBean.getTuid()+"_"+sPersonalDB.getUid();
        }
        XMChatptopDB xmChatptopDB = new XMChatptopDB();
        xmChatptopDB.setRead(true);
        // Everything up to the chat id the other side reports as read is marked read in that
        // conversation.
        xmChatptopDB.updateAll("me_uid = ? and chat_id <= ? and p2p_id = ?",sPersonalDB.getUid(),String.valueOf(chatBean.getTouid_read_chat_id()),p2pId);

    }

    public static void CP_DeleteMessage(WSChatBean chatBea) {
        // Deletes one message of this user by its server chat_id.
        LitePal.deleteAll(XMChatptopDB.class,"me_uid = ? and chat_id = ?",sPersonalDB.getUid(),String.valueOf(chatBea.getChat_id()));
    }

    public static XMChatptopDB CP_getLastChat(String p2pId) {
        // Latest inserted row of this user's conversation, or null when it has none.
        XMChatptopDB info = LitePal.where(" me_uid = ?  and p2p_id = ?", sPersonalDB.getUid(), p2pId).findLast(XMChatptopDB.class);

        return info;
    }

    /*
     * 客服是否有过聊天
     */
    public static boolean CK_HaveHisChat() {
            // TextUtils.isEmpty treats a null uid like an empty one, so both query with "" instead
            // of passing null to where.
            List<XMChatKefuDB> chatSupDBS = LitePal.where("me_uid = ? ",TextUtils.isEmpty(sPersonalDB.getUid()) ? "" : sPersonalDB.getUid()).find(XMChatKefuDB.class);
        if (chatSupDBS.size() == 0){
            return false;
        }else
            return true;
    }

    /*
      * 客服 获取最新chat_id
      */
    public static String CK_GetChatId() {
        List<XMChatKefuDB> chatptopDBS = LitePal.where("me_uid = ?", sPersonalDB.getUid()).order("chat_id desc").limit(1).find(XMChatKefuDB.class);
        // Like CP_GetChatId, needs at least one stored row; an empty result makes get(0) throw.
        return String.valueOf(chatptopDBS.get(0).getChat_id());
    }

    public static void CK_saveOrUpdatep2p(List<XMChatKefuDB> resultMsg ) {
        for (int i = 0; i < resultMsg.size(); i++) {
            XMChatKefuDB xmChatKefuDB = new XMChatKefuDB();
            xmChatKefuDB.setChat_id(resultMsg.get(i).getChat_id());
            xmChatKefuDB.setApp_id(resultMsg.get(i).getApp_id());
            xmChatKefuDB.setU_uid(resultMsg.get(i).getU_uid());
            xmChatKefuDB.setK_uid(resultMsg.get(i).getK_uid());
            xmChatKefuDB.setNickname(resultMsg.get(i).getNickname());
            xmChatKefuDB.setAvatar(resultMsg.get(i).getAvatar());
            xmChatKefuDB.setContent(resultMsg.get(i).getContent());
            xmChatKefuDB.setTouid(resultMsg.get(i).getTouid());
            xmChatKefuDB.setTonickname(resultMsg.get(i).getTonickname());
            // Customer-service rows have only two types: 1 when the sender is the user and 2
            // otherwise.
            if (sPersonalDB.getUid().equals(resultMsg.get(i).getUid())){
                xmChatKefuDB.setType(1);
            }else {
                xmChatKefuDB.setType(2);
            }
            xmChatKefuDB.setCreate_time(resultMsg.get(i).getCreate_time());
            xmChatKefuDB.setIp(resultMsg.get(i).getIp());
            xmChatKefuDB.setMe_uid(sPersonalDB.getUid());
            xmChatKefuDB.setSource_device(resultMsg.get(i).getSource_device());
            xmChatKefuDB.setUid(resultMsg.get(i).getUid());
            xmChatKefuDB.setU_delete(resultMsg.get(i).getU_delete());
            // Same time-display rule as the peer-to-peer batch: the first item shows its time, and
            // a later one does when the previous create_time exceeds its own by more than 180.
            if (i == 0){
                xmChatKefuDB.setIsshowTime(true);
            }else {
                if (resultMsg.get(i-1).getCreate_time() - resultMsg.get(i).getCreate_time() > 180){
                    xmChatKefuDB.setIsshowTime(true);
                }else {
                    xmChatKefuDB.setIsshowTime(false);

                }
            }

            //本地有就更新,没有就存储
            xmChatKefuDB.saveOrUpdate("chat_id = ?  and  me_uid = ?", String.valueOf(resultMsg.get(i).getChat_id()) , sPersonalDB.getUid());
        }
    }

    /*
      * 客服信息 是否已阅读
      */
    public static void CK_UpdateIsread(long chat_id) {
        // Same read/unread split as CP_UpdateIsread, but across the user's whole customer-service
        // history, since there is no conversation filter.
        XMChatKefuDB xmChatKefuDB = new XMChatKefuDB();
        xmChatKefuDB.setRead(false);
        xmChatKefuDB.updateAll("me_uid = ? and chat_id > ?",sPersonalDB.getUid(),String.valueOf(chat_id));

        XMChatKefuDB xmChatKefuDB2 = new XMChatKefuDB();
        xmChatKefuDB2.setRead(true);
        xmChatKefuDB2.updateAll("me_uid = ? and chat_id <= ?",sPersonalDB.getUid(),String.valueOf(chat_id));
    }

    public static void CK_UpdateChatIsread(long chat_id) {
        XMChatKefuDB xmChatptopDB = new XMChatKefuDB();
        xmChatptopDB.setRead(true);
        // Only marks rows read, up to and including chat_id; later rows keep whatever state they
        // had.
        xmChatptopDB.updateAll("me_uid = ? and chat_id <= ?",sPersonalDB.getUid(),String.valueOf(chat_id));
    }

    /**
     * 分页查询
     */
    public static List<XMChatKefuDB> CK_getNextPage(int limit, int skip) {

        // Same newest-anchored paging as CP_getNextPage, over all of this user's customer-service
        // rows.
        int count = LitePal.where(" me_uid = ?", sPersonalDB.getUid()).count(XMChatKefuDB.class);
        if (count - limit - skip < 0){
            limit = count - skip;
            if (limit > 0){
                skip = count - limit - skip;
                if (skip <= 0) {
                    skip = 0;
                }
                List<XMChatKefuDB> xmChatptopDBS = LitePal.where("me_uid = ? ", sPersonalDB.getUid())
                        .order("chat_id ")
                        .limit(limit)
                        .offset(skip)
                        .find(XMChatKefuDB.class);
                return xmChatptopDBS;
            }else {
                return null;
            }

        }else {
            skip = count - limit - skip;
            if (skip <= 0){
                skip = 0;
            }
            List<XMChatKefuDB> xmChatptopDBS = LitePal.where("me_uid = ? ", sPersonalDB.getUid())
                    .order("chat_id ")
                    .limit(limit)
                    .offset(skip)
                    .find(XMChatKefuDB.class);
            return xmChatptopDBS;
        }
    }

    /**
     * 保存服务器新增聊天信息
     */
    public static void CK_savep2pChat(WSChatBean chatBean) {


        // The previous row is taken from this user's rows only.
        XMChatKefuDB info = LitePal.where("me_uid = ?", sPersonalDB.getUid()).findLast(XMChatKefuDB.class);
        XMChatKefuDB xmChatKefuDB = new XMChatKefuDB();
        xmChatKefuDB.setChat_id(chatBean.getChat_id());
        xmChatKefuDB.setApp_id(chatBean.getApp_id());
        xmChatKefuDB.setU_uid(chatBean.getU_uid());
        xmChatKefuDB.setK_uid(chatBean.getK_uid());
        xmChatKefuDB.setNickname(chatBean.getNickname());
        xmChatKefuDB.setAvatar(chatBean.getAvatar());
        xmChatKefuDB.setContent(chatBean.getContent());
        xmChatKefuDB.setTouid(chatBean.getTouid());
        xmChatKefuDB.setTonickname(chatBean.getTonickname());
        if (sPersonalDB.getUid().equals(chatBean.getUid())){
            xmChatKefuDB.setType(1);
        }else {
            xmChatKefuDB.setType(2);
        }
        xmChatKefuDB.setCreate_time(chatBean.getCreate_time());
        xmChatKefuDB.setIp(chatBean.getIp());
        xmChatKefuDB.setMe_uid(sPersonalDB.getUid());
        xmChatKefuDB.setSource_device(chatBean.getSource_device());
        xmChatKefuDB.setUid(chatBean.getUid());
        xmChatKefuDB.setU_delete(chatBean.getU_delete());
        xmChatKefuDB.setRead(false);
        if (info == null){
            xmChatKefuDB.setIsshowTime(true);
        }else {
            // The gap is new minus previous: previous 1000 and new 1200 give 200, so the time is
            // shown; a gap of 180 or less hides it.
            if (chatBean.getCreate_time() - info.getCreate_time() > 180){
                xmChatKefuDB.setIsshowTime(true);
            }else {
                xmChatKefuDB.setIsshowTime(false);
            }
        }
        // A plain save, so a repeated chat_id adds a second row, unlike CK_saveOrUpdatep2p.
        xmChatKefuDB.save();
    }

    /**
     * 获取最后一条聊天内容
     */
    public static XMChatKefuDB CK_getLastChat() {
        // Latest inserted customer-service row of this user, or null when there is none.
        XMChatKefuDB info = LitePal.where(" me_uid = ?", sPersonalDB.getUid()).findLast(XMChatKefuDB.class);
        return info;
    }


    /**
     * 客服已读状态修改
     */
    public static void CK_ModefiyIsRead(WSChatBean chatBean) {

        XMChatKefuDB xmChatptopDB = new XMChatKefuDB();
        xmChatptopDB.setRead(true);
        // Uses equality, so only the single row with the reported chat id is marked read, not the
        // range that CP_ModefiyIsRead marks.
        xmChatptopDB.updateAll("me_uid = ? and chat_id = ?",sPersonalDB.getUid(),String.valueOf(chatBean.getTouid_read_chat_id()));

    }
}
