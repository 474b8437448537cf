/*
 * Plain data holder for one chat-list row, filled through its setters and read through its
 * getters. Every value, counts and flags included, is kept as text.
 */
package com.message;

/** One row of the chat list: a one-to-one chat or a group chat. Unset fields stay null. */
public class MessageListInfo {

    /**
     * The row's own id, separate from chat_id.
     */
    private String _id;
    private String chat_id;
    private String message;
    private String lastMessageAt;
    private String usere_mongo_id;
    private String firstname;
    private String lastname;
    private String thumb;
    private String orignal;
    /**
     * Kept as text, so any count has to be parsed by the reader; null means the value was never
     * set.
     */
    private String unRead;
    /**
     * A flag held as text; readers must compare the string themselves.
     */
    private String isBlock;
    /**
     * Filled for group chats; for one-to-one chats the name fields firstname and lastname apply
     * instead.
     */
    private String groupName;
    private String groupAvator;

    /**
     * The no-argument constructor leaves all fields null until a setter runs.
     */
    public MessageListInfo() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLastMessageAt() {
        return lastMessageAt;
    }

    public void setLastMessageAt(String lastMessageAt) {
        this.lastMessageAt = lastMessageAt;
    }

    public String getUsere_mongo_id() {
        return usere_mongo_id;
    }

    public void setUsere_mongo_id(String usere_mongo_id) {
        this.usere_mongo_id = usere_mongo_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }

    public String getUnRead() {
        return unRead;
    }

    public void setUnRead(String unRead) {
        this.unRead = unRead;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvator() {
        return groupAvator;
    }

    public void setGroupAvator(String groupAvator) {
        this.groupAvator = groupAvator;
    }

}
