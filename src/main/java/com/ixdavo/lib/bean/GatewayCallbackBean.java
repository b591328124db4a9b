/*
 * Models a callback message as an envelope of three strings (fromDev, toDev, rspTopic) around one
 * nested DeviceCallbackBean payload held in data. The envelope and the payload are plain mutable
 * holders linked only by the data reference. setData stores the given object itself, so later
 * changes to that payload show through getData. data is null until set, so callers check it before
 * reading payload fields.
 */
package com.ixdavo.lib.bean;

public class GatewayCallbackBean
{
    private DeviceCallbackBean data;
    
    private String fromDev;
    
    /**
     * Stored as given; nothing here builds or checks a topic string.
     */
    private String rspTopic;
    
    private String toDev;
    
    public DeviceCallbackBean getData()
    {
        return data;
    }
    
    public String getFromDev()
    {
        return fromDev;
    }
    
    public String getRspTopic()
    {
        return rspTopic;
    }
    
    public String getToDev()
    {
        return toDev;
    }
    
    public void setData(DeviceCallbackBean data)
    {
        this.data = data;
    }
    
    public void setFromDev(String fromDev)
    {
        this.fromDev = fromDev;
    }
    
    public void setRspTopic(String rspTopic)
    {
        this.rspTopic = rspTopic;
    }
    
    public void setToDev(String toDev)
    {
        this.toDev = toDev;
    }
    
    /**
     * Static nested class, so a payload can be created and filled without an outer
     * GatewayCallbackBean instance.
     */
    public static class DeviceCallbackBean
    {
        private String action;
        
        /**
         * Every numeric payload field is a primitive int that starts at 0, so a field left unset
         * reads as 0 and cannot be told apart from a real 0.
         */
        private int devCh;
        
        private int devNo;
        
        private int devType;
        
        private int evtCode;
        
        private int msg;
        
        private int msgType;
        
        /**
         * uuid and action are the only String payload fields, and they stay null until set.
         */
        private String uuid;
        
        private int value;
        
        public String getAction()
        {
            return action;
        }
        
        public int getDevCh()
        {
            return devCh;
        }
        
        public int getDevNo()
        {
            return devNo;
        }
        
        public int getDevType()
        {
            return devType;
        }
        
        public int getEvtCode()
        {
            return evtCode;
        }
        
        public int getMsg()
        {
            return msg;
        }
        
        public int getMsgType()
        {
            return msgType;
        }
        
        public String getUuid()
        {
            return uuid;
        }
        
        public int getValue()
        {
            return value;
        }
        
        public void setAction(String action)
        {
            this.action = action;
        }
        
        public void setDevCh(int devCh)
        {
            this.devCh = devCh;
        }
        
        public void setDevNo(int devNo)
        {
            this.devNo = devNo;
        }
        
        public void setDevType(int devType)
        {
            this.devType = devType;
        }
        
        public void setEvtCode(int evtCode)
        {
            this.evtCode = evtCode;
        }
        
        public void setMsg(int msg)
        {
            this.msg = msg;
        }
        
        public void setMsgType(int msgType)
        {
            this.msgType = msgType;
        }
        
        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }
        
        public void setValue(int value)
        {
            this.value = value;
        }
    }
}
