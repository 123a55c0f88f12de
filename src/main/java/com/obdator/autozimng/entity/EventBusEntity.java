/*
 * Message object posted through EventBus by CommonUtils.EventPost; receivers branch on msgId and
 * cast object themselves.
 */
package com.obdator.autozimng.entity;

/**
 * EventBus 消息：msgId 区分消息，object 为携带的数据
 */
public class EventBusEntity {
    private int msgId;
    private Object object;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
